/*
 * Callback through which MusicListDialog hands over the tracks that are checked when OK is
 * pressed.
 */
package com.Welrerio.LEDZBSmart;

import java.util.ArrayList;

public interface MusicListCallback {
    void onMusicListLoaded(ArrayList tracks);
}
