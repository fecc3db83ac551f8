/*
 * Reads device identifiers and app and system version data through a Context, turning every
 * failure into a default instead of throwing. The three identifier getters share one pattern: when
 * useCache is true and the static field already holds a non-empty value, they return it without
 * asking the system. Otherwise they query again, overwrite the field and return it, so the field
 * holds the latest value even with caching off. They print any exception and return "", and none
 * of the three returns null.
 */
package com.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class AndroidUtil {
	/**
	 * When false, every identifier call queries the system again; when true, a stored non-empty
	 * value is reused, but an empty one still triggers a fresh query.
	 */
	public static boolean useCache;
	
	/**
	 * Last value read by the matching getter; starting empty means the first call always queries.
	 */
	private static String _IMEI = "";
	private static String _IMSI = "";
	private static String _ANDROID_ID = "";
	
	/**
	 * 获取 IMEI
	 */
	@SuppressLint("MissingPermission")
	public static final String getIMEI(Context context) {
		if (useCache && _IMEI != null && !_IMEI.isEmpty()) {
			return _IMEI;
		}
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// With no telephony service the method returns "" but leaves the previously stored
			// value in place.
			if (tm == null) {
				return "";
			}
			
			_IMEI = tm.getDeviceId();
			if (_IMEI == null) {
				_IMEI = "";
			}
			return _IMEI;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * 获取 IMSI
	 */
	@SuppressLint({"HardwareIds","MissingPermission"})
	public static String getIMSI(Context context) {
		if (useCache && _IMSI != null && !_IMSI.isEmpty()) {
			return _IMSI;
		}
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return "";
			}
			
			_IMSI = tm.getSubscriberId();
			if (_IMSI == null) {
				_IMSI = "";
			}
			return _IMSI;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
     * 获取 AndroidID
     */
    public static String getAndroidID(Context ctx) {
    	if (useCache && _ANDROID_ID != null && !_ANDROID_ID.isEmpty()) {
			return _ANDROID_ID;
		}
		try {
			// The System table is only consulted when the Secure lookup yields null or an empty
			// string; if both fail, the field ends as "".
			_ANDROID_ID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (_ANDROID_ID == null || _ANDROID_ID.isEmpty()) {
				_ANDROID_ID = Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);
			}
			if (_ANDROID_ID == null) {
				_ANDROID_ID = "";
			}
			return _ANDROID_ID;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
    }
	
    /**
     * 当前版本
     */
    public static String getVersionName(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing package, gives "0" rather than an exception.
			return "0";
		}
	}
    
    public static int getVersionCode(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// Zero on failure, so callers cannot tell a failed lookup from a real version code of
			// 0.
			return 0;
		}
	}
    
    /**系统版本号*/
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    
    /**手机型号*/
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }
    
    /**手机厂商*/
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }
}
