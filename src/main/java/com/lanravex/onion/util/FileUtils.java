/*
 * Saves, reads and deletes one serialised object per key, stored as a file of that name in the
 * app's files directory through MyApplication's context. Failures are swallowed: a save reports
 * false and a read gives null, so a caller can't tell a missing file from an unreadable one.
 */
package com.lanravex.onion.util;

import com.lanravex.onion.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serialised objects kept under a key in the app's files.
 */
public class FileUtils {

	private static File getFile(String key) {
		return new File(MyApplication.getInstance().getContext().getFilesDir(), key);
	}

	public static boolean saveLocalObject(Object object, String key) {
		try {
			// The stream is opened without append, so saving overwrites any earlier object kept
			// under the same key.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)));
			out.writeObject(object);
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Null when nothing is kept under the key or it can't be read.
	 */
	public static Object getLocalObject(String key) {
		File file = getFile(key);
		if (!file.exists())
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			return null;
		}
	}

	public static void deleteLocalObject(String key) {
		getFile(key).delete();
	}
}
