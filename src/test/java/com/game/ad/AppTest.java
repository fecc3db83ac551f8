/*
 * Checks what App.onCreate leaves behind. It makes a 32-hex-digit launch id and stores it under
 * launchId in the app-data preferences. It fills the AppConst fields from string resources and
 * loads an OAID. It logs the fingerprint init and, some time later, the token. It starts the ad
 * SDK with AppConst's values. Robolectric runs onCreate before each test, and one test calls it
 * again to see what happens to a stored id.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.game.AppConst;
import com.game.util.AppUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adsdk.AdSdk;

/** Robolectric creates App from the manifest and calls onCreate before each test, as Android does. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final App app = (App) RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("app-data", Context.MODE_PRIVATE);

	/**
	 * True if any captured log message equals msg exactly; ServerCallsTest also uses it to wait
	 * for a failure log.
	 */
	static boolean logged(String msg) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(msg));
	}

	@Test
	public void startMakesAndStoresLaunchId() {
		assertTrue(App.LAUNCH_UUID.matches("[0-9a-f]{32}"));
		assertEquals(App.LAUNCH_UUID, prefs.getString("launchId", null));
	}

	@Test
	public void laterStartKeepsStoredLaunchIdAndReplacesEmptyOne() {
		String first = App.LAUNCH_UUID;
		app.onCreate();
		assertEquals(first, App.LAUNCH_UUID);

		// An empty stored id is treated like a missing one, so the next onCreate makes a new id
		// and stores it.
		prefs.edit().putString("launchId", "").commit();
		app.onCreate();
		assertEquals(32, App.LAUNCH_UUID.length());
		assertNotEquals(first, App.LAUNCH_UUID);
		assertEquals(App.LAUNCH_UUID, prefs.getString("launchId", null));
	}

	@Test
	public void appConstHoldsEveryValueFromResources() throws Exception {
		Resources res = app.getResources();
		assertEquals("Game", AppConst.app_name);
		assertEquals("http://127.0.0.1:18080", AppConst.baseServerUrl);
		assertTrue(AppConst.is_debug);
		assertEquals(res.getBoolean(com.njbinglong.kxskd.R.bool.is_auth_apk), AppConst.is_auth_apk);
		// every other String field is the resource of its own name; an endpoint is baseServerUrl plus its path
		for (Field field : AppConst.class.getFields()) {
			// Only non-final String fields are compared, and each must equal the string resource
			// with the same name as the field.
			if (field.getType() != String.class || Modifier.isFinal(field.getModifiers())) {
				continue;
			}
			String name = field.getName();
			String value = res.getString(res.getIdentifier(name, "string", app.getPackageName()));
			if (name.endsWith("Url") && !name.equals("baseServerUrl")) {
				value = AppConst.baseServerUrl + value;
			}
			assertEquals(name, value, field.get(null));
		}
	}

	@Test
	public void startGetsOaid() {
		assertTrue(AppUtil.OAID.length() > 0);
	}

	@Test
	public void fingerprintInitThenTokenAreLogged() throws InterruptedException {
		assertTrue(logged("AliyunDevice App->onCreate: 10000"));
		// The token is logged only after a delay, so the test waits 3 s before it looks for the
		// message.
		Thread.sleep(3000);
		assertTrue(logged("AliyunDevice token obtained"));
	}

	@Test
	public void startStartsAdSdkWithAppConstValues() {
		assertEquals("5000001", AdSdk.appId);
		assertEquals("Game", AdSdk.appName);
		assertTrue(AdSdk.debug);
	}
}
