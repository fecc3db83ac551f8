/*
 * Runs process start-up in a fixed order. It reads or creates a persistent launch id, loads
 * resource configuration, initialises helpers, starts an asynchronous fetch of ad timing settings
 * and records a launch event. It then initialises a device security SDK, checks its token on a
 * background thread and finally sets up the ad manager. AppConst.init must come before
 * loadGameConfig, because that method reads baseServerUrl and platform. loadGameConfig returns at
 * once and overwrites AppConst timing fields later on an OkHttp thread, so early readers see the
 * defaults.
 */
package com.game.ad;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.util.AndroidUtil;
import com.android.util.SharedPreferenceUtil;
import com.game.AppConst;
import com.game.ad.config.GMAdManagerHolder;
import com.game.ad.util.AppTrackUtil;
import com.game.util.AppUtil;

import java.io.IOException;
import java.util.UUID;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class App extends Application {
	private static String TAG = "com.game.ad.App";

    public static String LAUNCH_UUID;
    public static final String SHARED_NAME = "app-data";

	@Override
	public void onCreate() {
		super.onCreate();

		//读取已保存的启动标识，没有则生成并保存
		LAUNCH_UUID = SharedPreferenceUtil.get(this,SHARED_NAME, "launchId", null);
		if(LAUNCH_UUID == null || LAUNCH_UUID.isEmpty()){
            // Removing the four hyphens from the 36-character UUID leaves 32 hex characters. The
            // id is saved and read back on every later start, so it stays the same across launches
            // until the stored data is cleared.
            LAUNCH_UUID = UUID.randomUUID().toString().replace("-","");
            SharedPreferenceUtil.set(this,SHARED_NAME, "launchId",LAUNCH_UUID);
        }

        // Must precede loadGameConfig below, which reads baseServerUrl and platform, and the SDK
        // init, which reads aliyun_appkey; all of them are null until this call.
        AppConst.init(this);

		//初始化
        AppUtil.initContext(this);
        AppUtil.loadOAID(null, null, true);
        loadGameConfig(this);

        AppTrackUtil.init(this);
		AppTrackUtil.recordData(0, "启动游戏", "");

        // 初始化阿里云设备指纹
        SecurityDevice.getInstance().init(this, AppConst.aliyun_appkey, initResult -> {
            Log.i(TAG, "AliyunDevice App->onCreate: " + initResult);
        });
        // Waits 2.5 seconds off the main thread before requesting the token, so the asynchronous
        // init started just above has had time to run; the result is only logged.
        new Thread(){
            @Override
            public void run() {
                try {
                    // An interrupt only shortens the wait; the token is still requested
                    // afterwards.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
                if (securityToken != null) {
                    // Only code 10000 is logged as success; any other code is logged as an error
                    // together with its value.
                    if (10000 == securityToken.code) {
                        Log.d("AliyunDevice", "AliyunDevice token obtained");
                    } else {
                        Log.e("AliyunDevice", "AliyunDevice getDeviceToken error, code: " + securityToken.code);
                    }
                } else {
                    Log.e("AliyunDevice", "AliyunDevice getDeviceToken is null.");
                }
            }
        }.start();

		//穿山甲初始化
		GMAdManagerHolder.init(this);
	}
	
	//加载广告配置
	public static void loadGameConfig(Context context) {
	    
	    // If the package lookup fails, the form carries the fallbacks: "0" for versionCode and "0"
	    // for versionName.
	    int versionCode = AndroidUtil.getVersionCode(context);
	    String versionName = AndroidUtil.getVersionName(context);
	    String gameConfigUrl = AppConst.baseServerUrl+"/config/gameConfig";
	    String tag = AppConst.platform;
		
		// A new client is built on every call; enqueue sends the form asynchronously and this
		// method returns before any response arrives.
		OkHttpClient client = new OkHttpClient();
		FormBody formBody = new FormBody.Builder()
				.add("tag",tag)
				.add("versionCode", Integer.toString(versionCode))
				.add("versionName", versionName)
				.build();
		Request request = new Request.Builder().url(gameConfigUrl).post(formBody).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// On network failure nothing is assigned, so the current AppConst timing values
				// stay in force.
				Log.d(TAG,"loadGameConfig onFailure");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// A body that is not valid JSON makes the constructor below throw into the catch,
				// so no field changes.
				String jsonStr = response.body().string();
				Log.d(TAG,"loadGameConfig onResponse="+jsonStr);

				//设置广告展示策略
				try {
					JSONObject json = new JSONObject(jsonStr);
					AppConst.maxRewardedRetryTimes = json.optInt("maxRewardedRetryTimes",3);
					// Only values of at least 3000 are taken; for example, 2000 leaves the
					// previous value in place, while 5000 replaces it.
					int retryMs = json.optInt("maxRewardedRetryMs",3000);
					if(retryMs >= 3000) {
						AppConst.maxRewardedRetryMs = retryMs;
					}

					// A missing key gives 3000, and values under 1000 are raised to 1000; for
					// example, 400 becomes 1000.
					AppConst.maxFeedInterval = json.optInt("maxFeedInterval", 3000);
					if(AppConst.maxFeedInterval < 1000){
						AppConst.maxFeedInterval = 1000;
					}

					AppConst.maxInterFullInterval = json.optInt("maxInterFullInterval", 3000);
					if(AppConst.maxInterFullInterval < 1000){
						AppConst.maxInterFullInterval = 1000;
					}

					// A missing key gives 10000, and anything below 7000 is raised to that floor.
					AppConst.maxRewardedTimeOutMs = json.optInt("maxRewardedTimeOutMs",10000);
					if(AppConst.maxRewardedTimeOutMs < 7000){
						AppConst.maxRewardedTimeOutMs = 7000;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
}
