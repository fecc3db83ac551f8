/*
 * Holds app-wide configuration as mutable static fields, which init(Context) fills from string and
 * boolean resources. Apart from the timing values and the two tag constants, the fields stay null
 * or false until init runs, so it must be called before anything reads them. The endpoint URLs are
 * built by prefixing baseServerUrl to a resource path. The timing fields start at the defaults
 * shown and are later overwritten by the server response handled in App.loadGameConfig.
 */
package com.game;

import android.content.Context;
import android.content.res.Resources;

import com.qq.e.R;

public class AppConst {
	/**
	 * Assigned in init before the five endpoint URLs, which are built from it.
	 */
	public static String baseServerUrl;
    public static String deviceReportUrl;
    public static String splashShowUrl;
    public static String adReportUrl;
    public static String appTrackUrl;
	public static String upgradeCheckUrl;

    public static String app_name;
	public static boolean is_auth_apk;
	public static boolean is_debug;
	public static String aliyun_appkey;

	public static String ad_app_id;
	public static String wechat_app_id;
	public static String platform;

	public static String splash_unit_id;
	public static String reward_horizontal_unit_id;
	public static String reward_vertical_unit_id;
	public static String feed_unit_id;
	public static String interstitial_unit_id;
	public static String interstitial_full_unit_id;
	public static String splash_fail_code_id;
	public static String banner_unit_id;
	public static String full_video_horizontal_unit_id;
	public static String full_video_vertical_unit_id;

	public static String provider_authorities;

	/**激励视频最多请求次数*/
	public static int maxRewardedRetryTimes = 3;
	/**激励视频请求周期*/
	public static int maxRewardedRetryMs = 3000;
	/**激励视频超时自动加载*/
	public static int maxRewardedTimeOutMs = 10000;
	/**信息流展示周期*/
	public static int maxFeedInterval = 3000;
	/**插屏展示周期*/
	public static int maxInterFullInterval = 3000;
	
	public static final String TAG_PRE = "TMediationSDK_DEMO_";
	public static final String TAG = "TTMediationSDK";

	/**
	 * Leaves the five timing fields untouched, so a later call reloads the resource values without
	 * undoing what the server config set.
	 */
	public static void init(Context context) {
		Resources resources = context.getResources();
		// app_name is read through a different resource class than every other value here.
		app_name = resources.getString(R.string.app_name);
		is_debug = resources.getBoolean(com.njbinglong.kxskd.R.bool.is_debug);
		is_auth_apk = resources.getBoolean(com.njbinglong.kxskd.R.bool.is_auth_apk);
		aliyun_appkey = resources.getString(com.njbinglong.kxskd.R.string.aliyun_appkey);

		ad_app_id = resources.getString(com.njbinglong.kxskd.R.string.ad_app_id);
		wechat_app_id = resources.getString(com.njbinglong.kxskd.R.string.wechat_app_id);

		splash_unit_id = resources.getString(com.njbinglong.kxskd.R.string.splash_unit_id);
		reward_horizontal_unit_id = resources.getString(com.njbinglong.kxskd.R.string.reward_horizontal_unit_id);
		reward_vertical_unit_id = resources.getString(com.njbinglong.kxskd.R.string.reward_vertical_unit_id);
		feed_unit_id = resources.getString(com.njbinglong.kxskd.R.string.feed_unit_id);
		interstitial_unit_id = resources.getString(com.njbinglong.kxskd.R.string.interstitial_unit_id);
		interstitial_full_unit_id = resources.getString(com.njbinglong.kxskd.R.string.interstitial_full_unit_id);
		splash_fail_code_id = resources.getString(com.njbinglong.kxskd.R.string.splash_fail_code_id);
		banner_unit_id = resources.getString(com.njbinglong.kxskd.R.string.banner_unit_id);
		full_video_horizontal_unit_id = resources.getString(com.njbinglong.kxskd.R.string.full_video_horizontal_unit_id);
		full_video_vertical_unit_id = resources.getString(com.njbinglong.kxskd.R.string.full_video_vertical_unit_id);

		platform = resources.getString(com.njbinglong.kxskd.R.string.platform);
		baseServerUrl = resources.getString(com.njbinglong.kxskd.R.string.baseServerUrl);
		// Plain string joining with no separator handling: base "A" plus path "/r" gives "A/r",
		// while "A/" plus "/r" gives "A//r".
		deviceReportUrl = baseServerUrl + resources.getString(com.njbinglong.kxskd.R.string.deviceReportUrl);
		splashShowUrl = baseServerUrl + resources.getString(com.njbinglong.kxskd.R.string.splashShowUrl);
		adReportUrl = baseServerUrl + resources.getString(com.njbinglong.kxskd.R.string.adReportUrl);
		appTrackUrl = baseServerUrl + resources.getString(com.njbinglong.kxskd.R.string.appTrackUrl);
		upgradeCheckUrl = baseServerUrl + resources.getString(com.njbinglong.kxskd.R.string.upgradeCheckUrl);
		provider_authorities = resources.getString(com.njbinglong.kxskd.R.string.provider_authorities);
	}
}
