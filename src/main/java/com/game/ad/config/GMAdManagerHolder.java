/*
 * Starts the ad SDK with AppConst's app id, app name and debug flag, which are read at call time.
 */
package com.game.ad.config;

import android.content.Context;

import com.game.AppConst;

import adsdk.AdSdk;

public class GMAdManagerHolder {
	//启动广告 SDK
	public static void init(Context context) {
		AdSdk.init(context, AppConst.ad_app_id, AppConst.app_name, AppConst.is_debug);
	}
}
