/*
 * Shows the about screen with a back-style title bar and the version name from
 * Tools.getVersionName, after a fixed prefix.
 */
package com.lanravex.onion.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravex.onion.R;
import com.lanravex.onion.util.Tools;

public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setStyle(STYLE_BACK);
		setCaption(R.string.about_title);
		((TextView) findViewById(R.id.versionName)).setText("版本 " + Tools.getVersionName(this));
	}
}
