/*
 * Loads a bitmap for a URL in the background. It uses a locally saved copy when one exists, and
 * otherwise downloads the image, decodes it and saves it under a name derived from the URL.
 */
package com.lanravex.onion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadImg extends AsyncTask<String, Void, Bitmap> {
    private Exception exception;

    protected Bitmap doInBackground(String... urls) {
            try {
            	URL aryURI = null;
            	String imgname = ImageUtil.getImageName(urls[0]);
            	Bitmap imgbit = ImageUtil.getLoacalBitmap(ImageUtil.getDownloadImagePath() + imgname);
            	if(imgbit == null){
            		aryURI = new URL(urls[0]);
					URLConnection conn = aryURI.openConnection();
					conn.connect();
					// The stream is closed before the bitmap is saved. An error in any of these
					// steps makes the task return null.
					try (InputStream is = conn.getInputStream()) {
						imgbit = BitmapFactory.decodeStream(is);
					}
					ImageUtil.saveBitmap(imgname, imgbit);
            	}
            	return imgbit;
            } catch (Exception e) {
                    this.exception = e;
                    return null;
            }
    }

    protected void onPostExecute(Bitmap imgbit) {
    }
}
