/*
 * Adapts AsyncTask to a TaskListener. A subclass supplies _doInBackground, which runs on the
 * worker thread, and each lifecycle callback is forwarded to the listener together with this task.
 * Set the listener before execute, because onPreExecute reads it at the start; a null listener
 * silently drops every callback.
 */
package com.lanravex.onion.task.framework;

import android.os.AsyncTask;
import android.os.Looper;

/**
 * Background task that runs _doInBackground and tells its TaskListener of each step on the main
 * thread.
 */
public abstract class GenericTask extends AsyncTask<TaskParams, Object, TaskResult> {

	private TaskListener mListener = null;

	abstract protected TaskResult _doInBackground(TaskParams... params);

	public void setListener(TaskListener taskListener) {
		mListener = taskListener;
	}

	@Override
	protected TaskResult doInBackground(TaskParams... params) {
		return _doInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		if (mListener != null)
			mListener.onPreExecute(this);
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		if (mListener != null)
			mListener.onPostExecute(this, result);
	}

	/**
	 * Called from the background, the values are published and reach the listener on the main
	 * thread.
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		// The looper check keeps the listener call on the main thread. Off that thread,
		// publishProgress posts the values, this method runs again on the main thread and then
		// takes the second branch.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			publishProgress(values);
		} else if (mListener != null) {
			mListener.onProgressUpdate(this, values);
		}
	}

	@Override
	protected void onCancelled() {
		if (mListener != null)
			mListener.onCancelled(this);
	}
}
