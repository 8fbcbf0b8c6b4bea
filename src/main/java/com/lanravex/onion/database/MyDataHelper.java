/*
 * Keeps cameras, police, police areas, toll stations, service areas and ads in tables of one
 * private SQLite file, and converts between the entity classes and table rows. The constructor
 * must run first, because it creates any missing table. After that, every method opens its own
 * handle through getDb, does one insert, query or delete, and closes the handle, so no connection
 * is held between calls. Each kind follows the same pattern: an append that unpacks an entity into
 * columns, a list-all read and a by-id read that build entities from a cursor, and a delete-one
 * and a delete-all.
 */
package com.lanravex.onion.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.lanravex.onion.entity.AdInfo;
import com.lanravex.onion.entity.CameraInfo;
import com.lanravex.onion.entity.PoliceAreaInfo;
import com.lanravex.onion.entity.PoliceInfo;
import com.lanravex.onion.entity.ServiceareaInfo;
import com.lanravex.onion.entity.TollStationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyDataHelper {

	/**
	 * Any Context works here. It is used only to open the database file, and the helper keeps it
	 * for as long as the helper lives.
	 */
	private Context mActivity;

	/**
	 * Creates each table with IF NOT EXISTS, so building the helper again leaves existing tables
	 * and their rows untouched. A table that already exists keeps its old columns even if a
	 * statement here is changed.
	 */
	public MyDataHelper(Context mActivity) {
		this.mActivity = mActivity;
		String sql;
		SQLiteDatabase db = getDb();
		// Besides the integer id primary key, each table has a composite UNIQUE key over its
		// content and coordinates. The same point added again under a different id is therefore
		// still rejected.
		sql = "CREATE TABLE IF NOT EXISTS camera (id INTEGER PRIMARY KEY NOT NULL, CodeName VARCHAR(16) , Summary VARCHAR(128) NOT NULL, Rote INTEGER, Longitude REAL NOT NULL, Latitude REAL NOT NULL,CONSTRAINT \"UK_CAMERA\" UNIQUE (\"CodeName\", \"Summary\", \"Longitude\", \"Latitude\"))";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS police (id INTEGER PRIMARY KEY NOT NULL, Name VARCHAR(30) , Address VARCHAR(128) NOT NULL , Tel VARCHAR(20) NOT NULL, Longitude REAL NOT NULL, Latitude REAL NOT NULL,CONSTRAINT \"UK_POLICE\" UNIQUE (\"Name\", \"Address\", \"Longitude\", \"Latitude\"))";
		db.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS policearea (id INTEGER PRIMARY KEY NOT NULL, Name VARCHAR(30)  NOT NULL , Tel VARCHAR(20) NOT NULL, StartLongitude REAL NOT NULL, StartLatitude REAL NOT NULL,EndLongitude REAL NOT NULL, EndLatitude REAL NOT NULL,CONSTRAINT \"UK_POLICE\" UNIQUE (\"Name\",  \"Tel\", \"StartLongitude\", \"StartLatitude\", \"EndLongitude\", \"EndLatitude\"))";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS tollstation (id INTEGER PRIMARY KEY NOT NULL, Name VARCHAR(50)  NOT NULL, Longitude REAL NOT NULL, Latitude REAL NOT NULL,CONSTRAINT \"UK_CAMERA\" UNIQUE (\"Name\", \"Longitude\", \"Latitude\"))";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS servicearea (id INTEGER PRIMARY KEY NOT NULL, Name VARCHAR(30) , Address VARCHAR(128) NOT NULL, Summary VARCHAR(256) NOT NULL , Tel VARCHAR(20) NOT NULL, Longitude REAL NOT NULL, Latitude REAL NOT NULL,CONSTRAINT \"UK_POLICE\" UNIQUE (\"Name\", \"Address\", \"Longitude\", \"Latitude\"))";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS breaklaw (id INTEGER PRIMARY KEY NOT NULL, Content VARCHAR(300)  NOT NULL, Longitude REAL NOT NULL, Latitude REAL NOT NULL,Alertime VARCHAR(30),CONSTRAINT \"UK_POLICE\" UNIQUE (\"Content\", \"Longitude\", \"Latitude\"))";
		db.execSQL(sql);
		// Starttime and Endtime are declared DATETIME, but appendAd fills them with the text made
		// by DatetoString.
		sql = "CREATE TABLE IF NOT EXISTS ad (id INTEGER PRIMARY KEY NOT NULL,Adsno INTEGER NOT NULL,Openmode INTEGER NOT NULL, OpenContent VARCHAR(100),Picture VARCHAR(50),Content VARCHAR(500), AdsType INTEGER NOT NULL, WaitTime INTEGER, NextTime INTEGER,Starttime DATETIME,Endtime DATETIME,CONSTRAINT \"UK_POLICE\" UNIQUE (\"id\", \"OpenContent\", \"Picture\", \"Content\"))";
		db.execSQL(sql);
		// The handle is closed once the tables exist, and each later method reopens the file.
		db.close();
	}


	/*******************************************************
	 * Camera Function
	 * 
	 ********************************************************/
	public boolean appendCamera(CameraInfo info) throws SQLiteConstraintException {
		// Fields are passed in the long overload's parameter order: mRote before mSummary, and
		// latitude before longitude.
		return appendCamera(info.mId, info.mCodeName, info.mRote, info.mSummary, info.mLatitude, info.mLongitude);
	}


	/**
	 * The id is put explicitly, so row ids come from the caller and not from SQLite's automatic
	 * rowid. On a duplicate id, a repeated unique key or a null Summary, insert returns -1 instead
	 * of throwing. That result is not read, so the method returns true either way and any existing
	 * row stays as it was.
	 */
	public boolean appendCamera(int id,String Name, int Rote, String mSummary, double mLatitude, double mLongitude) throws SQLiteConstraintException {

		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("CodeName", Name);
		cv.put("Rote", Rote);
		cv.put("Summary", mSummary);
		cv.put("Latitude", mLatitude);
		cv.put("Longitude", mLongitude);
		SQLiteDatabase db = getDb();
		db.insert("camera", "", cv);
		db.close();
		return true;
	}

	public ArrayList<CameraInfo> getAllCamera() {

		ArrayList<CameraInfo> list = new ArrayList<CameraInfo>();

		SQLiteDatabase db = getDb();

		String[] column = new String[] { 
				"id", "CodeName", "Rote", "Summary", "Longitude", "Latitude" };
		String sortOrder = "id asc";

		// There is no selection, so every camera row is read in ascending id order. An empty table
		// gives an empty list, never null.
		Cursor cursor = db.query("camera", column, null, null, null, null, sortOrder);
		while (cursor.moveToNext()) {
			// The column array above fixes which columns, and in what order, the cursor offers to
			// CameraInfo's constructor for the current row.
			CameraInfo info = new CameraInfo(cursor);		
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


	/**
	 * The id must not be null, because toString is called on it. It is bound as text, and SQLite
	 * applies the column's integer affinity to it, so "42" matches id 42. Returns null when no row
	 * has that id. The primary key allows at most one match, so the sort order changes nothing.
	 */
	public CameraInfo getCamera(Long id) {
		String[] column = new String[] { "id", "CodeName", "Rote", "Summary", "Longitude", "Latitude" };
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		String sortOrder = "id asc";

		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("camera", column, whereString, whereArgs, null, null, sortOrder);

		CameraInfo info = null;
		if (cursor.moveToNext()) {
			info = new CameraInfo(cursor);
		}
		cursor.close();
		db.close();
		return info;
	}

	/**
	 * Deleting an id that is not present removes zero rows without any error.
	 */
	public void deleteCamera(Long id) {
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		SQLiteDatabase db = getDb();
		db.delete("camera", whereString, whereArgs);
		db.close();
	}
	/**
	 * A null where clause deletes every row, while the table itself remains.
	 */
	public void deleteAllCamera() {
		SQLiteDatabase db = getDb();
		db.delete("camera", null, null);
		db.close();
	}

	/*******************************************************
	 * Police Function
	 * 
	 ********************************************************/
	public boolean appendPolice(PoliceInfo info) throws SQLiteConstraintException {
		// The long overload expects address, then tel, then latitude, then longitude, and the
		// fields are passed in that order.
		return appendPolice(info.mId, info.mName, info.mAddress, info.mTel, info.mLatitude, info.mLongitude);
	}


	/**
	 * Address and Tel are NOT NULL in the schema, so a null in either makes insert return -1. The
	 * method still returns true in that case.
	 */
	public boolean appendPolice(int id,String Name, String mAddress, String mTel, double mLatitude, double mLongitude) throws SQLiteConstraintException {

		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("Name", Name);
		cv.put("Address", mAddress);
		cv.put("Tel", mTel);
		cv.put("Latitude", mLatitude);
		cv.put("Longitude", mLongitude);
		SQLiteDatabase db = getDb();
		db.insert("police", "", cv);
		db.close();

		return true;
	}

	public ArrayList<PoliceInfo> getAllPolice() {

		ArrayList<PoliceInfo> list = new ArrayList<PoliceInfo>();

		SQLiteDatabase db = getDb();

		String[] column = new String[] { 
				"id", "Name", "Address", "Tel", "Longitude", "Latitude" };
		String sortOrder = "id asc";

		// Every police row is read in ascending id order, and an empty table yields an empty list.
		Cursor cursor = db.query("police", column, null, null, null, null, sortOrder);
		while (cursor.moveToNext()) {
			PoliceInfo info = new PoliceInfo(cursor);
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


	/**
	 * Returns null when the id is absent. The id argument must be non-null.
	 */
	public PoliceInfo getPolice(Long id) {
		String[] column = new String[] { "id", "Name", "Address", "Tel", "Longitude", "Latitude" };
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		String sortOrder = "id asc";

		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("police", column, whereString, whereArgs, null, null, sortOrder);
		PoliceInfo info = null;
		if (cursor.moveToNext()) {
			info = new PoliceInfo(cursor);
		}
		cursor.close();
		db.close();
		return info;
	}
	public void deletePolice(Long id) {
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		SQLiteDatabase db = getDb();
		db.delete("police", whereString, whereArgs);
		db.close();
	}
	public void deleteAllPolice() {
		SQLiteDatabase db = getDb();
		db.delete("police", null, null);
		db.close();
	}


	/*******************************************************
	 * PoliceArea Function
	 * 
	 ********************************************************/
	public boolean appendPoliceArea(PoliceAreaInfo info) throws SQLiteConstraintException {
		// Start latitude, start longitude, end latitude and end longitude are passed in that
		// order, matching the overload's parameters.
		return appendPoliceArea(info.mId, info.mName, info.mTel, info.mStartLatitude, info.mStartLongitude, info.mEndLatitude,info.mEndLongitude);
	}


	/**
	 * A police area is stored as two coordinate pairs, a start point and an end point. Name, Tel
	 * and all four coordinates are NOT NULL, and together they form the unique key.
	 */
	public boolean appendPoliceArea(int Id, String Name, String mTel, double mStartLatitude, double mStartLongitude, double mEndLatitude, double mEndLongitude) throws SQLiteConstraintException {

		ContentValues cv = new ContentValues();
		cv.put("id", Id);
		cv.put("Name", Name);
		cv.put("Tel", mTel);
		cv.put("StartLatitude", mStartLatitude);
		cv.put("StartLongitude", mStartLongitude);
		cv.put("EndLatitude", mEndLatitude);
		cv.put("EndLongitude", mEndLongitude);

		SQLiteDatabase db = getDb();
		db.insert("policearea", "", cv);
		db.close();

		return true;
	}

	public ArrayList<PoliceAreaInfo> getAllPoliceArea() {

		ArrayList<PoliceAreaInfo> list = new ArrayList<PoliceAreaInfo>();

		SQLiteDatabase db = getDb();

		String[] column = new String[] { 
				"id", "Name", "Tel", "StartLongitude", "StartLatitude",  "EndLongitude", "EndLatitude" };
		String sortOrder = "id asc";

		// The cursor columns are the array above, with each longitude before its latitude, and
		// that is the order PoliceAreaInfo's constructor receives.
		Cursor cursor = db.query("policearea", column, null, null, null, null, sortOrder);
		while (cursor.moveToNext()) {
			PoliceAreaInfo info = new PoliceAreaInfo(cursor);
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


	/**
	 * Returns the single area with this id, or null when none matches.
	 */
	public PoliceAreaInfo getPoliceArea(Long id) {
		String[] column = new String[] { "id", "Name", "Tel", "StartLongitude", "StartLatitude", 
				"EndLongitude", "EndLatitude" };
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		String sortOrder = "id asc";

		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("policearea", column, whereString, whereArgs, null, null, sortOrder);
		PoliceAreaInfo info = null;
		if (cursor.moveToNext()) {
			info = new PoliceAreaInfo(cursor);
		}
		cursor.close();
		db.close();
		return info;
	}

	public void deletePoliceArea(Long id) {
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		SQLiteDatabase db = getDb();
		db.delete("policearea", whereString, whereArgs);
		db.close();
	}
	public void deleteAllPoliceArea() {
		SQLiteDatabase db = getDb();
		db.delete("policearea", null, null);
		db.close();
	}


	/*******************************************************
	 * TollStation Function
	 * 
	 ********************************************************/
	public boolean appendTollStation(TollStationInfo info) throws SQLiteConstraintException {
		// A toll station carries only an id, a name and one coordinate pair.
		return appendTollStation(info.mId, info.mName, info.mLatitude, info.mLongitude);
	}


	/**
	 * Name and both coordinates make up the unique key. Two stations with the same name at the
	 * same spot therefore clash even with different ids, and insert then returns -1 while this
	 * still returns true.
	 */
	public boolean appendTollStation(int Id,String Name,  double mLatitude, double mLongitude) throws SQLiteConstraintException {

		ContentValues cv = new ContentValues();
		cv.put("id", Id);
		cv.put("Name", Name);
		cv.put("Latitude", mLatitude);
		cv.put("Longitude", mLongitude);
		SQLiteDatabase db = getDb();
		db.insert("tollstation", "", cv);
		db.close();
		return true;
	}

	public ArrayList<TollStationInfo> getAllTollStation() {

		ArrayList<TollStationInfo> list = new ArrayList<TollStationInfo>();

		SQLiteDatabase db = getDb();

		String[] column = new String[] { 
				"id", "Name", "Longitude", "Latitude" };
		String sortOrder = "id asc";

		Cursor cursor = db.query("tollstation", column, null, null, null, null, sortOrder);
		while (cursor.moveToNext()) {
			TollStationInfo info = new TollStationInfo(cursor);
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


	/**
	 * Returns null when the id is absent. A null id throws when toString is called on it.
	 */
	public TollStationInfo getTollStation(Long id) {
		String[] column = new String[] { "id", "Name", "Longitude", "Latitude" };
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		String sortOrder = "id asc";

		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("tollstation", column, whereString, whereArgs, null, null, sortOrder);
		TollStationInfo info = null;
		if (cursor.moveToNext()) {
			info = new TollStationInfo(cursor);
		}
		cursor.close();
		db.close();
		return info;
	}

	public void deleteTollStation(Long id) {
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		SQLiteDatabase db = getDb();
		db.delete("tollstation", whereString, whereArgs);
		db.close();
	}
	public void deleteAllTollStation() {
		SQLiteDatabase db = getDb();
		db.delete("tollstation", null, null);
		db.close();
	}


	/*******************************************************
	 * ServiceArea Function
	 * 
	 ********************************************************/
	public boolean appendServicearea(ServiceareaInfo info) throws SQLiteConstraintException {
		// Summary is passed after Tel here, matching the long overload's parameter order and not
		// the table's column order.
		return appendServicearea(info.mId, info.mName, info.mAddress, info.mTel, info.mSummary, info.mLatitude,info.mLongitude);
	}


	/**
	 * Address, Summary and Tel are NOT NULL, while Name may be null. SQLite treats nulls in a
	 * UNIQUE key as distinct, so rows with a null Name never clash on that key.
	 */
	public boolean appendServicearea(int Id, String Name, String mAddress, String mTel, String mSummary, double mLatitude, 
			double mLongitude) throws SQLiteConstraintException {

		ContentValues cv = new ContentValues();
		cv.put("id", Id);
		cv.put("Name", Name);
		cv.put("Address", mAddress);
		cv.put("Tel", mTel);
		cv.put("Summary", mSummary);
		cv.put("Latitude", mLatitude);
		cv.put("Longitude", mLongitude);

		SQLiteDatabase db = getDb();
		db.insert("servicearea", "", cv);
		db.close();

		return true;
	}

	public ArrayList<ServiceareaInfo> getAllServicearea() {

		ArrayList<ServiceareaInfo> list = new ArrayList<ServiceareaInfo>();

		SQLiteDatabase db = getDb();

		String[] column = new String[] { 
				"id", "Name", "Address", "Tel", "Summary", "Longitude", "Latitude" };
		String sortOrder = "id asc";

		// Service areas come back in ascending id order, and an empty table gives an empty list.
		Cursor cursor = db.query("servicearea", column, null, null, null, null, sortOrder);
		while (cursor.moveToNext()) {
			ServiceareaInfo info = new ServiceareaInfo(cursor);
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


	public ServiceareaInfo getServicearea(Long id) {
		String[] column = new String[] { "id", "Name", "Address", "Tel", "Summary", "Longitude", "Latitude" };
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		String sortOrder = "id asc";

		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("servicearea", column, whereString, whereArgs, null, null, sortOrder);
		ServiceareaInfo info = null;
		if (cursor.moveToNext()) {
			info = new ServiceareaInfo(cursor);
		}
		cursor.close();
		db.close();
		return info;
	}

	public void deleteServicearea(Long id) {
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		SQLiteDatabase db = getDb();
		db.delete("servicearea", whereString, whereArgs);
		db.close();
	}
	public void deleteAllServicearea() {
		SQLiteDatabase db = getDb();
		db.delete("servicearea", null, null);
		db.close();
	}

	/**
	 * Formats with a zero-padded, 24-hour pattern in the default time zone, so a time of 2:05:09
	 * pm becomes "14:05:09". Fields run from largest to smallest, so comparing two such strings as
	 * text orders them by time. A new formatter is built on every call, so no SimpleDateFormat
	 * instance is shared between threads.
	 */
	private String DatetoString(Date date){    
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
		String datestr = sdf.format(date);  
		return datestr;
	} 
	/*******************************************************
	 * Ad Function
	 * 
	 ********************************************************/
	public boolean appendAd(AdInfo info) throws SQLiteConstraintException {
		// Both Date fields go through DatetoString before the insert, so an ad's time range is
		// stored as text.
		return appendAd(info.mId, info.mAdsno,info.mOpenmode,info.mOpenContent, info.mPicture, info.mContent,
				info.mAdsType,info.mWaitTime,info.mNextTime, DatetoString(info.mStarttime),DatetoString(info.mEndtime));
	}


	/**
	 * Adsno, Openmode and AdsType are NOT NULL. They arrive as int parameters, so they always have
	 * values. As with the other appends, a duplicate id makes insert return -1, but the method
	 * still returns true.
	 */
	public boolean appendAd(int Id,int Adsno, int Openmode, String OpenContent, String Picture, String Content,
			int AdsType,int WaitTime,int NextTime,String Starttime,String Endtime) throws SQLiteConstraintException {

		ContentValues cv = new ContentValues();
		cv.put("id", Id);
		cv.put("Adsno", Adsno);
		cv.put("Openmode", Openmode);
		cv.put("OpenContent", OpenContent);
		cv.put("Picture", Picture);
		cv.put("Content", Content);
		cv.put("AdsType", AdsType);
		cv.put("WaitTime", WaitTime);		
		cv.put("NextTime", NextTime);	
		cv.put("Starttime", Starttime);		
		cv.put("Endtime", Endtime);

		SQLiteDatabase db = getDb();
		db.insert("ad", "", cv);
		db.close();

		return true;
	}

	/**
	 * The column is declared Adsno, and SQLite matches identifiers case-insensitively, so "adsno"
	 * finds it. mAdsno+"" turns the number into text, and the integer-affinity column converts
	 * that text back for the comparison. Only ads in this Adsno group are returned, ordered by id.
	 */
	public ArrayList<AdInfo> getAllAd(int mAdsno) {

		ArrayList<AdInfo> list = new ArrayList<AdInfo>();

		SQLiteDatabase db = getDb();
		String whereString = "adsno=?";
		String whereArgs[]={mAdsno+""};		
		String[] column = new String[] { 
				"id", "Adsno", "Openmode", "OpenContent", "Picture", "Content",
				"AdsType","WaitTime", "NextTime", "Starttime", "Endtime" };
		String sortOrder = "id asc";

		Cursor cursor = db.query("ad", column, whereString, whereArgs, null, null, sortOrder);
		while (cursor.moveToNext()) {
			AdInfo info = new AdInfo(cursor);
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


	/**
	 * Looks an ad up by primary key, whatever its Adsno, and returns null when none matches.
	 */
	public AdInfo getAd(Long id) {
		String[] column = new String[] { "id", "Adsno", "Openmode", "OpenContent", "Picture", "Content",
				"AdsType","WaitTime", "NextTime", "Starttime", "Endtime" };
		String whereString = "id=?";
		String[] whereArgs = new String[] { id.toString() };
		String sortOrder = "id asc";

		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("ad", column, whereString, whereArgs, null, null, sortOrder);
		AdInfo info = null;
		if (cursor.moveToNext()) {
			info = new AdInfo(cursor);
		}
		cursor.close();
		db.close();
		return info;
	}
	/**
	 * Removes every ad whose Adsno equals the argument, not a single ad by id. The same
	 * case-insensitive column match and text-to-integer conversion apply as in getAllAd.
	 */
	public void deleteAds(int mAdsno) {
		String whereString = "adsno=?";
		String whereArgs[]={mAdsno+""};			
		SQLiteDatabase db = getDb();
		db.delete("ad", whereString, whereArgs);
		db.close();
	}
	/**
	 * Clears the ad table across all Adsno groups.
	 */
	public void deleteAllAd() {
		SQLiteDatabase db = getDb();
		db.delete("ad", null, null);
		db.close();
	}

	/**
	 * Opens the database file in the app's private storage, creating the file if it is absent. The
	 * returned handle belongs to the caller, and every method here closes it after its single
	 * operation.
	 */
	private SQLiteDatabase getDb() {
		return mActivity.openOrCreateDatabase("gsjjbasedata.db",
				Context.MODE_PRIVATE, null);
	}

}
