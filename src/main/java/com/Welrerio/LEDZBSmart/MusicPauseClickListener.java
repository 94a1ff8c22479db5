/*
 * Pauses the fragment's media player, stops waveform capture by disabling the visualizer, and
 * refreshes the controls.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;

final class MusicPauseClickListener implements View.OnClickListener {
    MusicPauseClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.mediaPlayer.pause();
        this.fragment.visualizer.setEnabled(false);
        this.fragment.updateControls();
    }

    final LEDMusicFragment fragment;
}
