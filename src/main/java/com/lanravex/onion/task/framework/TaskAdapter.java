/*
 * Every TaskListener callback is a no-op here. GenericTask can therefore call all of them
 * harmlessly, while a subclass overrides only the ones it uses.
 */
package com.lanravex.onion.task.framework;

/**
 * A TaskListener whose methods do nothing; listeners override what they need.
 */
public abstract class TaskAdapter implements TaskListener {

	public void onPreExecute(GenericTask task) {
	}

	public void onPostExecute(GenericTask task, TaskResult result) {
	}

	public void onProgressUpdate(GenericTask task, Object... param) {
	}

	public void onCancelled(GenericTask task) {
	}
}
