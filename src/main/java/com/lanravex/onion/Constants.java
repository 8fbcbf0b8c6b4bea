/*
 * Shared int codes passed to BrokeTask and PoliceAlertTask; the two groups use separate ranges, 1
 * to 5 and 11 to 12, so no value names two kinds.
 */
package com.lanravex.onion;

/**
 * Task kinds that BrokeTask and PoliceAlertTask switch on.
 */
public class Constants {
	public static final int BROKE_ALL_LIST = 1;
	public static final int USER_LIST_NEWS = 2;
	public static final int USER_DELETE_NEWS = 3;
	public static final int USER_SUBMIT_NEWS = 4;
	public static final int EVENT_TYPE_LIST = 5;

	public static final int IN_OF_POLICEAREA = 11;
	public static final int ADD_ALERTLOG = 12;
}
