/*
 * Performs the HTTP calls behind API classes such as Ad, which extends it, and keeps a small
 * text-file cache. Each request helper builds a fresh DefaultHttpClient and sends a GET or a JSON
 * POST with a fixed User-Agent. Transport failures and non-200 statuses become exceptions.
 * Otherwise the body is read as UTF-8 through retrieveInputStream and unwrapped from a JSON
 * envelope, where the boolean "success" decides between returning "data" and throwing
 * ServerException with "errors". A weather helper reads a different envelope keyed by "status" and
 * fills a weather info object.
 */
package com.lanravex.onion.api;

import android.util.Log;

import com.lanravex.onion.MyApplication;
import com.lanravex.onion.entity.WeatherBaiduInfo;
import com.lanravex.onion.exception.APIException;
import com.lanravex.onion.exception.HttpException;
import com.lanravex.onion.exception.ReadCacheException;
import com.lanravex.onion.exception.ServerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Base {
    /**
     * Sent as the User-Agent header on every request.
     */
    private final static String USER_AGENT = "Android/1.0.0";
    /**
     * Log tag shared with subclasses.
     */
    protected static final String TAG = "Onion API";

    /**
     * Resolves location against MyApplication.SERVICE_HOST. It returns the envelope's data member
     * as org.json parsed it (a JSONObject, a JSONArray or a plain value), or null when the
     * envelope has no data.
     */
    protected Object getRequest(String location) throws HttpException,
            ServerException, APIException {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet req = new HttpGet(MyApplication.SERVICE_HOST + location);

        HttpResponse resp;
        try {
            // The connection may take up to 5000 ms to open, and a wait for data may last up to
            // 3000 ms; either timeout shows up as an exception caught below.
            req.getParams().setParameter("http.connection.timeout", 5000);//连接时间
            req.getParams().setParameter("http.socket.timeout", 3000);//数据传输时间
            Log.d(TAG, "do the getRequest,url="+MyApplication.SERVICE_HOST
                    + location);
            req.setHeader("User-Agent", USER_AGENT);
            resp = client.execute(req);
            if (resp == null){
                throw new HttpException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether a timeout, an unreachable host or a null response, aborts the
            // request and becomes HttpException, so callers cannot tell the causes apart.
            req.abort();
            throw new HttpException();
        }
        // Non-200 statuses fail before the body is read. The client is local to this call, so its
        // connection manager is shut down here.
        if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            client.getConnectionManager().shutdown();
            throw new HttpException();
        }

        Object result = null;
        // An unreadable body comes back as an empty or partial string, which then fails JSON
        // parsing and becomes APIException.
        String jsonString = retrieveInputStream(resp.getEntity());
        try {
            JSONObject json = new JSONObject(jsonString);
            // For example, {"success":false,"errors":"x"} throws ServerException("x"), while
            // {"success":true} returns null.
            if (!json.getBoolean("success")) {
                String errors = json.getString("errors");
                throw new ServerException(errors);
            }
            if (json.has("data")) {
                result = json.get("data");
            }
        } catch (JSONException e) {
            throw new APIException();
        }

        return result;
    }

    /**
     * Same flow as the single-argument form, but the URL is hostname followed by location, so
     * another host can be targeted.
     */
    protected Object getRequest(String hostname ,String location) throws HttpException,
            ServerException, APIException {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet req = new HttpGet(hostname+location);

        HttpResponse resp;
        try {
            req.getParams().setParameter("http.connection.timeout", 5000);//连接时间
            req.getParams().setParameter("http.socket.timeout", 3000);//数据传输时间
            Log.d(TAG, "do the getRequest,url="+MyApplication.SERVICE_HOST
                    + location);
            req.setHeader("User-Agent", USER_AGENT);
            resp = client.execute(req);
            if (resp == null){
                throw new HttpException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            req.abort();
            throw new HttpException();
        }
        if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            client.getConnectionManager().shutdown();
            throw new HttpException();
        }

        Object result = null;
        String jsonString = retrieveInputStream(resp.getEntity());
        try {
            JSONObject json = new JSONObject(jsonString);
            if (!json.getBoolean("success")) {
                String errors = json.getString("errors");
                throw new ServerException(errors);
            }
            if (json.has("data")) {
                result = json.get("data");
            }
        } catch (JSONException e) {
            throw new APIException();
        }

        return result;
    }

    /**
     * Sends data as a UTF-8 JSON body to hostname plus location, or an empty POST when data is
     * null, and unwraps the same envelope as the GET helpers.
     */
    protected Object postRequest(String hostname,String location, JSONObject data)
            throws HttpException, ServerException, APIException, JSONException {
        HttpClient client = new DefaultHttpClient();
        HttpPost req = new HttpPost(hostname + location);
        HttpResponse resp;
        try {
            // Tells the server to parse the body as JSON.
            req.setHeader("Content-Type", "application/json");
            req.setHeader("User-Agent", USER_AGENT);
            if (data != null) {
                req.setEntity(new StringEntity(data.toString(), "UTF-8"));
            }
            resp = client.execute(req);
            if (resp == null)
                throw new HttpException();
        } catch (ClientProtocolException e) {
            // Unlike in the GET helpers, send failures map to APIException rather than
            // HttpException, and no timeouts are set.
            throw new APIException();
        } catch (IOException e) {
            throw new APIException();
        }
        if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            client.getConnectionManager().shutdown();
            throw new HttpException();
        }

        Object result = null;
        String jsonString = retrieveInputStream(resp.getEntity());
        try {
            JSONObject json = new JSONObject(jsonString);
            if (!json.getBoolean("success")) {
                String errors = json.getString("errors");
                throw new ServerException(errors);
            }
            if (json.has("data")) {
                result = json.get("data");
            }
        } catch (JSONException e) {
            throw new APIException();
        }

        return result;
    }

    /**
     * Here location is the full URL. Only the first element of results and the first entry of its
     * weather_data array are read. When results is absent, an info object with nothing set is
     * returned.
     */
    protected WeatherBaiduInfo getRequestbaidu(String location) throws HttpException,
            ServerException, APIException {
        DefaultHttpClient client = new DefaultHttpClient();

        HttpGet req = new HttpGet(location);

        HttpResponse resp;
        try {
            req.getParams().setParameter("http.connection.timeout", 5000);
            req.getParams().setParameter("http.socket.timeout", 3000);
            Log.d(TAG, "do the getRequest,url="+MyApplication.SERVICE_HOST
                    + location);
            req.setHeader("User-Agent", USER_AGENT);
            resp = client.execute(req);
            if (resp == null){
                throw new HttpException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            req.abort();
            throw new HttpException();
        }
        if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            client.getConnectionManager().shutdown();
            throw new HttpException();
        }

        WeatherBaiduInfo info=new WeatherBaiduInfo();
        String jsonString = retrieveInputStream(resp.getEntity());
        try {
            JSONObject json = new JSONObject(jsonString);
            // This envelope carries a status string instead of a boolean, and that status text
            // becomes the ServerException message.
            if (!json.getString("status").equals("success")) {
                String errors = json.getString("status");
                throw new ServerException(errors);
            }
            if (json.has("results")) {
                JSONArray results=json.getJSONArray("results");

                // If any of these keys is missing, or results or weather_data is an empty array,
                // JSONException is raised and becomes APIException.
                info.setPm25(results.getJSONObject(0).getString("pm25"));
                info.setCityName(results.getJSONObject(0).getString("currentCity"));
                info.setDate(results.getJSONObject(0).getJSONArray("weather_data").getJSONObject(0).getString("date"));
                info.setDayPictureUrl(results.getJSONObject(0).getJSONArray("weather_data").getJSONObject(0).getString("dayPictureUrl"));
                info.setNightPictureUrl(results.getJSONObject(0).getJSONArray("weather_data").getJSONObject(0).getString("nightPictureUrl"));
                info.setWeather(results.getJSONObject(0).getJSONArray("weather_data").getJSONObject(0).getString("weather"));
                info.setTemperature(results.getJSONObject(0).getJSONArray("weather_data").getJSONObject(0).getString("temperature"));
                info.setWind(results.getJSONObject(0).getJSONArray("weather_data").getJSONObject(0).getString("wind"));

            }
        } catch (JSONException e) {
            throw new APIException();
        }

        return info;
    }


    /**
     * Takes a complete URL instead of a path under the service host. Otherwise it behaves like
     * getRequest, except that only the exception message is logged.
     */
    protected Object getRequestAbsUrl(String location) throws HttpException,
            ServerException, APIException {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet req = new HttpGet(location);

        HttpResponse resp;
        try {
            req.getParams().setParameter("http.connection.timeout", 5000);
            req.getParams().setParameter("http.socket.timeout", 3000);
            Log.d(TAG, "do the getRequest,url="+location);
            req.setHeader("User-Agent", USER_AGENT);
            resp = client.execute(req);
            if (resp == null){
                throw new HttpException();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            req.abort();
            throw new HttpException();
        }
        if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            client.getConnectionManager().shutdown();
            throw new HttpException();
        }

        Object result = null;
        String jsonString = retrieveInputStream(resp.getEntity());
        try {
            JSONObject json = new JSONObject(jsonString);
            if (!json.getBoolean("success")) {
                String errors = json.getString("errors");
                throw new ServerException(errors);
            }
            if (json.has("data")) {
                result = json.get("data");
            }
        } catch (JSONException e) {
            throw new APIException();
        }

        return result;
    }

    /**
     * POST counterpart of getRequest(String): the path is resolved against
     * MyApplication.SERVICE_HOST.
     */
    protected Object postRequest(String location, JSONObject data)
            throws HttpException, ServerException, APIException, JSONException {
        HttpClient client = new DefaultHttpClient();
        HttpPost req = new HttpPost(MyApplication.SERVICE_HOST
                + location);
        HttpResponse resp;
        try {
            req.setHeader("Content-Type", "application/json");
            req.setHeader("User-Agent", USER_AGENT);
            if (data != null) {
                req.setEntity(new StringEntity(data.toString(), "UTF-8"));
            }
            resp = client.execute(req);
            if (resp == null)
                throw new HttpException();
        } catch (ClientProtocolException e) {
            throw new APIException();
        } catch (IOException e) {
            throw new APIException();
        }
        if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            client.getConnectionManager().shutdown();
            throw new HttpException();
        }

        Object result = null;
        String jsonString = retrieveInputStream(resp.getEntity());
        try {
            JSONObject json = new JSONObject(jsonString);
            if (!json.getBoolean("success")) {
                String errors = json.getString("errors");
                throw new ServerException(errors);
            }
            if (json.has("data")) {
                result = json.get("data");
            }
        } catch (JSONException e) {
            throw new APIException();
        }

        return result;
    }

    protected String uploadFile(String location, File file, String serverPath)
            throws HttpException {
            return "pass";
    }

    /**
     * Reads the whole entity body as UTF-8 text. Errors are logged rather than thrown, so the
     * caller gets whatever was read, possibly an empty string.
     */
    protected String retrieveInputStream(HttpEntity httpEntity) {
        httpEntity.getContentLength();
        // 创建一个Buffer字符串
        StringBuffer stringBuffer = new StringBuffer();

        // try-with-resources closes the reader, and with it the entity's stream, on every path.
        try (InputStreamReader inputStreamReader = new InputStreamReader(
                    httpEntity.getContent(), "UTF-8")) {

            char[] buffer = new char[1024];

            int count;
            // 每次循环读取BUFFER长度缓冲数据,到stringBuffer中
            while ((count = inputStreamReader.read(buffer, 0, buffer.length - 1)) > 0) {
                stringBuffer.append(buffer, 0, count);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return stringBuffer.toString();
    }

    /**
     * Loads a cache file as UTF-8 text. A missing file yields an empty string, so callers cannot
     * tell it from an empty file; any other failure becomes ReadCacheException.
     */
    protected String readFromCache(String filename) throws ReadCacheException {
        String retVal = "";

        FileInputStream fin;
        try {
            fin = new FileInputStream(filename);

            // available() is taken as the file size, and the buffer is filled by a single read
            // call.
            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);

            retVal = EncodingUtils.getString(buffer, "UTF-8");

            fin.close();

        }catch (FileNotFoundException e){

        }
        catch (Exception e) {
            throw new ReadCacheException();
        }

        return retVal;
    }

    /**
     * Creates or overwrites the file at filename with content encoded as UTF-8. IO errors are
     * printed and swallowed, so the caller gets no sign that a write failed.
     */
    protected void writeToCache(String filename, String content) {
        File file = new File(filename);
        //将JSON数据写入文件中
        try (OutputStream outstream = new FileOutputStream(file)) {
            OutputStreamWriter out = new OutputStreamWriter(outstream, "UTF-8");
            out.write(content);
            // Closing the writer flushes characters still held in its encoder before
            // try-with-resources closes the stream; without this the file could be left short.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
