/*
 * Drives the today's-matches screen in four network cases: online with a file served by a local
 * HTTP server, a download answered with 404, offline with a cached file, and offline without one.
 * Requests reach the local server because the http proxy properties point at it, and stopServer
 * clears them after each test. Two tests check that destroying the screen ends its Timer thread by
 * comparing live Timer threads with a snapshot. The last test drives the kickoff countdown
 * directly.
 */
package com.alvotec.footballcup2014;

import static com.alvotec.footballcup2014.TestSupport.cachedFile;
import static com.alvotec.footballcup2014.TestSupport.flag;
import static com.alvotec.footballcup2014.TestSupport.idleUntil;
import static com.alvotec.footballcup2014.TestSupport.text;
import static com.alvotec.footballcup2014.TestSupport.timerThreads;
import static com.alvotec.footballcup2014.TestSupport.today;
import static com.alvotec.footballcup2014.TestSupport.writeScoreFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TodayMatchTest {
	/**
	 * Herzegovina is stored under its short name so the tests can check the longer name the rows
	 * display.
	 */
	private static final Object[][] TEAMS = {
		{1, "Brazil", "A", "bra", 7, 3, 1, 2, 0, 5},
		{2, "Herzegovina", "A", "her", 3, 3, 0, 1, 2, 0},
		{3, "Mexico", "A", "mex", 4, 3, 1, 1, 1, -1},
	};
	private HttpServer server;

	@After
	public void stopServer() {
		// The proxy properties are cleared even when no server ran, so a later test never sends
		// requests to a closed port.
		if (server != null) server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reports offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void onlineDownloadsTheScoreFileAndListsTodaysMatches() throws Exception {
		// Two matches are dated today and one in 2014, so exactly two rows are expected once the
		// download is read.
		File served = writeScoreFile(File.createTempFile("served", ".sqlite"), TEAMS, new Object[][] {
			{1, 1, 2, today("12:00:00"), "A", 2, 1, "", "Fortaleza"},
			{2, 3, 1, today("15:00:00"), "A", 0, 0, "", "Natal"},
			{3, 2, 3, "2014-06-12 20:00:00", "A", 1, 1, "", "Recife"},
		});
		byte[] body = Files.readAllBytes(served.toPath());
		serve(body);
		// The cached file starts with no matches. Two listed rows prove the screen read the
		// downloaded copy, and the equal length checked below proves the copy was written in full.
		writeScoreFile(cachedFile(), TEAMS, new Object[0][]);

		// Snapshot taken before setup; after destroy, every live Timer thread must already be in
		// this list.
		List<Thread> timers = timerThreads();
		ActivityController<Today_match> controller = Robolectric.buildActivity(Today_match.class).setup();
		Today_match activity = controller.get();
		ListView list = activity.findViewById(R.id.list);
		assertTrue(idleUntil(() -> list.getAdapter() != null));

		// The latest dialog is still the one shown for the download, so its message can be read
		// after the work has ended.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Retrieving data from server", shadowOf(progress).getMessage().toString());
		assertEquals(body.length, cachedFile().length());
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Brazil", text(row, R.id.tvTeam1));
		assertEquals("Bosnia & Herzegovina", text(row, R.id.tvTeam2));
		assertEquals("2 : 1", text(row, R.id.tvScore));
		assertEquals("Group A, Fortaleza", text(row, R.id.tvgroup));
		assertEquals(R.drawable.bra, flag(row, R.id.ivTeam1));
		assertEquals("Mexico", text(list.getAdapter().getView(1, null, list), R.id.tvTeam1));

		controller.destroy();
		// containsAll checks only that no Timer thread newer than the snapshot is still alive;
		// idleUntil allows it up to ten seconds to end.
		assertTrue(idleUntil(() -> timers.containsAll(timerThreads())));
	}

	/** Serves body as the score file, or answers 404 where it is null. */
	private void serve(byte[] body) throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the proxy property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Any path ending in the file name is served. A null body answers every request with
			// 404, and -1 sends no body.
			boolean found = body != null && exchange.getRequestURI().getPath().endsWith("fifa2014.sqlite");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Test
	public void failedDownloadAsksForAConnectionAndListsNothing() throws Exception {
		serve(null);
		writeScoreFile(cachedFile(), TEAMS, new Object[0][]);

		Today_match activity = Robolectric.buildActivity(Today_match.class).setup().get();
		// A ProgressDialog is itself an AlertDialog, so the wait excludes it to reach the alert
		// that follows the failure.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));

		assertEquals("Please connect to the Internet.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No adapter is set after a failed download, even though a cached file exists.
		assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void offlineWithCachedFileListsTodayAndAsksForData() throws Exception {
		// One match dated today in the cached file must still be listed when the device is
		// offline.
		writeScoreFile(cachedFile(), TEAMS, new Object[][] {{1, 3, 1, today("18:00:00"), "A", 1, 2, "", "Natal"}});
		goOffline();

		List<Thread> timers = timerThreads();
		ActivityController<Today_match> controller = Robolectric.buildActivity(Today_match.class).setup();
		Today_match activity = controller.get();
		ListView list = activity.findViewById(R.id.list);
		assertTrue(idleUntil(() -> list.getAdapter() != null));

		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Mexico", text(row, R.id.tvTeam1));
		assertEquals("1 : 2", text(row, R.id.tvScore));
		assertEquals("Group A, Natal", text(row, R.id.tvgroup));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection!", shadowOf(dialog).getTitle().toString());
		assertEquals("Please enable data services to receive updates.", shadowOf(dialog).getMessage().toString());

		controller.destroy();
		assertTrue(idleUntil(() -> timers.containsAll(timerThreads())));
	}

	@Test
	public void offlineWithoutCachedFileClosesOnOk() {
		goOffline();

		Today_match activity = Robolectric.buildActivity(Today_match.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Without a cached file the title has no exclamation mark, unlike the offline dialog shown
		// when a cached file exists.
		assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
		assertEquals("Please connect to the Internet.", shadowOf(dialog).getMessage().toString());
		// Idling the looper lets the click's work run before isFinishing is read.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void countdownTicksUntilKickOffAndIsHiddenAfter() {
		goOffline();
		Today_match activity = Robolectric.buildActivity(Today_match.class).setup().get();
		// today is after 2014-06-12 20:00
		assertEquals(View.GONE, activity.tvTimer.getVisibility());

		// 1 day, 2 h, 3 min and 4 s: ((1*24+2)*60+3)*60+4 = 93784 s, so 93784000 ms, which onTick
		// must format as "1d 2h 3m 4s".
		long left = ((((1 * 24 + 2) * 60 + 3) * 60) + 4) * 1000L;
		// CounterClass is an inner class, so it is built on this activity instance and writes to
		// that activity's tvTimer.
		activity.new CounterClass(left, 1000).onTick(left);
		assertEquals("World Cup starts at:" + System.getProperty("line.separator") + "     1d 2h 3m 4s",
				activity.tvTimer.getText().toString());
	}
}
