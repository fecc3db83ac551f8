package com.game.ad;

import com.game.AppConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, not a test of the suite: Robolectric creates App from the manifest and
 * calls onCreate, then this waits for its background work and prints the ad timing that the game
 * config set. The README's start command runs it against stubs/GameServer.java with Android's log
 * on the terminal.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws InterruptedException {
		// the fingerprint token is checked 2.5 s after onCreate
		Thread.sleep(3500);
		System.out.println("AppConst after loadGameConfig: maxRewardedRetryTimes=" + AppConst.maxRewardedRetryTimes
				+ " maxRewardedRetryMs=" + AppConst.maxRewardedRetryMs + " maxFeedInterval=" + AppConst.maxFeedInterval
				+ " maxInterFullInterval=" + AppConst.maxInterFullInterval
				+ " maxRewardedTimeOutMs=" + AppConst.maxRewardedTimeOutMs);
	}
}
