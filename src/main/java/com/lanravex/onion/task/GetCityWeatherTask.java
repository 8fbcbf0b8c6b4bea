/*
 * Looks up weather for the city named under "cityname" in the first TaskParams through
 * WeatherBaidu.getCityWeather and stores the returned WeatherBaiduInfo for getData; an exception
 * gives FAILED with its message in mError.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.WeatherBaidu;
import com.lanravex.onion.entity.WeatherBaiduInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

public class GetCityWeatherTask extends GenericTask {

    Context mContext = null;
 	String mError = ""; 
 	/**
 	 * Holds an empty WeatherBaiduInfo before any run, so getData is non-null until a successful
 	 * call stores getCityWeather's result, whatever that is.
 	 */
 	WeatherBaiduInfo weatherinfo = new WeatherBaiduInfo();

    public GetCityWeatherTask(Context context){
        this.mContext = context;
    }
  
    public String getErrorMessage(){
        return mError;   
    }
          
    public WeatherBaiduInfo getData(){
        return weatherinfo;   
    }
    
    @Override
    protected TaskResult _doInBackground(TaskParams... params) {
        try{
        	WeatherBaidu api = new WeatherBaidu();

        	String cityname = params[0].getString("cityname");
        	weatherinfo = api.getCityWeather(cityname);
        	         
        }catch (Exception e) {
            mError = e.getMessage();
            return TaskResult.FAILED;
        }    
        return TaskResult.OK;      
    }

}
