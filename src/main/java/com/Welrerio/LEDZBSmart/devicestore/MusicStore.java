package com.Welrerio.LEDZBSmart.devicestore;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the phone's music from the media store.
 */
public final class MusicStore {

	/**
	 * One DeviceState per track: summary title, detail artist, endTime duration in ms, owner the
	 * file path.
	 */
	public static ArrayList getMusicList(Context context) {
		ArrayList list = new ArrayList();
		// Only rows whose IS_MUSIC flag is non-zero are read, in the media store's default sort
		// order.
		Cursor cur = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
						MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA },
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
		// Columns are read by position, so the projection above must stay in the order title,
		// artist, duration, data.
		while (cur.moveToNext()) {
			DeviceState item = new DeviceState();
			item.setSummary(cur.getString(0));
			item.setDetail(cur.getString(1));
			item.setEndTime(cur.getLong(2));
			item.setOwner(cur.getString(3));
			list.add(item);
		}
		cur.close();
		return list;
	}
}
