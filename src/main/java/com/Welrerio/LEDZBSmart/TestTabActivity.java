/*
 * Sets up a FragmentTabHost with one COLOR tab. It then moves the TabWidget into a
 * HorizontalScrollView and sets each tab's width from the screen width, so more than five tabs can
 * scroll.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import smb.android.controls.SMBFragmentActivity;

public class TestTabActivity extends SMBFragmentActivity {

	private LayoutInflater inflater;

	private FragmentTabHost tabHost;

	/*
	 * 动态设置每个tab项的宽度*/
	private void adjustTabWidths() {
		/* Change tab width dynamically */
		TabWidget tw = (TabWidget) this.findViewById(android.R.id.tabs);
		// The cast needs the TabWidget's parent to be a LinearLayout.
		LinearLayout ll = (LinearLayout) tw.getParent();
		HorizontalScrollView hs = new HorizontalScrollView(this);
		hs.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// The scroll view is added as the parent's first child before the widget is moved inside
		// it.
		ll.addView(hs, 0);
		ll.removeView(tw);
		hs.addView(tw);
		hs.setHorizontalScrollBarEnabled(false);
		int childs = tabHost.getTabWidget().getChildCount();
		Display display = getWindowManager().getDefaultDisplay();
		int tabWidth = 0;
		int dispWidth = display.getWidth();
		// With up to five tabs they split the width evenly; beyond five each tab gets a fifth. For
		// example, 1080 px with 3 tabs gives 360 each, and with 8 tabs gives 216 each, so the rest
		// scroll.
		if (childs <= 5)
			tabWidth = dispWidth / childs;
		else
			tabWidth = dispWidth / 5;
		for (int i = 0; i < childs; i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = tabWidth;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testtab);
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		Bundle b = new Bundle();
		b.putString("key", "COLOR");
		tabHost.addTab(tabHost.newTabSpec("COLOR").setIndicator("COLOR"), Fragment.class, b);
		// Must run after addTab so the tab children exist; the one tab added here also keeps
		// childs above zero.
		adjustTabWidths();
	}
}
