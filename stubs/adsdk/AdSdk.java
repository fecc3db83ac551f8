// Stand-in for the ad SDK that GMAdManagerHolder starts, which no registry serves: it keeps and
// logs what it was started with, and shows no ads.
package adsdk;

import android.content.Context;
import android.util.Log;

public class AdSdk {
	public static String appId;
	public static String appName;
	public static boolean debug;

	public static void init(Context context, String appId, String appName, boolean debug) {
		AdSdk.appId = appId;
		AdSdk.appName = appName;
		AdSdk.debug = debug;
		Log.i("AdSdk", "ad SDK started: appId=" + appId + ", appName=" + appName + ", debug=" + debug);
	}
}
