/*
 * Tests score submission after a solve against a local ScoreBoardServer. The app reaches that
 * server through JVM proxy properties, so its own URL is left as written. Each test solves
 * packs_easy/2_7.txt with 90 seconds already stored. In one, the dialog is confirmed with a name
 * and a ticked checkbox, and the test expects the exact query, a scoreboard page and the puzzle
 * finishing on resume. In the other, the dialog is cancelled, and the test expects no request, no
 * new screen and the puzzle still open.
 */
package com.velleren.wordstaircase;

import static com.velleren.wordstaircase.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import scoreboard.ScoreBoardServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

	private static final String PUZZLE = "packs_easy/2_7.txt";
	private ScoreBoardServer server;

	@Before
	public void startScoreBoardServer() throws Exception {
		// Port 0 takes a free port. The proxy properties must be set before the app connects, and
		// are cleared after each test so they do not reach other tests in the same JVM.
		server = ScoreBoardServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void stopScoreBoardServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** Solves the puzzle, with 90 seconds already spent on it in an earlier session. */
	private ActivityController<WordLadderActivity> solve() throws Exception {
		// 90000 ms are stored under the puzzle's time key, and the expected query says time=90, so
		// the stored milliseconds reach the server as seconds.
		prefs().edit().putLong("KEY_TIME_TAKEN" + PUZZLE, 90000).commit();
		ActivityController<WordLadderActivity> puzzle = openPuzzle(Difficulty.EASY, PUZZLE);
		typeAnswers(puzzle.get(), PUZZLE, 3, 6);
		return puzzle;
	}

	@Test
	public void okSendsTheTimeAndShowsTheScoreboard() throws Exception {
		ActivityController<WordLadderActivity> puzzle = solve();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The name is typed with an &, yet the expected query and page both show Jo Box. The name
		// must therefore reach the server without the &, so it cannot split the query.
		find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("Jo Bo&x");
		find(dialog.getWindow().getDecorView(), CheckBox.class).get(0).setChecked(true);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Polls up to 200 times, 50 ms apart (about 10 s), and idles the main looper each time so
		// that the server's reply can start the next screen.
		for (int wait = 0; wait < 200 && shadowOf(puzzle.get()).peekNextStartedActivity() == null; wait++) {
			Thread.sleep(50);
			idle();
		}

		// country is the default locale's country code, and the fields must arrive in exactly this
		// order.
		assertEquals("name=Jo%20Box&puzzle=" + PUZZLE + "&time=90&country=" + Locale.getDefault().getCountry()
				+ "&platform=android", server.getLastQuery());
		Intent started = startedOnce(puzzle.get());
		assertEquals(ScoreBoardActivity.class.getName(), started.getComponent().getClassName());
		WebView page = find(open(started).get().getWindow().getDecorView(), WebView.class).get(0);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<td>Jo Box</td><td>"
				+ Locale.getDefault().getCountry() + "</td><td>90</td>"));
		// Pausing and resuming is what must finish the puzzle after a sent score. The cancel test
		// checks the same step leaves it open.
		puzzle.pause().resume();
		assertTrue(puzzle.get().isFinishing());
	}

	@Test
	public void cancelLeavesThePuzzleOpenAndSendsNothing() throws Exception {
		ActivityController<WordLadderActivity> puzzle = solve();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Gives a request, had one been sent, time to arrive before the checks.
		Thread.sleep(200);
		idle();
		assertNull(server.getLastQuery());
		assertNull(shadowOf(puzzle.get()).getNextStartedActivity());
		puzzle.pause().resume();
		assertFalse(puzzle.get().isFinishing());
	}
}
