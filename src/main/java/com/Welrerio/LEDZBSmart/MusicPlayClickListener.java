/*
 * Starts or resumes the fragment's current track, or asks the user to pick music when no track
 * exists at that index.
 */
package com.Welrerio.LEDZBSmart;

import android.view.View;
import android.widget.Toast;

import com.Welrerio.LEDZBSmart.devicestore.DeviceState;

final class MusicPlayClickListener implements View.OnClickListener {
    MusicPlayClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // With an empty list, size minus one is -1, so any non-negative index shows the toast.
        if (this.fragment.trackIndex > this.fragment.tracks.size() - 1) {
        	Toast.makeText(this.fragment.self.getActivity(), "Please select music!", Toast.LENGTH_SHORT).show();
        } else {
            // A positive progress, such as a position stored by RandomColorTask, resumes from
            // there, while zero plays the track from the start.
            if (this.fragment.progress > 0) {
            	this.fragment.seekAndPlay(this.fragment.progress);
            } else {
            	this.fragment.playTrack((DeviceState) this.fragment.tracks.get(this.fragment.trackIndex));
            }
            this.fragment.updateControls();
        }
    }

    final LEDMusicFragment fragment;
}
