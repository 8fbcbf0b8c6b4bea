/*
 * Shows the settings screen: a check box bound to the safe warning switch in PREFS_SETTING, plus
 * entries that open the version, feedback and about screens. Toggling the box writes the
 * preference and starts or stops BreaklawNoticService at once. MyApplication.App reads the same
 * key to start the service when the process starts.
 */
package com.lanravex.onion.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.R;
import com.lanravex.onion.service.BreaklawNoticService;
import com.lanravex.onion.util.Feedback;

public class SettingActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setStyle(STYLE_BACK);
		setCaption(R.string.setting_title);

		final SharedPreferences sp = getSharedPreferences(MyApplication.PREFS_SETTING, Context.MODE_PRIVATE);
		CheckBox safeWarning = (CheckBox) findViewById(R.id.safeWarning);
		// The box is set before its listener is attached, so showing the stored value neither
		// starts nor stops the service.
		safeWarning.setChecked(sp.getBoolean(MyApplication.KEY_SAFE_WARNING, false));
		safeWarning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// commit writes synchronously, so the new value is stored before the service is
				// started or stopped.
				sp.edit().putBoolean(MyApplication.KEY_SAFE_WARNING, isChecked).commit();
				Intent intent = new Intent(mContext, BreaklawNoticService.class);
				if (isChecked)
					startService(intent);
				else
					stopService(intent);
			}
		});

		findViewById(R.id.version).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openActivity(VersionUpdateActivity.class);
			}
		});
		findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Feedback(mContext, mLoading).openDialog();
			}
		});
		findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openActivity(AboutActivity.class);
			}
		});
	}
}
