/*
 * Loads the music list from MusicStore off the main thread, then builds a MusicListAdapter from it
 * and attaches it to the dialog's list view.
 */
package com.Welrerio.LEDZBSmart;

import android.content.Context;
import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.adapter.MusicListAdapter;
import com.Welrerio.LEDZBSmart.devicestore.MusicStore;

import java.util.ArrayList;

final class MusicListLoadTask extends AsyncTask {
    MusicListLoadTask(MusicListDialog dialog) {
        this.dialog = dialog;
    }

    protected final Object doInBackground(Object... contexts) {
        // The argument array must be a Context[], as MusicListDialog passes it, and only its first
        // element is used.
        return MusicStore.getMusicList(((Context[]) contexts)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList tracks = (ArrayList) result;
        // onPostExecute runs on the main thread, where setting the dialog's fields and view
        // adapter is allowed.
        this.dialog.adapter = new MusicListAdapter(this.dialog.getContext(), tracks);
        this.dialog.musicListView.setAdapter(this.dialog.adapter);
        super.onPostExecute(tracks);
    }

    final MusicListDialog dialog;
}
