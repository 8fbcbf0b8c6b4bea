/*
 * Client for account endpoints: login, profile detail, verification codes, passwords,
 * registration, favorites, and a locally saved copy of the user. Each network call builds a
 * JSONObject body, reporting failures while building it as ParseDataException, then posts or gets
 * through the inherited Base methods and reports failures while reading the reply as APIException.
 * Calls made on behalf of a logged-in user put MyApplication.getUserId() and getToken() in the
 * query string, so they depend on whatever id and token MyApplication holds when they are called.
 * syncDetail, getDetailFromLocal and deleteDetail share one file key.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.UserFavoriteInfo;
import com.lanravex.onion.entity.UserInfo;
import com.lanravex.onion.exception.APIDataNoFoundException;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.AuthFailureException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ParseDataException;
import com.lanravex.onion.exception.ServerException;
import com.lanravex.onion.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User extends Base {
	
	public static int KEY_TYPE_REGISTER = 0;
	public static int KEY_TYPE_FORGET_PASSWORD = 1;
	
	/**
	 * File name shared by syncDetail, getDetailFromLocal and deleteDetail; renaming it means a
	 * login saved under the old name is no longer read or deleted.
	 */
	private String KEY_LOGIN_AUTH = "LOGIN-AUTH";
	
	/**
	 * Builds a UserInfo from the reply: the id comes from "user", plus name, type and token, while
	 * the username is copied from the argument rather than the reply. The token is returned to the
	 * caller, but this method does not store it anywhere.
	 */
	public UserInfo auth(String username,String password)
		throws AuthFailureException,APIException,HttpException,ParseDataException,HttpAuthException,ServerException
	{
		final String URL_FROMAT = "/auth/?source=jjbmt";
		
		String requestUrl = URL_FROMAT;
		
		JSONObject params = new JSONObject();
		try{
			params.put("username",username);
			params.put("password",password);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		// Both the post and the field reads sit in this try, so a JSONException from either
		// becomes APIException.
		try {
			JSONObject object  = (JSONObject)postRequest(requestUrl, params);
			
			UserInfo info = new UserInfo();	
			
			info.setId(object.getInt("user"));
			info.setUsername(username);
			info.setName(object.getString("name"));
			info.setType(object.getInt("type"));
			info.setToken(object.getString("token"));
			return info;
			
		} catch (JSONException e) {
			throw new APIException();
		}
	}
	
	/**
	 * Returns only the hpzl, hphm, clsbdm, xm, sfzmhm and dabh fields; this method does not set
	 * id, name or token. The body names the user argument, while the query names the logged-in
	 * user from MyApplication.
	 */
	public UserInfo getDetail(int user)
			throws AuthFailureException,APIException,HttpException,ParseDataException,HttpAuthException,ServerException
	{
		final String URL_FROMAT = "/user/detail/?user=%d&token=%s";
		
		String requestUrl = String.format(URL_FROMAT, MyApplication.getUserId(),MyApplication.getToken());
		
		JSONObject params = new JSONObject();
		try{
			params.put("user",user);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		UserInfo info = new UserInfo();	
		try {
			JSONObject object  = (JSONObject)postRequest(requestUrl, params);
			
			info.setVehiclePlateType(object.getString("hpzl"));
			info.setVehiclePlateNo(object.getString("hphm"));
			info.setVehicleNo(object.getString("clsbdm"));
			info.setDriverName(object.getString("xm"));
			info.setDriverIdcard(object.getString("sfzmhm"));
			info.setDriverFileNo(object.getString("dabh"));

			
		}catch(JSONException ex) {
			throw new APIException();
		}

		return info;
	}
	
	/**
	 * Sends info's id and name plus the six keys getDetail reads. A getDetail result therefore
	 * needs its id and name filled in before it is passed here. A null value is left out of the
	 * body, since JSONObject.put with null removes the key.
	 */
	public void changeDetail(UserInfo info) 
			throws AuthFailureException,APIException,HttpException,ParseDataException,HttpAuthException,ServerException {
		final String URL_FROMAT = "/user/detail/save/?user=%d&token=%s";
		
		String requestUrl = String.format(URL_FROMAT, MyApplication.getUserId(),MyApplication.getToken());
		
		JSONObject params = new JSONObject();
		try{
			params.put("user",info.getId());
			params.put("name", info.getName());
			params.put("hpzl", info.getVehiclePlateType());
			params.put("hphm", info.getVehiclePlateNo());
			params.put("clsbdm", info.getVehicleNo());
			params.put("xm", info.getDriverName());
			params.put("sfzmhm", info.getDriverIdcard());
			params.put("dabh", info.getDriverFileNo());
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
			
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	/**
	 * Posts a user id and token to /token/ without the query-string credentials the other account
	 * calls use; the reply is ignored.
	 */
	public void token(int userId, String token)
			throws ParseDataException ,HttpException,ServerException,APIException {
		final String URL_FROMAT = "/token/";
		
		String requestUrl = URL_FROMAT;
		
		JSONObject params = new JSONObject();
		try{
			params.put("user",userId);
			params.put("token", token);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
				
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	/**
	 * Sends type exactly as given; this class defines KEY_TYPE_REGISTER as 0 and
	 * KEY_TYPE_FORGET_PASSWORD as 1.
	 */
	public void getVCode(String username,int type)
			throws ParseDataException,HttpException, ServerException, APIException {
		final String URL_FROMAT = "/user_get_vcode/?source=jjbmt";
		
		String requestUrl = URL_FROMAT;
		
		JSONObject params = new JSONObject();
		try{
			params.put("username",username);
			params.put("type", type);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
				
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	/**
	 * vcode is an int and is sent as a JSON number, so a code entered as "0123" arrives as 123.
	 */
	public void resetPassword(String username,String password, int vcode)
			throws APIException, HttpException, ServerException, ParseDataException, HttpAuthException {
		final String URL_FROMAT = "/user_forget_password/?source=jjbmt";
		
		String requestUrl = URL_FROMAT;
		
		JSONObject params = new JSONObject();
		try{
			params.put("username",username);
			params.put("password", password);
			params.put("vcode", vcode);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
				
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	public void register(String username,String password, int vcode, String name)
			throws APIException, HttpException, ServerException, ParseDataException, HttpAuthException {
		final String URL_FROMAT = "/user_register/?source=jjbmt";
		
		String requestUrl = URL_FROMAT;
		
		JSONObject params = new JSONObject();
		try{
			params.put("username",username);
			params.put("password", password);
			params.put("vcode", vcode);
			params.put("name", name);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
				
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	/**
	 * Both the old and the new password go in the body. The query carries the logged-in id and
	 * token, while the body's user is the argument.
	 */
	public void changePassword(int userId,String password, String newPassword)
			throws APIException, HttpException, ServerException, ParseDataException, HttpAuthException {
		final String URL_FROMAT = "/user_change_password/?user=%d&token=%s";
		
		String requestUrl = String.format(URL_FROMAT,MyApplication.getUserId(),MyApplication.getToken());
		
		JSONObject params = new JSONObject();
		try{
			params.put("user",userId);
			params.put("password", password);
			params.put("newPassword", newPassword);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
				
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	/**
	 * Fetches favorites with a plain GET that carries no token and copies id, type, v1, v2 and v3
	 * from each element. A missing key aborts the whole list with APIException.
	 */
	public List<UserFavoriteInfo> getFavoriteList(int userId)
			throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException
	{
			List<UserFavoriteInfo> list=null;

			final String URL_FORMAT="/user_favorite/%d/";
			String requestUrl=String.format(URL_FORMAT, userId);
			JSONArray array=(JSONArray)getRequest(requestUrl);
			
			list=new ArrayList<UserFavoriteInfo>();
			
			try{
				for(int i=0;i<array.length();i++)
				{
					JSONObject object=array.getJSONObject(i);
					UserFavoriteInfo tmp=new UserFavoriteInfo();
					tmp.setId(object.getInt("id"));
					tmp.setType(object.getInt("type"));
					tmp.setV1(object.getString("v1"));
					tmp.setV2(object.getString("v2"));
					tmp.setV3(object.getString("v3"));
					
					list.add(tmp);
				}
			}catch(JSONException ex)
			{
				throw new APIException();
			}
			
			return list;
	}
	
	/**
	 * Stores a favorite as a type plus three strings; the query carries the logged-in credentials
	 * and the body carries the given userId.
	 */
	public void addFavorite(int userId, int type, String v1, String v2, String v3)
			throws APIException,HttpException,ServerException,ParseDataException,HttpAuthException {
		final String URL_FORMAT="/user_favorite/add/?user=%d&token=%s";
		String requestUrl=String.format(URL_FORMAT, MyApplication.getUserId(),MyApplication.getToken());
		
		JSONObject params = new JSONObject();
		try{
			params.put("user", userId);
			params.put("type", type);
			params.put("v1", v1);
			params.put("v2", v2);
			params.put("v3", v3);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		try {
			postRequest(requestUrl, params);
		}catch(JSONException ex) {
			throw new APIException();
		}
	}
	
	/**
	 * Deletes via GET using the favorite id and type in the path, without a token. The reply is
	 * discarded, so only an exception from getRequest reports a failure.
	 */
	public void deleteFavorite(int id,int type) 
			throws APIException,HttpException,ServerException,ParseDataException,HttpAuthException {
		
		final String URL_FORMAT="/user_favorite/%d/%d/delete/";
		String requestUrl=String.format(URL_FORMAT, id,type);
		getRequest(requestUrl);

	}
	
	/**
	 * Stamps the current device id onto info, changing the caller's object, before saving it under
	 * KEY_LOGIN_AUTH.
	 */
	public void syncDetail(UserInfo info)
	{
		info.setDeviceId(MyApplication.getDeviceId());
		FileUtils.saveLocalObject(info, KEY_LOGIN_AUTH);
	}
	
	public UserInfo getDetailFromLocal()
	{
		Object object=FileUtils.getLocalObject(KEY_LOGIN_AUTH);
		
		// Returns null when nothing is saved; otherwise the cast assumes a UserInfo was stored.
		return object!=null?(UserInfo)object:null;
	}
	
	public void deleteDetail() {
		// Removes the file that syncDetail wrote under the same key.
		FileUtils.deleteLocalObject(this.KEY_LOGIN_AUTH);
	}
}
