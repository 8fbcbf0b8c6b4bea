/*
 * Shows remote pictures in ImageViews without blocking the main thread. load tags the view with
 * the URL, a two-thread pool runs fetch, and a main-thread handler sets the bitmap. fetch first
 * tries the cache file named after the URL's last path segment, so URLs ending in the same name
 * share one file. Otherwise it downloads the picture, decodes it and saves it there.
 */
package com.lanravex.onion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lanravex.onion.MyApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches pictures off the main thread into their ImageView, keeping them with ImageUtil.
 */
public enum BitmapManager {
	INSTANCE;

	private final ExecutorService mPool = Executors.newFixedThreadPool(2);
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/** A path on IMAGE_HOST. */
	public void loadBitmap(String path, ImageView imageView) {
		load(MyApplication.IMAGE_HOST + path, imageView);
	}

	/** A path on IMAGE_HOST2. */
	public void loadBitmap2(String path, ImageView imageView) {
		load(MyApplication.IMAGE_HOST2 + path, imageView);
	}

	private void load(final String url, final ImageView imageView) {
		// A recycled row asks for another picture; only the last one asked for is shown.
		imageView.setTag(url);
		mPool.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url);
				mHandler.post(new Runnable() {
					public void run() {
						// A null bitmap means the fetch failed, and the view keeps its current
						// picture. A tag that no longer matches means the view has since asked for
						// another URL, so this older result is dropped.
						if (bitmap != null && url.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap fetch(String url) {
		String name = ImageUtil.getImageName(url);
		Bitmap bitmap = ImageUtil.getLoacalBitmap(ImageUtil.getDownloadImagePath() + name);
		if (bitmap != null)
			return bitmap;
		try {
			InputStream is = new URL(url).openStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			ImageUtil.saveBitmap(name, bitmap);
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}
}
