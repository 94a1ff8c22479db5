/*
 * On click, builds a MusicListDialog on the fragment's host activity with a
 * MusicListLoadedListener bound to this listener, then shows it.
 */
package com.Welrerio.LEDZBSmart;

// OnClickListener that opens the music list dialog
final class MusicPickerClickListener implements android.view.View.OnClickListener {

    final LEDMusicFragment fragment;

    MusicPickerClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v) {
        MusicListDialog dialog = new MusicListDialog(fragment.self.getActivity(), new MusicListLoadedListener(this));
        dialog.show();
    }
}
