/*
 * Sends traffic reports to the SERVICE_HOST2 server and reads report and event-type lists back,
 * using the inherited getRequest and postRequest helpers. Each URL gets the current user id and
 * token from MyApplication as query parameters. The list methods cast the response to a JSONArray
 * and build one entity per element. A missing or mistyped JSON field anywhere in a response aborts
 * the whole call with APIException, so no partial list is returned.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.BrokeInfo;
import com.lanravex.onion.entity.EventTypeInfo;
import com.lanravex.onion.exception.APIDataNoFoundException;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Broke extends Base{
	/**
	 * Read once when the object is built and passed as the host argument to every request in this
	 * class.
	 */
	private String HOST_NAME = MyApplication.SERVICE_HOST2;
	
	
	/**
	 * Copies the BrokeInfo getters into a JSON body and posts it; the response is discarded, so
	 * success means only that postRequest did not throw.
	 */
	public void submit(BrokeInfo info) throws APIException,HttpException,ServerException,HttpAuthException{
		try {
			JSONObject parms = new JSONObject();
			parms.put("event_type_id", info.gettype());
			parms.put("text", info.getcontent());
			parms.put("user", info.getuserid());
			parms.put("longitude", info.getlongitude());
			parms.put("latitude", info.getlatitude());
			parms.put("image", info.getpic());
			parms.put("voice", info.getsound());
			parms.put("is_breaked", info.getisbreak());
			// %d requires MyApplication.getUserId() to return an integral type, or String.format
			// throws IllegalFormatConversionException; user 7 and token "abc" give
			// "report/add/?user=7&token=abc", with the token inserted as given and no encoding.
			String basecode ="report/add/?user=%d&token=%s";
			String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken()); 
			
			
			postRequest(HOST_NAME,url,parms);
		} catch (JSONException e) {
			// Only a failure from put() lands here; errors thrown by postRequest keep their own
			// declared types.
			throw new APIException();
		} 
		
	}
	
	/**
	 * Unlike the other methods here, this does not wrap JSONException but declares it; id 42
	 * yields "...&token=abc&id=42".
	 */
	public void delete(int id) throws APIException,HttpException,ServerException,HttpAuthException, JSONException{
		String basecode ="mine/report/delete/?user=%d&token=%s&id=%d";
		String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken(), id); 
		getRequest(HOST_NAME,url);
	} 
	
	public List<EventTypeInfo> getEventTypeList() throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException{
		// This path starts with "/" while "report/add/" does not; how each joins HOST_NAME is up
		// to getRequest.
		String basecode ="/event_types/?user=%d&token=%s";
		String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken()); 
		// A response that is not a JSONArray raises ClassCastException, which the JSONException
		// catch below does not intercept.
		JSONArray json = (JSONArray)getRequest(HOST_NAME,url);
		EventTypeInfo info;
		JSONObject obj;
		List<EventTypeInfo> list = new ArrayList<EventTypeInfo>();
		try {
			for(int i=0;i<json.length();i++){
				obj = json.getJSONObject(i);
				info = new EventTypeInfo();
				// The server's own id is kept here, unlike the list methods in Map that number
				// items by index.
				info.setId(obj.getInt("id"));
				info.setname(obj.getString("name"));
				list.add(info);
			}
		} catch (JSONException e) {
			throw new APIException();
		} 
		return list;
	}
	
	
	/**
	 * ports is the endpoint path, and the query string is appended to it directly, so it must not
	 * already contain "?".
	 */
	public List<BrokeInfo> getBrokeAllList(String ports, int page) throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException{
		boolean paged=false;
		// page 0 or less sends "page=0&paged=false", while page 3 sends "page=3&paged=true"; %s
		// prints the boolean as "true" or "false".
		if(page>0)paged=true;
		String basecode =ports+"?user=%d&token=%s&page=%d&paged=%s";
		String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken(),page,paged); 
		JSONArray json = (JSONArray)getRequest(HOST_NAME,url);
		BrokeInfo info;
		JSONObject obj;
		List<BrokeInfo> list = new ArrayList<BrokeInfo>();
		try {
			for(int i=0;i<json.length();i++){
				obj = json.getJSONObject(i);
				info = new BrokeInfo();
				info.setId(obj.getInt("id"));
				// On read the type field holds the event type name, while submit sends gettype()
				// as event_type_id, so the same field carries different meanings in the two
				// directions.
				info.settype(obj.getString("event_type_name"));
				info.setisbreak(obj.getBoolean("is_breaked"));
				info.setpic(obj.getString("image"));
				info.setsound(obj.getString("voice"));
				info.setcontent(obj.getString("text"));
				info.setlatitude(obj.getDouble("latitude"));
				info.setlongitude(obj.getDouble("longitude"));
				info.setfbtime(obj.getString("create_time"));
				info.setstate(obj.getInt("status"));
				list.add(info);
			}
		} catch (JSONException e) {
			throw new APIException();
		} 
		return list;
	}
	
	/**
	 * Same element mapping as getBrokeAllList, but without the paged flag: page is sent exactly as
	 * given, including 0 or negative values.
	 */
	public List<BrokeInfo> getBrokeMyList(String ports , int page) throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException{
		String basecode =ports+"?user=%d&token=%s&page=%d";
		String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken(),page); 
		JSONArray json = (JSONArray)getRequest(HOST_NAME,url);
		BrokeInfo info;
		JSONObject obj;
		List<BrokeInfo> list = new ArrayList<BrokeInfo>();
		try {
			for(int i=0;i<json.length();i++){
				obj = json.getJSONObject(i);
				info = new BrokeInfo();
				info.setId(obj.getInt("id"));
				info.settype(obj.getString("event_type_name"));
				info.setisbreak(obj.getBoolean("is_breaked"));
				info.setpic(obj.getString("image"));
				info.setsound(obj.getString("voice"));
				info.setcontent(obj.getString("text"));
				info.setlatitude(obj.getDouble("latitude"));
				info.setlongitude(obj.getDouble("longitude"));
				info.setfbtime(obj.getString("create_time"));
				info.setstate(obj.getInt("status"));
				list.add(info);
			}
		} catch (JSONException e) {
			throw new APIException();
		} 
		return list;
	}
	

}
