/*
 * Reads the published app version from /system/android.json and returns its integer version,
 * content and title in a VersionInfo. Any JSONException, including one from a missing key, becomes
 * APIException, and the reply must be a JSON object for the cast to succeed.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.entity.VersionInfo;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.AuthFailureException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class Version extends Base{
	
	public VersionInfo getVersionFromNet()
		throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException
	{
		final String URL_FROMAT="/system/android.json";
		
		String requestUrl=URL_FROMAT;
		
		try {
			VersionInfo info=new VersionInfo();
			JSONObject object=(JSONObject)getRequest(requestUrl);
			
			info.setVersion(object.getInt("version"));
			info.setContent(object.getString("content"));
			info.setTitle(object.getString("title"));
				
			return info;
			
		} catch (JSONException e) {
			throw new APIException();
		}
	}

}
