/*
 * Maps picture URLs to files in an images folder of the app cache. The file name is the part after
 * the last slash, and bitmaps are read from there or written there as PNG.
 */
package com.lanravex.onion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanravex.onion.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloaded pictures, kept by name in the app's cache.
 */
public class ImageUtil {

	public static String getImageName(String path) {
		// "a/b/c.png" gives "c.png". With no slash, lastIndexOf returns -1, so the whole path is
		// returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static String getDownloadImagePath() {
		File dir = new File(MyApplication.getInstance().getContext().getCacheDir(), "images");
		dir.mkdirs();
		return dir.getPath() + "/";
	}

	public static boolean isExist(String path) {
		return new File(path).isFile();
	}

	public static Bitmap getLoacalBitmap(String path) {
		return isExist(path) ? BitmapFactory.decodeFile(path) : null;
	}

	public static void saveBitmap(String name, Bitmap bitmap) {
		if (bitmap == null)
			return;
		try {
			FileOutputStream out = new FileOutputStream(getDownloadImagePath() + name);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
		}
	}
}
