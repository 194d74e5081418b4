package com.velleren.wordstaircase;

import static com.velleren.wordstaircase.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordLadderActivityTest {

	@Test
	public void easyPuzzleIsSolvedAfterTheSixthWord() throws Exception {
		String filename = "packs_easy/1_1.txt";
		List<String[]> lines = puzzle(filename);
		Activity activity = openPuzzle(Difficulty.EASY, filename).get();
		View screen = activity.getWindow().getDecorView();

		// Rungs 1 and 2 and the pre-drawn seventh answer.
		int cubes = lines.get(0)[0].length() + lines.get(1)[0].length() + lines.get(6)[0].length();
		// One LetterCubeView per letter, so three four-letter answers would give 12 cubes.
		assertEquals(cubes, find(screen, LetterCubeView.class).size());
		// The clue shown is the third line's clue followed by its answer length, so a five-letter
		// answer adds " (5 letters)".
		String clue = lines.get(2)[1] + " (" + lines.get(2)[0].length() + " letters)";
		assertEquals(clue, find(screen, ClueView.class).get(0).getText().toString());
		UserAnswerView answer = find(screen, UserAnswerView.class).get(0);
		// Types the answer's first letter and a wrong q. One backspace must leave only the first
		// letter, and a second one empties the answer before the real typing starts.
		type(activity, lines.get(2)[0].substring(0, 1) + "q");
		press(find(screen, KeyboardView.class).get(0), "<-");
		assertEquals(lines.get(2)[0].substring(0, 1), answer.getText().toString());
		press(find(screen, KeyboardView.class).get(0), "<-");

		typeAnswers(activity, filename, 3, 5);
		assertFalse(isSolved(filename));
		assertEquals(lines.get(5)[1] + " (" + lines.get(5)[0].length() + " letters)",
				find(screen, ClueView.class).get(0).getText().toString());
		typeAnswers(activity, filename, 6, 6);
		assertTrue(isSolved(filename));
		// The time is stored under KEY_TIME_TAKEN followed by the filename, the same key
		// ScoreBoardTest seeds.
		assertTrue(prefs().contains("KEY_TIME_TAKEN" + filename));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Congratulations!", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void mediumEndsAfterTheSeventhWordAndHardWhenTheFileRunsOut() throws Exception {
		String medium = "packs_medium/1_1.txt";
		Activity activity = openPuzzle(Difficulty.MEDIUM, medium).get();
		typeAnswers(activity, medium, 2, 6);
		assertFalse(isSolved(medium));
		typeAnswers(activity, medium, 7, 7);
		assertTrue(isSolved(medium));

		String hard = "packs_hard/1_1.txt";
		activity = openPuzzle(Difficulty.HARD, hard).get();
		typeAnswers(activity, hard, 2, 7);
		assertFalse(isSolved(hard));
		typeAnswers(activity, hard, 8, 8);
		assertTrue(isSolved(hard));
	}
}
