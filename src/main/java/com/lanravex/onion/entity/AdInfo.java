/*
 * Holds one advertisement record, filled either through setters or in one step from a database
 * cursor row. The cursor constructor maps eleven columns by position and passes the text at
 * columns 9 and 10 through getDate, so the query that feeds it must return its columns in exactly
 * that order.
 */
package com.lanravex.onion.entity;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdInfo implements Serializable {

private static final long serialVersionUID = -2714865845316832004L;

public int mId;
public int mAdsno;
public int mOpenmode;
public String mOpenContent;
public String mContent;
public String mPicture;
public int mAdsType;
public int mWaitTime;
public int mNextTime;
public Date mStarttime;
public Date mEndtime;

@SuppressLint("SimpleDateFormat")
private Date getDate(String date) {
Date d1 = null;
try {
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
d1 = sdf.parse(date);
} catch (ParseException e) {
 // an unparsable date is left as null
}
return d1;
}

public AdInfo() {

}

/**
 * The cursor must already sit on a valid row. Column 4 goes to the picture and column 5 to the
 * content, which is the reverse of the field declaration order.
 */
public AdInfo(Cursor rs) {
mId = rs.getInt(0);
mAdsno = rs.getInt(1);
mOpenmode = rs.getInt(2);
mOpenContent = rs.getString(3);
mPicture = rs.getString(4);
mContent = rs.getString(5);
mAdsType = rs.getInt(6);
mWaitTime =rs.getInt (7);
mNextTime =rs.getInt(8);
mStarttime =getDate(rs.getString(9));
mEndtime =getDate(rs.getString(10));

}

public int getId() {
return mId;
}

public void setId(int value) {
this.mId = value;
}

public int getAdsno() {
return this.mAdsno;
}

public void setAdsno(int value) {
this.mAdsno = value;
}

public int getOpenmode() {
return this.mOpenmode;
}

public void setOpenmode(int value) {
this.mOpenmode = value;
}

public String getOpenContent() {
return this.mOpenContent;
}

public void setOpenContent(String value) {
this.mOpenContent = value;
}

public String getContent() {
return this.mContent;
}

public void setContent(String value) {
this.mContent = value;
}

public String getPicture() {
return this.mPicture;
}

public void setPicture(String value) {
this.mPicture = value;
}

public int getAdsType() {
return this.mAdsType;
}

public void setAdsType(int value) {
this.mAdsType = value;
}

public int getWaitTime() {
return this.mWaitTime;
}

public void setWaitTime(int value) {
this.mWaitTime = value;
}

public int getNextTime() {
return this.mNextTime;
}

public void setNextTime(int value) {
this.mNextTime = value;
}

public Date getStarttime() {
return mStarttime;
}

public void setStarttime(Date value) {
this.mStarttime = value;
}

public Date getEndtime() {
return mEndtime;
}

public void setEndtime(Date value) {
this.mEndtime = value;
}

}
