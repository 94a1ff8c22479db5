/*
 * Receives the tracks picked in the music dialog, stores them on the music fragment, and starts
 * playback from the reset track index.
 */
package com.Welrerio.LEDZBSmart;

import com.Welrerio.LEDZBSmart.devicestore.DeviceState;

import java.util.ArrayList;

final class MusicListLoadedListener implements MusicListCallback {
    MusicListLoadedListener(MusicPickerClickListener musicPickerClickListener) {
        this.parent = musicPickerClickListener;
    }

    public final void onMusicListLoaded(ArrayList tracks) {
        parent.fragment.tracks = tracks;
        // An empty pick still replaces the fragment's track list but leaves playback as it is.
        // Otherwise progress is cleared, so a later play starts the track from the beginning.
        if (this.parent.fragment.tracks.size() > 0) {
            LEDMusicFragment.resetTrackIndex(this.parent.fragment);
            this.parent.fragment.progress = 0;
            this.parent.fragment.playTrack((DeviceState) this.parent.fragment.tracks.get(this.parent.fragment.trackIndex));
            this.parent.fragment.updateControls();
        }
    }

    final MusicPickerClickListener parent;
}
