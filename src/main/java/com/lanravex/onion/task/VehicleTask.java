/*
 * Runs one vehicle-service request in the background, chosen by the constructor's type: violation
 * records for a driver or for a vehicle, or saving a vehicle or driver as a user favourite. Query
 * inputs come by key from the first parameter set, and results land in the list fields read by the
 * getters. getType lets a shared listener tell which request finished. Any exception turns into
 * FAILED, with its message kept for getErrorMessage.
 */
package com.lanravex.onion.task;

import android.content.Context;

import com.lanravex.onion.api.User;
import com.lanravex.onion.api.Vehicle;
import com.lanravex.onion.entity.DriverBreaklawInfo;
import com.lanravex.onion.entity.DriverInfo;
import com.lanravex.onion.entity.MotorBreaklawInfo;
import com.lanravex.onion.entity.MotorInfo;
import com.lanravex.onion.entity.UserFavoriteInfo;
import com.lanravex.onion.task.framework.GenericTask;
import com.lanravex.onion.task.framework.TaskParams;
import com.lanravex.onion.task.framework.TaskResult;

import java.util.List;

public class VehicleTask extends GenericTask {

	/**
	 * Type codes passed to the constructor and compared against mType in _doInBackground.
	 */
	public static int KEY_TYPE_ADD							= 0;
	public static int KEY_TYPE_MOTOR_BREAKLAW				= 1;
	public static int KEY_TYPE_DRIVER_BREAKLAW				= 2;
	
	Context mContext 					= null;
	int mType							= 0;
	String mError 						= "";
	/**
	 * Only the list for the chosen type is filled; the other stays null.
	 */
	List<MotorBreaklawInfo> mMotorBreaklawList 	= null;
	List<DriverBreaklawInfo> mDriverBreaklawList 	= null;
	MotorBreaklawInfo mInfo 			= null;
	
	Vehicle api = new Vehicle();
	
	public VehicleTask(Context context, int type) {
		mContext = context;
		mType = type;
	}
	
	public String getErrorMessage() {
		return mError;
	}

	public List<MotorBreaklawInfo> getMotorBreaklawList() {
		return mMotorBreaklawList;
	}
	
	public List<DriverBreaklawInfo> getDriverBreaklawList() {
		return mDriverBreaklawList;
	}
	
	public int getType() {
		return mType;
	}
	
	@Override
	protected TaskResult _doInBackground(TaskParams... params) {
		
		TaskParams param = params[0];
		
		try {
			
			// A type other than the three codes matches no branch, and the task still returns OK.
			if( mType == KEY_TYPE_DRIVER_BREAKLAW ) 
			{
				int user = param.getInt("user");
				String xm = param.getString("xm");
				String sfzmhm = param.getString("sfzmhm");
				String dabh = param.getString("dabh");
				String device_id = param.getString("device_id"); 
				
				mDriverBreaklawList = api.getDriverBreaklawList(user,xm, sfzmhm, dabh, device_id);
			}
			else if( mType == KEY_TYPE_MOTOR_BREAKLAW )
			{
				int user = param.getInt("user");
				String hpzl = param.getString("hpzl");
				String hphm = param.getString("hphm");
				String clsbdm = param.getString("clsbdm");
				String device_id = param.getString("device_id"); 
				
				mMotorBreaklawList = api.getMotorBreaklawList(user, hpzl, hphm, clsbdm, device_id);
			}
			else if( mType == KEY_TYPE_ADD )
			{
				// A favourite keeps what ViolateActivity fills its form with again: a vehicle's
				// plate type as the spinner shows it, plate and vehicle number; a driver's name,
				// id card and file number.
				Object info = param.get("info");
				if (info instanceof MotorInfo) {
					MotorInfo motor = (MotorInfo) info;
					// The plate type is stored as one of two labels: small when the type equals
					// KEY_TYPE_SMALL, large for every other value.
					new User().addFavorite(motor.getUser(), UserFavoriteInfo.KEY_TYPE_MOTOR,
							motor.getType() == MotorInfo.KEY_TYPE_SMALL ? "小型车" : "大型车",
							motor.getPlateNo(), motor.getVehicleNo());
				} else {
					// Anything that is not a MotorInfo is treated as a driver. Any other type
					// fails this cast and ends in the catch as FAILED.
					DriverInfo driver = (DriverInfo) info;
					new User().addFavorite(driver.getUser(), UserFavoriteInfo.KEY_TYPE_DRIVER,
							driver.getName(), driver.getIdcard(), driver.getFN());
				}
			}
		} catch (Exception e) {
			mError = e.getMessage();
			return TaskResult.FAILED;
		}
		return TaskResult.OK;
	}
}
