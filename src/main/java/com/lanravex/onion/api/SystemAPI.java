/*
 * Wraps two server calls: submit posts a caller-built JSON body to a caller-given URL and discards
 * the reply, and getSplashPicFromNet returns the "picture" string from the splash endpoint. A
 * JSONException in either becomes APIException.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.exception.APIDataNoFoundException;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemAPI extends Base {
	
	/**
	 * Declares plain Exception, so any failure from postRequest other than JSONException passes
	 * through unchanged.
	 */
	public void submit(String reqUrl,JSONObject params) throws Exception {
		try {

			postRequest(reqUrl,params);
		}catch(JSONException ex) {
			throw new APIException();
		}
		
	}
	
	public String getSplashPicFromNet() throws APIException,HttpAuthException,HttpException,ServerException,APIDataNoFoundException
	{
		final String URL_FROMAT = "splash/topnew/";
		String requestUrl = URL_FROMAT;
		JSONObject object = (JSONObject)getRequest(requestUrl);
		try{
			String picAddr = object.getString("picture");
			return picAddr;
		}
		catch(JSONException ex)
		{
			throw new APIException();
		}
	}
	
}
