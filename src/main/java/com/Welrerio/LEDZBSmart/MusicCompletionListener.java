package com.Welrerio.LEDZBSmart;

import android.media.MediaPlayer;

/**
 * Plays the next track when the current one finishes.
 */
final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    MusicCompletionListener(LEDMusicFragment LEDMusicFragment) {
        this.fragment = LEDMusicFragment;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.playNext();
    }

    final LEDMusicFragment fragment;
}
