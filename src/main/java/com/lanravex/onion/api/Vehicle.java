/*
 * Queries violation records for a vehicle or a driver and maps them into MotorBreaklawInfo or
 * DriverBreaklawInfo lists. Both methods follow the same steps: put the logged-in id and token
 * from MyApplication in the query, post identity fields and a device_id in the body, cast the
 * reply to JSONArray and copy each element's fields. Failures while building the body become
 * ParseDataException. Failures while reading the reply, including a single element missing a key,
 * become APIException, so a caller gets either every record or none.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.DriverBreaklawInfo;
import com.lanravex.onion.entity.MotorBreaklawInfo;
import com.lanravex.onion.exception.APIDataNoFoundException;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ParseDataException;
import com.lanravex.onion.exception.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vehicle  extends Base {
	/**
	 * Sends hpzl, hphm and clsbdm straight from the arguments. The body's user is the argument and
	 * need not match the logged-in id in the query.
	 */
	public List<MotorBreaklawInfo> getMotorBreaklawList(int user,String hpzl,String hphm,String clsbdm,String deviceId)
			throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException,ParseDataException{
		
		final String URL_FORMAT = "/motor/breaklaw/?user=%d&token=%s";
		String requestUrl = String.format(URL_FORMAT,MyApplication.getUserId(),MyApplication.getToken());
		
		JSONObject params = new JSONObject();
		try{
			params.put("user",user);
			params.put("hpzl",hpzl);
			params.put("hphm", hphm);
			params.put("clsbdm", clsbdm);
			params.put("device_id", deviceId);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		List<MotorBreaklawInfo> list = new ArrayList<MotorBreaklawInfo>(); 
		
		try {
			// An empty array returns an empty list rather than an exception; a non-array reply
			// fails the cast with ClassCastException.
			JSONArray array  = (JSONArray)postRequest(requestUrl, params);
			
			for(int i=0;i<array.length();i++){
				JSONObject obj = array.getJSONObject(i);
				MotorBreaklawInfo info = new MotorBreaklawInfo();
				info.setXh(obj.getString("xh"));
				info.setCjjgmc(obj.getString("cjjgmc"));
				info.setWfsj(obj.getString("wfsj"));
				info.setWfdz(obj.getString("wfdz"));
				info.setWfxw(obj.getString("wfxw"));
				info.setClbj(obj.getString("clbj"));
				info.setCljgmc(obj.getString("cljgmc"));
				info.setJkbj(obj.getString("jkbj"));
				info.setJkrq(obj.getString("jkrq"));
				info.setClsj(obj.getString("clsj"));
				// fkje is the only field read with getInt; every other field is copied as a
				// string.
				info.setFkje(obj.getInt("fkje"));
				info.setJllx(obj.getString("jllx"));
				list.add(info);
			}
				
		}catch(JSONException ex) {
			throw new APIException();
		}
		return list;
	}
	
	
	/**
	 * Follows the same flow as the motor query, with xm, sfzmhm and dabh as identity fields; both
	 * wfjfs and fkje are read as ints.
	 */
	public List<DriverBreaklawInfo> getDriverBreaklawList(int user, String xm, String sfzmhm, String dabh, String deviceId) 
			throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException,ParseDataException{
	final String URL_FORMAT = "/driver/breaklaw/?user=%d&token=%s";
		String requestUrl = String.format(URL_FORMAT,MyApplication.getUserId(),MyApplication.getToken());
		
		JSONObject params = new JSONObject();
		try{
			params.put("user",user);
			params.put("xm",xm);
			params.put("sfzmhm", sfzmhm);
			params.put("dabh", dabh);
			params.put("device_id", deviceId);
		}catch(JSONException ex) {
			throw new ParseDataException();
		}
		
		List<DriverBreaklawInfo> list = new ArrayList<DriverBreaklawInfo>(); 
		
		try {
			JSONArray array  = (JSONArray)postRequest(requestUrl, params);
			
			for(int i=0;i<array.length();i++){
				JSONObject obj = array.getJSONObject(i);
				DriverBreaklawInfo info = new DriverBreaklawInfo();
				info.setWfbh(obj.getString("wfbh"));
				info.setJdsbh(obj.getString("jdsbh"));
				info.setCljgmc(obj.getString("cljgmc"));
				info.setWfsj(obj.getString("wfsj"));
				info.setWfdz(obj.getString("wfdz"));
				info.setWfxw(obj.getString("wfxw"));
				info.setWfjfs(obj.getInt("wfjfs"));
				info.setCfzl(obj.getString("cfzl"));
				info.setJkbj(obj.getString("jkbj"));
				info.setClsj(obj.getString("clsj"));
				info.setFkje(obj.getInt("fkje"));
				info.setJllx(obj.getString("jllx"));
				list.add(info);
			}
				
		}catch(JSONException ex) {
			throw new APIException();
		}
		return list;
	}

}
