/*
 * Builds the weather query for one city and hands the full URL to the inherited getRequestbaidu,
 * whose WeatherBaiduInfo it returns.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.WeatherBaiduInfo;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Today's weather of a city, from the weather host.
 */
public class WeatherBaidu extends Base {

	public WeatherBaiduInfo getCityWeather(String city) throws HttpException, ServerException,
			APIException {
		try {
			// The city is URL-encoded as UTF-8 so that spaces and non-ASCII names survive in the
			// query; a space, for example, becomes +.
			return getRequestbaidu(MyApplication.WEATHER_HOST + "?location="
					+ URLEncoder.encode(city, "UTF-8") + "&output=json");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not expected to run; if it
			// does, it surfaces as an APIException.
			throw new APIException();
		}
	}
}
