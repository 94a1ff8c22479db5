/*
 * Displays a web page with a header title. The launching intent supplies "Title" for the text view
 * and "Url" for the WebView, and the back button is handled by HelpBackClickListener.
 */
package com.Welrerio.LEDZBSmart;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import smb.android.controls.SMBActivityBase;

public class HelpDetailActivity extends SMBActivityBase {

	TextView tvTitle;
	ImageButton btnBack;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_helpdetail);

		// get controls
		tvTitle = (TextView) this.findViewById(R.id_activity_helpdetail.tvTitle);
		webView = (WebView) findViewById(R.id_activity_helpdetail.webView1);
		btnBack = (ImageButton) findViewById(R.id_activity_helpdetail.btnBack);

		// bind events
		btnBack.setOnClickListener(new HelpBackClickListener(this));
		
		// get input data
		String title = this.getIntent().getStringExtra("Title");
		// getStringExtra returns null when the extra is absent.
		String url = this.getIntent().getStringExtra("Url");
		
		// set data
		tvTitle.setText(title);
		webView.loadUrl(url);

	}

}
