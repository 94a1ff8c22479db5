/*
 * Click handler that steps the music fragment back to the previous track, then refreshes its
 * playback controls.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class MusicStartClickListener implements View.OnClickListener {
    MusicStartClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.playPrevious();
        this.fragment.updateControls();
    }

    final LEDMusicFragment fragment;
}
