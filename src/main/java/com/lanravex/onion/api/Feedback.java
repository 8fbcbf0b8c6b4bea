/*
 * Posts a user's feedback (type, content and user id) as a JSON body.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.entity.FeedbackInfo;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends Base{

	public void submit(FeedbackInfo info) throws APIException,HttpException,ServerException,HttpAuthException{
		try {
			JSONObject parms = new JSONObject();
			parms.put("type", info.getType());
			parms.put("content", info.getContent());
			parms.put("user_id", info.getUser_id());
			// Uses the path-only postRequest overload, so no host or user/token query string is
			// added; the user travels in the body as user_id.
			postRequest("/feedback/",parms);
		} catch (JSONException e) {
			throw new APIException();
		} 
		
	}
	
}
