package com.Welrerio.LEDZBSmart;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Implements nothing, so that the framework's own TabHost code runs as on a phone: Robolectric's
 * default shadow puts tab indicators into the TabHost instead of its TabWidget.
 */
@Implements(TabHost.class)
public class FrameworkTabHostShadow extends ShadowViewGroup {
}
