/*
 * Timer task that picks a random palette colour for the music fragment and records the player's
 * position in progress, which the play button later resumes from.
 */
package com.Welrerio.LEDZBSmart;

import java.util.Random;
import java.util.TimerTask;

final class RandomColorTask extends TimerTask {
    RandomColorTask(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        // An empty palette makes nextInt throw IllegalArgumentException.
        int index = new Random().nextInt(fragment.palette.length);
        this.fragment.currentColor = this.fragment.palette[index];
        this.fragment.progress = this.fragment.mediaPlayer.getCurrentPosition();
    }

    final LEDMusicFragment fragment;
}
