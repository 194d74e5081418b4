/*
 * Checks the main menu by starting the app as the launcher would and comparing TextView texts in
 * view order. It expects a heading and seven rows of four texts each (a day label and three
 * difficulties), then a heading and nine pack names. Tapping a difficulty must start exactly one
 * WordLadderActivity and leave the chosen difficulty and the puzzle filename in default
 * preferences.
 */
package com.velleren.wordstaircase;

import static com.velleren.wordstaircase.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void menuShowsSevenDaysAndNinePacks() throws Exception {
		List<String> texts = texts(startApp().get());
		assertEquals(Arrays.asList("Daily Puzzles", "Today", "Easy", "Medium", "Hard", "Yesterday", "Easy", "Medium", "Hard"),
				texts.subList(0, 9));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -2);
		// Rows 2 to 6 are labelled with weekday names in US English, starting two days back. Row r
		// occupies texts 1+4r to 4+4r, so row 2 is texts 9 to 12 and row 6 is texts 25 to 28,
		// leaving text 29 for the pack heading.
		for (int row = 2; row < 7; row++, day.add(Calendar.DATE, -1))
			assertEquals(Arrays.asList(new SimpleDateFormat("EEEE", Locale.US).format(day.getTime()), "Easy", "Medium", "Hard"),
					texts.subList(1 + 4 * row, 5 + 4 * row));
		assertEquals(Arrays.asList("Puzzle Packs", "Easy Pack 1", "Easy Pack 2", "Easy Pack 3", "Medium Pack 1", "Medium Pack 2",
				"Medium Pack 3", "Hard Pack 1", "Hard Pack 2", "Hard Pack 3"), texts.subList(29, texts.size()));
		// The preferences are fresh and no puzzle has been opened yet, so the continue entry must
		// be absent.
		assertFalse(texts.contains("Continue Last Puzzle"));
	}

	@Test
	public void todaysMediumOpensTodaysDailyPuzzle() throws Exception {
		Activity menu = startApp().get();
		// Today's row is the first, so its Medium is the first one shown.
		textView(menu.findViewById(android.R.id.content), "Medium").performClick();

		Intent started = startedOnce(menu);
		assertEquals(WordLadderActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Difficulty.MEDIUM, Difficulty.getSavedDifficulty(menu));
		Calendar today = Calendar.getInstance();
		// The filename uses only the year's last digit and an unpadded month and day.
		// Calendar.MONTH counts from 0, hence the +1. A year ending in 4, month index 2 and day 5
		// give year4_month3_day5.
		assertEquals("daily/medium/year" + today.get(Calendar.YEAR) % 10 + "_month" + (today.get(Calendar.MONTH) + 1)
						+ "_day" + today.get(Calendar.DATE) + ".txt",
				prefs().getString(WordLadderActivity.KEY_PUZZLE_FILENAME, null));
	}
}
