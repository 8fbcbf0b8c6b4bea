/*
 * Fetches news, channels and traffic events as JSON and maps them into NewsInfo and
 * NewsChannelInfo objects, with a file cache beside them. Each network method formats a relative
 * URL, calls the inherited getRequest, casts the reply to JSONArray or JSONObject and copies
 * fields, turning any JSONException into APIException. Event data comes from
 * MyApplication.SERVICE_HOST2, and getEventContent builds its text. Each sync method saves under a
 * name built from the format fields, and its FromLocal partner reads that name back, yielding null
 * when nothing is stored.
 */
package com.lanravex.onion.api;

import android.content.Context;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.NewsChannelInfo;
import com.lanravex.onion.entity.NewsInfo;
import com.lanravex.onion.exception.APIDataNoFoundException;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;
import com.lanravex.onion.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends Base{
	
	/**
	 * Cache name patterns: channel 3 page 1 is stored as "news_list_3_1" and article 42 as
	 * "news_detail_42". The sync and FromLocal methods must format the same pattern to find each
	 * other's files.
	 */
	private String FORMAT_FILENAME_DETAIL = "news_detail_%d";
	private String FORMAT_FILENAME_LIST   = "news_list_%d_%d";
	private String FORMAT_FILENAME_CHANNEL_LIST = "news_channel_list";
	
	
	private String getDetailFileName(int newsId)
	{
		return String.format(FORMAT_FILENAME_DETAIL, newsId);
	}
	
	private String getListFileName(int channelid,int pageIndex)
	{
		return String.format(FORMAT_FILENAME_LIST, channelid,pageIndex);
	}
	
	/**
	 * Copies id, title, summary, created, modified and focus_picture from each element. An empty
	 * array gives an empty list, while a missing key in any element aborts the whole page with
	 * APIException instead of returning a partial list.
	 */
	public List<NewsInfo>getList(int channelId,int pageIndex)
		throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException
	{
		List<NewsInfo> list=null;
		// channel 2 holds traffic events from the second service host
		if(channelId==2){
			list=getEventList(pageIndex);
			return list;
		}
		final String URL_FORMAT="/news/%d/list/?page=%d";
		String requestUrl=String.format(URL_FORMAT, channelId,pageIndex);
		// The cast assumes an array reply; any other type throws ClassCastException here.
		JSONArray array=(JSONArray)getRequest(requestUrl);
		
		list=new ArrayList<NewsInfo>();
		
		try{
			for(int i=0;i<array.length();i++)
			{
				JSONObject object=array.getJSONObject(i);
				NewsInfo tmp=new NewsInfo();
				tmp.setId(object.getInt("id"));
				tmp.setTitle(object.getString("title"));
				tmp.setSummary(object.getString("summary"));
				tmp.setCreated(object.getString("created"));
				tmp.setModified(object.getString("modified"));
				tmp.setFocusPicture(object.getString("focus_picture"));
				list.add(tmp);
			}
		}catch(JSONException ex)
		{
			throw new APIException();
		}
		
		return list;
	}
	
	
	
	
	/**
	 * Maps events into NewsInfo: the body text comes from getEventContent, created comes from
	 * happen_time, no title is set, and setEvent(true) marks the item as an event.
	 */
	public List<NewsInfo>getEventList(int pageIndex)
			throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException
	{
		List<NewsInfo> list=null;

			final String URL_FORMAT="/events/?paged=true&page=%d";
			String requestUrl=String.format(URL_FORMAT, pageIndex);
			JSONArray array=(JSONArray)getRequest(MyApplication.SERVICE_HOST2,requestUrl);
			
			list=new ArrayList<NewsInfo>();
			
			try{
				for(int i=0;i<array.length();i++)
				{
					JSONObject object=array.getJSONObject(i);
					NewsInfo tmp=new NewsInfo();
					tmp.setId(object.getInt("id"));
					tmp.setEventTypeName(object.getString("event_type_name"));
					// Content and summary get the same text, formatted twice.
					tmp.setContent(getEventContent(object));
					tmp.setSummary(getEventContent(object));
					tmp.setCreated(object.getString("happen_time"));
					tmp.setEvent(true);
					list.add(tmp);
				}
			}catch(JSONException ex)
			{
				throw new APIException();
			}
			
			return list;
	}
	
	
	/**
	 * Fills the template from road_name, section, the start_km to end_km range, event_type_name,
	 * consequences and estimated_end_time. Any failure, such as a missing key, is swallowed and ""
	 * is returned instead of an exception.
	 */
	private String getEventContent(JSONObject obj) {
		String content ="";
		try {
		content = String.format("%s高速%s%d公里至%d公里处,因%s导致%s\n预计事件解除时间:%s\n"
				, obj.getString("road_name"), obj.getString("section")
				, obj.getInt("start_km")
				, obj.getInt("end_km")
				, obj.getString("event_type_name")
				, obj.getString("consequences")
				, obj.getString("estimated_end_time")
				);
		} catch(Exception e) {
			
		}
		
		return content;
	}
	
	
	/**
	 * Only the element at index 0 is marked selected; an empty reply gives an empty list with none
	 * selected.
	 */
	public List<NewsChannelInfo>getChannelList()
			throws APIException,HttpException,ServerException,HttpAuthException,APIDataNoFoundException
	{
			final String URL_FORMAT="/channel/list/";
			String requestUrl=URL_FORMAT;
			JSONArray array=(JSONArray)getRequest(requestUrl);
			
			List<NewsChannelInfo> list=new ArrayList<NewsChannelInfo>();
			
			try{
				for(int i=0;i<array.length();i++)
				{
					JSONObject object=array.getJSONObject(i);
					NewsChannelInfo tmp=new NewsChannelInfo();
					tmp.setId(object.getInt("id"));
					tmp.setName(object.getString("name"));
					
					if(i==0)
					{
						tmp.setSelected(true);
					}
					else
					{
						tmp.setSelected(false);
					}
					list.add(tmp);
				}
			}catch(JSONException ex)
			{
				throw new APIException();
			}
			
			return list;
		
	}
	
	/**
	 * Adds author and content to the list fields; a missing key raises APIException.
	 */
	public NewsInfo getDetailFromNet(int newsId)
			throws APIException,HttpAuthException,HttpException,ServerException,APIDataNoFoundException	
	{
		
		final String URL_FORMAT="/news/%d/detail/";
		String requestUrl=String.format(URL_FORMAT,newsId);
		JSONObject object=(JSONObject)getRequest(requestUrl);
			
		try {
			NewsInfo info=new NewsInfo();
			info.setId(object.getInt("id"));
			info.setTitle(object.getString("title"));
			info.setSummary(object.getString("summary"));
			info.setAuthor(object.getString("author"));
			info.setContent(object.getString("content"));
			info.setCreated(object.getString("created"));
			info.setModified(object.getString("modified"));
			info.setFocusPicture(object.getString("focus_picture"));
			return info;
			
		} catch (JSONException e) {
			throw new APIException();
		}
		
	}
	
	
	/**
	 * Fetches one event from SERVICE_HOST2 and maps it exactly as getEventList maps each element.
	 */
	public NewsInfo getEventDetailFromNet(int id)
			throws APIException,HttpAuthException,HttpException,ServerException,APIDataNoFoundException {
		final String URL_FORMAT="/event/%d/";
		String requestUrl=String.format(URL_FORMAT,id);
		JSONObject object=(JSONObject)getRequest(MyApplication.SERVICE_HOST2,requestUrl);
			
		try {
			NewsInfo tmp=new NewsInfo();
			tmp.setId(object.getInt("id"));
			tmp.setEventTypeName(object.getString("event_type_name"));
			tmp.setContent(getEventContent(object));
			tmp.setSummary(getEventContent(object));
			tmp.setCreated(object.getString("happen_time"));
			tmp.setEvent(true);
			return tmp;
			
		} catch (JSONException e) {
			throw new APIException();
		}
		
	}
	
	
	public NewsInfo getDetailFromLocal(int newsId){
		
		String fileName=this.getDetailFileName(newsId);
		
		Object object=FileUtils.getLocalObject(fileName);
		
		// The cast assumes whatever was stored under this name is a NewsInfo.
		return object!=null?(NewsInfo)object:null;
	}
	
	@SuppressWarnings("unchecked")
	public List<NewsInfo> getListFromLocal(Context context,int channelId,int pageIndex)
	{
		String fileName=this.getListFileName(channelId, pageIndex);
		
		Object object=FileUtils.getLocalObject(fileName);
		
		// The cast is unchecked, so a stored list of another element type fails only when one of
		// its elements is read.
		return object!=null?(List<NewsInfo>)object:null;
	}
	
	@SuppressWarnings("unchecked")
	public List<NewsChannelInfo> getChannelListFromLocal(Context context)
	{
		String fileName=this.FORMAT_FILENAME_CHANNEL_LIST;
		
		Object object=FileUtils.getLocalObject(fileName);
		
		return object!=null?(List<NewsChannelInfo>)object:null;
	}
	
	
	public void syncList(List<NewsInfo> data,int channelId,int pageIndex){
		String fileName=this.getListFileName(channelId, pageIndex);
		
		FileUtils.saveLocalObject(data, fileName);
	}
	
	public void syncChannelList(List<NewsChannelInfo> data){
		String fileName=this.FORMAT_FILENAME_CHANNEL_LIST;
		FileUtils.saveLocalObject(data, fileName);
	}
	
	/**
	 * The name uses data.getId(), so data must be non-null with its id set.
	 */
	public void syncDetail(NewsInfo data)
	{
		String fileName=this.getDetailFileName(data.getId());
		FileUtils.saveLocalObject(data, fileName);
	}
	
	
}
