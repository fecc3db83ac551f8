/*
 * Runs the app's game-server calls against a MockWebServer: the loadGameConfig form post and how
 * its JSON answer sets the AppConst ad timing fields, a failed request, the launch tracking
 * event's form, and loadOAID's cache rule. @Before sets three timing fields to -1, so a field
 * still at -1 shows that no answer was applied.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.AppConst;
import com.game.ad.util.AppTrackUtil;
import com.game.util.AppUtil;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game server's calls, with MockWebServer answering for it. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
	@Rule
	public final MockWebServer server = new MockWebServer();

	private final App app = (App) RuntimeEnvironment.getApplication();

	@Before
	public void pointAtServer() {
		AppConst.baseServerUrl = "http://127.0.0.1:" + server.getPort();
		AppConst.maxRewardedRetryTimes = -1;
		AppConst.maxFeedInterval = -1;
		AppConst.maxRewardedTimeOutMs = -1;
	}

	/**
	 * Polls every 50 ms for up to 100 tries, about 5 s, and fails the test if done is still false.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private RecordedRequest loadGameConfig(String answer) throws InterruptedException {
		// Reset here as well as in @Before, so a second call within one test also waits for its
		// own answer.
		AppConst.maxRewardedTimeOutMs = -1;
		server.enqueue(new MockResponse().setBody(answer));
		App.loadGameConfig(app);
		RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
		// maxRewardedTimeOutMs is the last field that an answer sets
		await(() -> AppConst.maxRewardedTimeOutMs != -1);
		return request;
	}

	@Test
	public void gameConfigPostsFormAndAppliesAnswer() throws Exception {
		RecordedRequest request = loadGameConfig("{\"maxRewardedRetryTimes\":5,\"maxRewardedRetryMs\":4000,"
				+ "\"maxFeedInterval\":2000,\"maxInterFullInterval\":2500,\"maxRewardedTimeOutMs\":8000}");
		assertEquals("/config/gameConfig", request.getPath());
		// The form carries only the platform tag and the test app's version code and name.
		assertEquals("tag=android&versionCode=1&versionName=1.0", request.getBody().readUtf8());
		assertEquals(5, AppConst.maxRewardedRetryTimes);
		assertEquals(4000, AppConst.maxRewardedRetryMs);
		assertEquals(2000, AppConst.maxFeedInterval);
		assertEquals(2500, AppConst.maxInterFullInterval);
		assertEquals(8000, AppConst.maxRewardedTimeOutMs);
	}

	@Test
	public void gameConfigMinimumsAndDefaults() throws Exception {
		AppConst.maxRewardedRetryMs = 4500;
		loadGameConfig("{\"maxRewardedRetryMs\":2999,\"maxFeedInterval\":999,"
				+ "\"maxInterFullInterval\":10,\"maxRewardedTimeOutMs\":6999}");
		// Values below the minimum are raised: 999 and 10 become 1000, and 6999 becomes 7000. The
		// missing retry count becomes 3, and 2999 leaves the earlier 4500 in place.
		assertEquals(3, AppConst.maxRewardedRetryTimes);
		assertEquals(4500, AppConst.maxRewardedRetryMs);
		assertEquals(1000, AppConst.maxFeedInterval);
		assertEquals(1000, AppConst.maxInterFullInterval);
		assertEquals(7000, AppConst.maxRewardedTimeOutMs);

		// An empty object gives the defaults: 3000 for the retry gap and both intervals, and 10000
		// for the timeout.
		loadGameConfig("{}");
		assertEquals(3000, AppConst.maxRewardedRetryMs);
		assertEquals(3000, AppConst.maxFeedInterval);
		assertEquals(3000, AppConst.maxInterFullInterval);
		assertEquals(10000, AppConst.maxRewardedTimeOutMs);
	}

	@Test
	public void failedGameConfigIsLoggedAndChangesNothing() throws Exception {
		// With the server shut down the call fails; the failure is only logged, and the fields
		// keep the -1 from @Before.
		server.shutdown();
		App.loadGameConfig(app);
		await(() -> AppTest.logged("loadGameConfig onFailure"));
		assertEquals(-1, AppConst.maxRewardedRetryTimes);
		assertEquals(-1, AppConst.maxFeedInterval);
		assertEquals(-1, AppConst.maxRewardedTimeOutMs);
	}

	@Test
	public void launchEventPostsItsFields() throws Exception {
		// Set directly because appTrackUrl was built from baseServerUrl at start, before @Before
		// changed the port.
		AppConst.appTrackUrl = server.url("/app/track").toString();
		AppTrackUtil.init(app);
		AppTrackUtil.recordData(0, "启动游戏", "");
		RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
		assertEquals("/app/track", request.getPath());
		assertEquals("type=0&event=" + URLEncoder.encode("启动游戏", "UTF-8") + "&data=&launchId=" + App.LAUNCH_UUID
				+ "&oaid=" + AppUtil.OAID + "&tag=android&versionCode=1", request.getBody().readUtf8());
	}

	@Test
	public void loadOAIDFollowsUseCache() {
		String[] told = new String[1];
		AppUtil.OAID = "held";
		AppUtil.loadOAID(null, oaid -> told[0] = oaid, true);
		assertEquals("held", told[0]);
		AppUtil.loadOAID(null, oaid -> told[0] = oaid, false);
		String device = told[0];
		// Without the cache, the OAID service is asked and returns the device's own id, not
		// "held".
		assertNotEquals("held", device);

		// An empty OAID is fetched again even with useCache on, and the result is the same id
		// fetched above.
		AppUtil.OAID = "";
		AppUtil.loadOAID(null, null, true);
		assertEquals(device, AppUtil.OAID);
	}
}
