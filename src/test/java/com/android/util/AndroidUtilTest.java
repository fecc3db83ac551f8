/*
 * Checks, with Robolectric, the device and app info that AndroidUtil reads: IMEI and IMSI from the
 * shadowed TelephonyManager, the Android ID, and the test app's version name and code. The static
 * useCache flag lives across tests, so the @After method turns it off again after each one.
 */
package com.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));

	@After
	public void noCache() {
		AndroidUtil.useCache = false;
	}

	@Test
	public void deviceAndAppInfo() {
		telephony.setDeviceId("imei-1");
		telephony.setSubscriberId("imsi-1");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		assertEquals("imei-1", AndroidUtil.getIMEI(app));
		assertEquals("imsi-1", AndroidUtil.getIMSI(app));
		assertEquals("android-id", AndroidUtil.getAndroidID(app));
		assertEquals("1.0", AndroidUtil.getVersionName(app));
		assertEquals(1, AndroidUtil.getVersionCode(app));
	}

	@Test
	public void imeiFollowsUseCacheAndNullRules() {
		telephony.setDeviceId("imei-1");
		AndroidUtil.getIMEI(app);
		AndroidUtil.useCache = true;
		telephony.setDeviceId("imei-2");
		// With useCache on, the value stored by the earlier call is returned, even though the
		// device now reports imei-2.
		assertEquals("imei-1", AndroidUtil.getIMEI(app));

		AndroidUtil.useCache = false;
		telephony.setDeviceId(null);
		// A null device id comes back as an empty string, not null.
		assertEquals("", AndroidUtil.getIMEI(app));
		// an empty stored value is asked for again, even with useCache
		AndroidUtil.useCache = true;
		telephony.setDeviceId("imei-3");
		assertEquals("imei-3", AndroidUtil.getIMEI(app));
	}

	@Test
	public void androidIdFallsBackToSystemSetting() {
		ContentResolver resolver = app.getContentResolver();
		// An empty secure ANDROID_ID counts as missing, so the value from the system setting is
		// returned instead.
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "");
		Settings.System.putString(resolver, Settings.System.ANDROID_ID, "system-id");
		assertEquals("system-id", AndroidUtil.getAndroidID(app));
	}
}
