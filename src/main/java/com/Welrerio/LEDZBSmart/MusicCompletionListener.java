package com.Welrerio.LEDZBSmart;

import android.media.MediaPlayer;

/**
 * Plays the next track when the current one finishes and refreshes the controls.
 */
final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    MusicCompletionListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.playNext();
        this.fragment.updateControls();
    }

    final LEDMusicFragment fragment;
}
