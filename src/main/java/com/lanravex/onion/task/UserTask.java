/*
 * Runs one user-account operation on a background thread, chosen by the KEY_TYPE constant passed
 * to the constructor. The operations cover login, reading the locally stored account, verification
 * codes, password reset and change, registration, favourites, and reading or updating the profile.
 * Each branch pulls its inputs by key from the first parameter set and calls the shared User API
 * object. Callers read results through getUserInfo or getFavoriteList after the task ends. Any
 * exception becomes FAILED, and its message is kept for getErrorMessage.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.User;
import com.lanravex.onion.entity.UserFavoriteInfo;
import com.lanravex.onion.entity.UserInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.List;

public class UserTask extends GenericTask {
	
	/**
	 * Operation codes for the constructor's type argument; each matches one case in
	 * _doInBackground.
	 */
	public static final int KEY_TYPE_AUTH						= 0;
	public static final int KEY_TYPE_TOKEN						= 1;
	public static final int KEY_TYPE_GETVCODE					= 2;
	public static final int KEY_TYPE_RESETPASSWORD				= 3;
	public static final int KEY_TYPE_REGISTER					= 4;
	public static final int KEY_TYPE_GETFAVORITELIST			= 5;
	public static final int KEY_TYPE_DELFAVORITE				= 6;
	public static final int KEY_TYPE_CHANGE_PASSWORD			= 7;
	public static final int KEY_TYPE_GET_USER_INFO				= 8;	
	public static final int KEY_TYPE_CHANGE_USER_INFO			= 9;	
	
	Context mContext 				= null;
	String mError 					= "";
	/**
	 * Filled by the login, local-read and get-profile branches; the other branches leave it null.
	 */
	UserInfo mInfo 					= null;
	List<UserFavoriteInfo> mUserFavoriteList = null;
	int mType = 0;
	
	User api = new User();
	
	public UserTask(Context context, int type) {
		mContext = context;
		mType = type;
	}
	
	public String getErrorMessage() {
		return mError;
	}

	public UserInfo getUserInfo() {
		return mInfo;
	}
	
	public List<UserFavoriteInfo> getFavoriteList() {
		return mUserFavoriteList;
	}
	
	@Override
	protected TaskResult _doInBackground(TaskParams... params) {
		try {
			
			switch ( mType )
			{
				case KEY_TYPE_AUTH:
				{
					String username = params[0].getString("username");
					String password = params[0].getString("password");

					// Login runs first and the returned account is handed to syncDetail. If auth
					// throws, syncDetail is never reached and mInfo keeps its previous value.
					mInfo = api.auth(username, password);
					api.syncDetail(mInfo);
				}
				break;
				case KEY_TYPE_TOKEN:
				{
					// Reads no parameters, so this branch works even when the task is executed
					// with none.
					mInfo = api.getDetailFromLocal();									
				}
				break;
				case KEY_TYPE_GETVCODE:
				{
					String username = params[0].getString("username");
					int type = params[0].getInt("type");
					
					api.getVCode(username, type);
				}
				break;
				case KEY_TYPE_RESETPASSWORD:
				{
					String username = params[0].getString("username");
					String password = params[0].getString("password");
					int vcode = params[0].getInt("vcode");
					
					api.resetPassword(username, password, vcode);
				}
				break;
				case KEY_TYPE_REGISTER:
				{
					String username = params[0].getString("username");
					String password = params[0].getString("password");
					int vcode = params[0].getInt("vcode");
					String name = params[0].getString("name");
					
					api.register(username, password, vcode, name);
				}
				break;
				case KEY_TYPE_GETFAVORITELIST:
				{
					int user = params[0].getInt("user");
					
					mUserFavoriteList = api.getFavoriteList(user);
				}
				break;
				case KEY_TYPE_DELFAVORITE:
				{
					int id = params[0].getInt("id");
					int type = params[0].getInt("type");
					
					api.deleteFavorite(id, type);
				}
				break;
				case KEY_TYPE_CHANGE_PASSWORD:
				{
					// This branch and the profile read take the account id from the "user" key,
					// not from "id".
					int id = params[0].getInt("user");
					String password = params[0].getString("password");
					String newPassword = params[0].getString("newPassword");
					
					api.changePassword(id, password, newPassword);
				}
				break;
				case KEY_TYPE_GET_USER_INFO:
				{
					int id = params[0].getInt("user");
					
					mInfo = api.getDetail(id);
				}
				break;
				case KEY_TYPE_CHANGE_USER_INFO:
				{
					UserInfo info = (UserInfo)params[0].get("info");
					
					api.changeDetail(info);
				}
				break;
				// An unknown type does nothing and still reports OK.
				default:
				{} break;
			}
						
		} catch (Exception e) {
			mError = e.getMessage();
			return TaskResult.FAILED;
		}
		return TaskResult.OK;
	}
}
