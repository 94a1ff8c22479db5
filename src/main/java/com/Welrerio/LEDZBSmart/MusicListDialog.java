/*
 * Shows an alert dialog listing music tracks and reports the checked ones to a MusicListCallback.
 * The constructor inflates the list layout, wires OK to this class and Cancel to no listener, then
 * starts a MusicListLoadTask. When loading finishes, that task fills adapter and attaches it to
 * musicListView, so adapter stays null until then.
 */
package com.Welrerio.LEDZBSmart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.Welrerio.LEDZBSmart.adapter.MusicListAdapter;

public final class MusicListDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public MusicListDialog(Context context, MusicListCallback musicListCallback) {
        super(context);
        this.callback = musicListCallback;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_music_list, null);
        setView(view);
        // musicListView must be assigned before loadMusicList runs, because the task's completion
        // step sets its adapter.
        this.musicListView = (ListView) view.findViewById(R.id_activity_music_list.lstView);
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
        // A null listener means Cancel only closes the dialog, with no callback.
        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
        loadMusicList();
    }

    private void loadMusicList() {
        new MusicListLoadTask(this).execute(new Context[]{getContext()});
    }

    /**
     * OK pressed before the load finishes picks nothing, as Cancel does.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (this.adapter != null)
            this.callback.onMusicListLoaded(this.adapter.getCheckedItems());
    }

    /**
     * Written by MusicListLoadTask on completion, and null while the track list is still loading.
     */
    MusicListAdapter adapter;
    MusicListCallback callback;
    ListView musicListView;
}
