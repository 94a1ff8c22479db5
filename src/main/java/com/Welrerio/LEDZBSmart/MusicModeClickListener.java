/*
 * Click handler that advances the music fragment to the next track and then refreshes its playback
 * controls.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class MusicModeClickListener implements View.OnClickListener {
    MusicModeClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.playNext();
        this.fragment.updateControls();
    }

    final LEDMusicFragment fragment;
}
