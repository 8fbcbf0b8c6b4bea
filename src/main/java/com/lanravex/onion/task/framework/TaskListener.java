/*
 * Callbacks for a task's lifecycle: before it runs, on progress, when it finishes with a
 * TaskResult, and when it is cancelled.
 */
package com.lanravex.onion.task.framework;

public interface TaskListener {

	public void onPreExecute(GenericTask task);
	
	public void onPostExecute(GenericTask task, TaskResult result);
	
	public void onProgressUpdate(GenericTask task, Object... param);
	
	public void onCancelled(GenericTask task);

}
