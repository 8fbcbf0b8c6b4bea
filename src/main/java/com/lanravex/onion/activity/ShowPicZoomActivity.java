/*
 * Loads the picture named by the imageUrl extra through BitmapManager, using loadBitmap2 when
 * frompic is 2 and loadBitmap for any other value, including a missing extra, which reads as 0.
 */
package com.lanravex.onion.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanravex.onion.R;
import com.lanravex.onion.util.BitmapManager;

/**
 * A picture at full size; frompic 2 names an IMAGE_HOST2 path. A tap closes it.
 */
public class ShowPicZoomActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pic_zoom);
		setStyle(STYLE_BACK);

		ImageView img = (ImageView) findViewById(R.id.img);
		String url = getIntent().getStringExtra("imageUrl");
		if (getIntent().getIntExtra("frompic", 0) == 2)
			BitmapManager.INSTANCE.loadBitmap2(url, img);
		else
			BitmapManager.INSTANCE.loadBitmap(url, img);
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
