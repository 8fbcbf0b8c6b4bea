/*
 * Outcomes a task reports; the tasks shown return only OK or FAILED.
 */
package com.lanravex.onion.task.framework;

public enum TaskResult {
	OK, FAILED, CANCELLED, IO_ERROR, AUTH_ERROR 
}
