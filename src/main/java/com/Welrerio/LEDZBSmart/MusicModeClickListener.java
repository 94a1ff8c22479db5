package com.Welrerio.LEDZBSmart;

import android.view.View;

/**
 * Advances to the next track and refreshes the control states.
 */
final class MusicModeClickListener implements View.OnClickListener {
    MusicModeClickListener(LEDMusicFragment LEDMusicFragment) {
        this.fragment = LEDMusicFragment;
    }

    public final void onClick(View view) {
        this.fragment.playNext();
        this.fragment.updateControls();
    }

    final LEDMusicFragment fragment;
}
