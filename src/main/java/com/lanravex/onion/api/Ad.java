/*
 * Fetches the advertisements for an ad slot number and reports ad events back to the server, using
 * paths that Base resolves against the service host. getAdList turns each element of the returned
 * data array into an AdInfo, and getDate parses the start and end times.
 */
package com.lanravex.onion.api;

import com.lanravex.onion.entity.AdInfo;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.AuthFailureException;
import com.lanravex.onion.exception.HttpAuthException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ServerException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ad extends Base {

    public Ad() {

    }

    /**
     * Parses text in the pattern yyyy-MM-dd HH:mm:ss; text that does not match gives null instead
     * of failing the whole ad.
     */
    private Date getDate(String date){
        Date d1 = null;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            d1 = sdf.parse(date);
        }
        catch(ParseException e)
        {

        }
        return d1;
    }

    public List<AdInfo> getAdList(int adsno) throws APIException,
            HttpException, ServerException, AuthFailureException, HttpAuthException {

        List<AdInfo> result = new ArrayList<AdInfo>();

        // For adsno 3 the request path is "ad/3/detail".
        String url = "ad/" + adsno + "/detail";

            // Base returns the envelope's data member, which is expected to be an array here.
            JSONArray json = (JSONArray) getRequest(url);
            try {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject obj = json.getJSONObject(i);

                    AdInfo info=new AdInfo();

                    info.setId(obj.getInt("id"));
                    // The slot number comes from the argument, not from the response.
                    info.setAdsno(adsno);
                    info.setOpenmode(obj.getInt("openmode"));
                    info.setOpenContent(obj.getString("opencontent"));
                    info.setPicture(obj.getString("picture"));
                    info.setContent(obj.getString("content"));
                    info.setAdsType(obj.getInt("ads__type"));
                    info.setWaitTime(obj.getInt("ads__waittime"));
                    info.setNextTime(obj.getInt("ads__nexttime"));
                    info.setStarttime(getDate(obj.getString("starttime")));
                    info.setEndtime(getDate(obj.getString("endtime")));

                    result.add(info);
                }
            } catch (JSONException e) {
                // A missing or mistyped key in any element discards the whole list and surfaces as
                // APIException.
                throw new APIException();
            }

        return result;
    }

    /**
     * Requests "ad/{adsno}/{urlparam}", for example adsno 3 with "x" gives "ad/3/x". The returned
     * data is ignored, but a failed envelope still throws ServerException.
     */
    public void AddAdnum(int adsno,String urlparam) throws APIException,
            HttpException, ServerException, AuthFailureException, HttpAuthException{
        String url = "ad/" + adsno + "/"+urlparam;

        getRequest(url);
    }
}
