/*
 * Drives the Medium Pack 2 screen, reached from the main menu. It checks the list of 30 puzzles,
 * and that a click and a raw touch each start puzzle 5 exactly once and record its filename in
 * both preference keys. It also checks that solving puzzle 5 changes its row and offers it under
 * Continue Last Puzzle on a freshly started menu.
 */
package com.velleren.wordstaircase;

import static com.velleren.wordstaircase.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzlePackTest {

	private static final String PUZZLE = "packs_medium/2_5.txt";

	private Activity openMediumPack2() throws Exception {
		Activity menu = startApp().get();
		textView(menu.findViewById(android.R.id.content), "Medium Pack 2").performClick();
		// The pack screen is whatever activity the menu tap started, built through the full
		// lifecycle.
		return open(startedOnce(menu)).get();
	}

	@Test
	public void clickOrTouchOnAPuzzleOpensItOnce() throws Exception {
		Activity list = openMediumPack2();
		List<String> expected = new ArrayList<>(List.of("Medium Pack 2", "Scroll down to see all."));
		for (int k = 1; k <= 30; k++)
			expected.add("Puzzle " + k);
		assertEquals(expected, texts(list));
		View puzzle5 = textView(list.findViewById(android.R.id.content), "Puzzle 5");

		puzzle5.performClick();
		assertEquals(WordLadderActivity.class.getName(), startedOnce(list).getComponent().getClassName());
		assertEquals(PUZZLE, prefs().getString(WordLadderActivity.KEY_PUZZLE_FILENAME, null));
		assertEquals(PUZZLE, prefs().getString(MainActivity.KEY_CONTINUE_LAST_PUZZLE_FILENAME, null));

		// Clearing preferences first means the touch path must write both keys itself, not leave
		// the click's values behind.
		prefs().edit().clear().commit();
		long now = SystemClock.uptimeMillis();
		// A down event and then an up event 50 ms later at (5,5) inside the view make a tap. A
		// View posts its click to the main looper on ACTION_UP, so idle must run before the
		// started activity is checked.
		puzzle5.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		puzzle5.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
		assertEquals(WordLadderActivity.class.getName(), startedOnce(list).getComponent().getClassName());
		assertEquals(PUZZLE, prefs().getString(WordLadderActivity.KEY_PUZZLE_FILENAME, null));
		assertEquals(PUZZLE, prefs().getString(MainActivity.KEY_CONTINUE_LAST_PUZZLE_FILENAME, null));
	}

	@Test
	public void solvedPuzzleIsTickedAndContinued() throws Exception {
		Activity list = openMediumPack2();
		textView(list.findViewById(android.R.id.content), "Puzzle 5").performClick();
		Activity puzzle = open(startedOnce(list)).get();
		typeAnswers(puzzle, PUZZLE, 2, 7);
		assertTrue(isSolved(PUZZLE));

		// Reopening builds a new pack screen, so the row contents come from what the solve stored.
		Activity reopened = openMediumPack2();
		for (int k = 1; k <= 30; k++) {
			ViewGroup option = (ViewGroup) textView(reopened.findViewById(android.R.id.content), "Puzzle " + k).getParent();
			// The solved puzzle's row holds two children and every other row holds one. The
			// message names the puzzle whose row is wrong.
			assertEquals("Puzzle " + k, k == 5 ? 2 : 1, option.getChildCount());
		}

		Activity menu = startApp().get();
		List<String> texts = texts(menu);
		// The continue entry's label is the text directly after the Continue Last Puzzle heading,
		// and tapping it must start a puzzle screen once.
		assertEquals("Medium Pack 2 - Puzzle 5", texts.get(texts.indexOf("Continue Last Puzzle") + 1));
		textView(menu.findViewById(android.R.id.content), "Medium Pack 2 - Puzzle 5").performClick();
		assertEquals(WordLadderActivity.class.getName(), startedOnce(menu).getComponent().getClassName());
	}
}
