/*
 * Posts tracking events to the server as a form, adding the launch id, OAID, platform tag and app
 * version code to each event. init must store a context before recordData runs, because the
 * version code is read through it. The OAID is whatever AppUtil holds at call time, which is empty
 * if it has not loaded yet. The post runs on OkHttp's own threads, so recordData returns at once.
 */
package com.game.ad.util;

import android.content.Context;
import android.util.Log;

import com.android.util.AndroidUtil;
import com.game.AppConst;
import com.game.ad.App;
import com.game.util.AppUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppTrackUtil {
	private static String TAG = "AppTrackUtil";

	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	//上报打点事件
	public static void recordData(int type, String event, String data) {
		FormBody formBody = new FormBody.Builder()
				.add("type", Integer.toString(type))
				.add("event", event)
				.add("data", data)
				.add("launchId", App.LAUNCH_UUID)
				.add("oaid", AppUtil.OAID)
				.add("tag", AppConst.platform)
				.add("versionCode", Integer.toString(AndroidUtil.getVersionCode(mContext)))
				.build();
		Request request = new Request.Builder().url(AppConst.appTrackUrl).post(formBody).build();
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e(TAG, "recordData onFailure: " + e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				// The answer is not read, but closing it frees the connection.
				response.close();
			}
		});
	}
}
