package com.Welrerio.LEDZBSmart;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Implements nothing, so that the framework's own TabHost.TabSpec code runs (see FrameworkTabHostShadow).
 */
@Implements(TabHost.TabSpec.class)
public class FrameworkTabSpecShadow {
}
