/*
 * Loads the map layers (weather, cameras, traffic events, police offices, road conditions, service
 * areas, toll stations and nearby warnings) and posts alarm reports. Requests go through three
 * Base forms: a path alone, a host plus a path, or an absolute URL built from
 * MyApplication.SERVICE_HOST2. The list methods cast the response to a JSONArray, turn each
 * element into an entity and wrap JSONException in APIException. Only the police-area and warning
 * queries put the user id and token in the URL; the alarm post carries only its body.
 */
package com.lanravex.onion.api;

import com.baidu.mapapi.model.LatLng;
import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.AlarmInfo;
import com.lanravex.onion.entity.CameraInfo;
import com.lanravex.onion.entity.EventInfo;
import com.lanravex.onion.entity.PoliceAreaInfo;
import com.lanravex.onion.entity.PoliceInfo;
import com.lanravex.onion.entity.RoadConditionInfo;
import com.lanravex.onion.entity.SafeWarningInfo;
import com.lanravex.onion.entity.ServiceareaInfo;
import com.lanravex.onion.entity.TollStationInfo;
import com.lanravex.onion.entity.WeatherInfo;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.AuthFailureException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map extends Base {
	public List<WeatherInfo> getWeatherList() throws APIException, HttpException,ServerException, AuthFailureException,HttpAuthException {
		List<WeatherInfo> result = new ArrayList<WeatherInfo>();
		String url ="/weather/today.json";
		// Path-only request, so the host is whatever getRequest uses by default.
		JSONArray json = (JSONArray) getRequest(url);
		JSONObject obj = null;
		WeatherInfo info = null;
		try {

			for (int i = 0; i < json.length(); i++) {
				obj = json.getJSONObject(i);
				info = new WeatherInfo();
				// The id is the position in the response, not a server id: the third element gets
				// 2, and the ids shift if the server reorders the list.
				info.setId(i);
				info.setCityname(obj.getString("city"));
				info.setWeather(obj.getString("weather"));
				info.setTemputer(obj.getString("temputer"));
				info.setLatitude(obj.getDouble("lat"));
				info.setLongitude(obj.getDouble("lng"));
				info.setIcon(obj.getString("icon"));
				result.add(info);

			}

		} catch (JSONException e) {
			throw new APIException();
		}
		return result;
	}
	
	/**
	 * murl is prefixed as is, so it needs its own trailing slash: murl "H/" with object "camera"
	 * gives "H/camera/check/". The response is cast to String, and JSONException is passed through
	 * rather than wrapped.
	 */
	public String getUpdateTime(String object,String murl) throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException, JSONException{
		String url =murl+object+"/check/";
		String result = (String)getRequestAbsUrl(url);
		return result;
	}
	
	public List<CameraInfo> getCameraList() throws APIException,HttpException,ServerException,AuthFailureException, HttpAuthException{
		List<CameraInfo> result = new ArrayList<CameraInfo>();
		String url =MyApplication.SERVICE_HOST2+"/camera/";
		JSONArray json = (JSONArray)getRequestAbsUrl(url);
		JSONObject  obj = null;
		CameraInfo info = null;
		try{
			
			for(int i=0;i<json.length(); i++ ){
				obj = json.getJSONObject(i);
				info = new CameraInfo();
				info.setId(obj.getInt("id"));
				// The "image" field is stored as the code name and "road" as the summary.
				info.setCodeName(obj.getString("image"));
				info.setSummary(obj.getString("road"));
				info.setLatitude(obj.getDouble("lat"));
				info.setLongitude(obj.getDouble("lng"));
				result.add(info);
				
			}
			
		}catch(JSONException e){
			throw new APIException();
		}
		return result;
	}
	
	public List<EventInfo> getEventList() throws APIException, HttpException,ServerException, AuthFailureException,HttpAuthException{
		List<EventInfo> result = new ArrayList<EventInfo>();
		String url =MyApplication.SERVICE_HOST2+"/events/";
		JSONArray json = (JSONArray) getRequestAbsUrl(url);
	
		JSONObject obj = null;
		EventInfo info = null;
		try {
			for (int i = 0; i < json.length(); i++) {
				obj = json.getJSONObject(i);
				info =new EventInfo();
				info.setid(obj.getInt("id"));
				info.sethappen_time(obj.getString("happen_time"));
				String end_time = obj.getString("estimated_end_time");
				// An empty estimated_end_time is replaced by the duration text; if duration is
				// also absent, getString throws and the whole list fails.
				if (end_time.equals("")) {
					end_time = obj.getString("duration");
				}
				
				info.setestimated_end_time(end_time);
				info.setevent_type(obj.getInt("event_type"));
				info.setevent_type_name(obj.getString("event_type_name"));
				info.setevent_type_icon(obj.getString("event_type_icon"));
				info.setrange(obj.getInt("range"));
				info.setcontent(obj.getString("content"));
				info.setrange_text(obj.getString("range_text"));
				info.setlongitude_latitude(obj.getString("longitude_latitude"));
				info.setsource(obj.getString("source"));
				info.setcreated(obj.getString("created"));
				info.setconsequences(obj.getString("consequences"));
				info.setroad_name(obj.getString("road_name"));
				info.setsection(obj.getString("section"));
				info.setstart_km(obj.getString("start_km"));
				info.setend_km(obj.getString("end_km"));

				// points come as "lng,lat;lng,lat;..."
				String lat_lng = obj.getString("longitude_latitude");
				// Each point is split on ";" and then on ",", with lng first; LatLng takes
				// latitude first, so the parts are swapped: "120.1,30.2;120.3,30.4" gives
				// LatLng(30.2,120.1) and LatLng(30.4,120.3).
				String[] s1 = lat_lng.split(";");
				List<LatLng> GPS = new ArrayList<LatLng>();
				for (int s = 0; s < s1.length; s++) {

					String[] s2 = s1[s].split(",");
					// An empty string or a segment without a comma makes s2[1] throw
					// ArrayIndexOutOfBoundsException, and a bad number throws
					// NumberFormatException; neither is a JSONException, so both escape this
					// method unwrapped.
					LatLng gps_one = new LatLng(Double.parseDouble(s2[1]),
							Double.parseDouble(s2[0]));
					GPS.add(gps_one);
				}
				info.setGPS(GPS);
				
				result.add(info);

			}

		} catch (JSONException e) {
			throw new APIException();
		}
		return result;
		
	}
	
	
	public List<PoliceInfo> getPoliceList() throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException{
		List<PoliceInfo> result = new ArrayList<PoliceInfo>();
		String url ="/policeoffice/";
		// Uses the host-plus-path form with SERVICE_HOST2, and numbers the offices by index like
		// the weather list.
		JSONArray json = (JSONArray)getRequest(MyApplication.SERVICE_HOST2,url);
		JSONObject obj = null;
		PoliceInfo info = null;
		try {

			for (int i = 0; i < json.length(); i++) {
				obj = json.getJSONObject(i);
				info = new PoliceInfo();
				info.setId(i);
				info.setName(obj.getString("name"));
				info.setAddress(obj.getString("address"));
				info.setLatitude(obj.getDouble("latitude"));
				info.setLongitude(obj.getDouble("longitude"));
				info.setTel(obj.getString("tel"));
				result.add(info);

			}

		} catch (JSONException e) {
			throw new APIException();
		}
		return result;
	}
	
	public PoliceAreaInfo getPoliceAreaList(String lng,String lat) throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException{
		
		// The query key here is user_id, not the user used in Broke; lng and lat are inserted as
		// the caller's strings, unformatted.
		String basecode = "alarm/tel/?user_id=%d&token=%s&longitude=%s&latitude=%s";
		String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken(),lng,lat); 
		try {
			// The request sits inside the try, and the catch takes every Exception, so a
			// ClassCastException, a missing key or an error that getRequest throws as an Exception
			// all surface as APIException.
			JSONObject obj = (JSONObject)getRequest(MyApplication.SERVICE_HOST2,url);
			PoliceAreaInfo info = new PoliceAreaInfo();
			info.setName(obj.getString("text"));
			info.setTel(obj.getString("tel"));
			info.setId(obj.getInt("id"));
			return info;
			
		} catch (Exception e) {
			throw new APIException();
		}
		
	}
	
	/**
	 * Posts the caller's position, uuid, phone number and the department id taken from
	 * info.getId(); the response is ignored.
	 */
	public void add_alarm(AlarmInfo info) throws APIException,HttpException,ServerException,HttpAuthException{
		try {
			JSONObject parms = new JSONObject();
			parms.put("longitude", info.getlongitude());
			parms.put("latitude", info.getlatitude());
			parms.put("uuid", info.getuuid());
			parms.put("number", info.gettel());
			parms.put("department_id", info.getId());
			postRequest(MyApplication.SERVICE_HOST2,"alarm/add/",parms);
		} catch (JSONException e) {
			throw new APIException();
		} 
		
	}
	
	

	public List<RoadConditionInfo> getRoadConditionList() throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException{
		List<RoadConditionInfo> result = new ArrayList<RoadConditionInfo>();
		String url =MyApplication.SERVICE_HOST2+"/traffics/";
		// Absolute-URL form; speed and count must be JSON integers or parseable as such, or getInt
		// throws and the list fails.
		JSONArray json = (JSONArray)getRequestAbsUrl(url);
		JSONObject obj = null;
		RoadConditionInfo info = null;
		try {

			for (int i = 0; i < json.length(); i++) {
				obj = json.getJSONObject(i);
				info = new RoadConditionInfo();
				info.setId(i);
				info.setCodeName(obj.getString("camera"));
				info.setIco(obj.getString("icon"));
				info.setLatitude(obj.getDouble("lat"));
				info.setLongitude(obj.getDouble("lng"));
				info.setSpeed(obj.getInt("speed"));
				info.setCount(obj.getInt("count"));
				result.add(info);

			}

		} catch (JSONException e) {
			throw new APIException();
		}
		return result;
	}
	
	public List<ServiceareaInfo> getServiceareaList() throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException{
		List<ServiceareaInfo> result = new ArrayList<ServiceareaInfo>();
		String url ="/servicearea/";
		// Path-only form like the weather and toll-station lists, so these do not go to
		// SERVICE_HOST2 unless getRequest defaults to it.
		JSONArray json = (JSONArray)getRequest(url);
		JSONObject obj = null;
		ServiceareaInfo info = null;
		try {

			for (int i = 0; i < json.length(); i++) {
				obj = json.getJSONObject(i);
				info = new ServiceareaInfo();
				info.setId(i);
				info.setName(obj.getString("name"));
				info.setAddress(obj.getString("address"));
				info.setLatitude(obj.getDouble("latitude"));
				info.setLongitude(obj.getDouble("longitude"));
				info.setTel(obj.getString("tel"));
				info.setSummary(obj.getString("summary"));
				result.add(info);

			}

		} catch (JSONException e) {
			throw new APIException();
		}
		return result;
	}
	
	public List<TollStationInfo> getTollStationList() throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException{
		List<TollStationInfo> result = new ArrayList<TollStationInfo>();
		String url ="/tollstation/";
		JSONArray json = (JSONArray)getRequest(url);
		JSONObject  obj = null;
		TollStationInfo info = null;
		try{
			
			for(int i=0;i<json.length(); i++ ){
				obj = json.getJSONObject(i);
				info = new TollStationInfo();
				// The id is the array index, as in the other index-numbered lists.
				info.setId(i);
				info.setName(obj.getString("name"));
				info.setLatitude(obj.getDouble("latitude"));
				info.setLongitude(obj.getDouble("longitude"));
				result.add(info);
				
			}
			
		}catch(JSONException e){
			throw new APIException();
		}
		return result;
	}
	
	public List<SafeWarningInfo> getBreaklawList(String lng,String lat) throws APIException,HttpException,ServerException,AuthFailureException,HttpAuthException{
		List<SafeWarningInfo> result = new ArrayList<SafeWarningInfo>();
		String basecode = "/warning/?user_id=%d&token=%s&lng=%s&lat=%s";
		// Fills the path first and then prefixes SERVICE_HOST2: user 7, token "abc", lng "120.1"
		// and lat "30.2" give SERVICE_HOST2 + "/warning/?user_id=7&token=abc&lng=120.1&lat=30.2".
		String url = String.format(basecode, MyApplication.getUserId(),MyApplication.getToken(),lng,lat); 
		url =MyApplication.SERVICE_HOST2+url;
		JSONArray json = (JSONArray)getRequestAbsUrl(url);
		JSONObject obj = null;
		SafeWarningInfo info = null;
		try {

			for (int i = 0; i < json.length(); i++) {
				obj = json.getJSONObject(i);
				info = new SafeWarningInfo();
				info.setid(obj.getInt("id"));
				info.setlatitude(obj.getDouble("latitude"));
				info.setlongitude(obj.getDouble("longitude"));
				info.settype(obj.getString("type"));
				info.setconsequences(obj.getString("consequences"));
				// distance is read with getInt, so a fractional value in the response is truncated
				// by org.json's number conversion.
				info.setdistance(obj.getInt("distance"));
				info.setevent_type_name(obj.getString("event_type_name"));
				info.sethappen_time(obj.getString("happen_time"));
				String end_time = obj.getString("estimated_end_time");
				// Same fallback as the event list: an empty estimated_end_time is replaced by
				// duration.
				if (end_time.equals("")) {
					end_time = obj.getString("duration");
				}
				info.setestimated_end_time(end_time);
				info.setcontent(obj.getString("content"));
				info.setconsequences(obj.getString("consequences"));
				info.setroad_name(obj.getString("road_name"));
				info.setsection(obj.getString("section"));
				info.setstart_km(obj.getString("start_km"));
				info.setend_km(obj.getString("end_km"));
				result.add(info);

			}

		} catch (JSONException e) {
			throw new APIException();
		}
		return result;
	}

}
