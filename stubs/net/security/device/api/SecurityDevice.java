// Stand-in for the device-fingerprint SDK, which no registry serves: init answers 10000 for a
// non-empty app key and an error code otherwise; the token then carries that result.
package net.security.device.api;

import android.content.Context;

public class SecurityDevice {
	private static final SecurityDevice INSTANCE = new SecurityDevice();

	private volatile SecurityToken token;

	public static SecurityDevice getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appKey, SecurityInitListener listener) {
		SecurityToken result = new SecurityToken();
		result.code = appKey == null || appKey.isEmpty() ? 10001 : 10000;
		token = result;
		listener.onInitFinish(result.code);
	}

	/** null before init */
	public SecurityToken getDeviceToken() {
		return token;
	}
}
