/*
 * Sets a fixed position for the city lookup, opens the launcher, taps its camera and police bar
 * buttons and waits until a city name is shown. It then renders the window by hand and prints its
 * texts. Measure, layout and draw must run in that order, because nothing else sizes the decor
 * view to the 480×800 bitmap.
 */
package com.lanravex.onion;

import android.graphics.Bitmap;
import android.view.View;

import com.lanravex.onion.activity.RoadConditionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: starts the backend stand-in, opens the
 * launcher, prints the texts on screen and writes target/launcher.png. Run by the README's start
 * command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTest.CityGeocoder.class)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		setLocation(34.75, 113.62, "郑州市");
		ActivityController<RoadConditionsActivity> controller = Robolectric
				.buildActivity(RoadConditionsActivity.class).setup();
		RoadConditionsActivity activity = controller.get();
		activity.findViewById(R.id.bar_camera).performClick();
		activity.findViewById(R.id.bar_police).performClick();
		waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txtCityName).length() > 0);

		View root = activity.getWindow().getDecorView();
		// EXACTLY specs fix the window at 480×800 pixels whatever its content asks for, so it
		// fills the bitmap below.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/launcher.png");
		// The quality of 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		System.out.println("On screen: " + texts(root));
		System.out.println("Screenshot: target/launcher.png");
	}
}
