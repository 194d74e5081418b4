/*
 * Shared Robolectric helpers for the tests. startApp resolves the launcher intent from the
 * manifest, and open builds whatever activity an intent names through the full lifecycle, so a
 * test follows screens one started activity at a time with startedOnce. find walks views
 * depth-first in child order, which fixes the order that texts and textView see. Typing reads
 * answers from the shipped asset files and clicks the matching KeyboardView keys. All helpers
 * share the application's default SharedPreferences.
 */
package com.velleren.wordstaircase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: start the app as its manifest does, follow the screens it opens, read what they
 * show and type on the puzzle screen's own keyboard.
 */
class Screens {

	static SharedPreferences prefs() {
		// Tests read, seed and clear the app's stored keys here.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static ActivityController<? extends Activity> startApp() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return open(intent);
	}

	/** Builds and shows the activity that an intent names, as Android would. */
	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		// Class.forName throws when the named class is unknown, and asSubclass throws
		// ClassCastException when it is not an Activity. The intent is passed on so that the
		// activity sees its extras.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible in that order.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The one activity that the screen started since the last call; fails on none or more. */
	static Intent startedOnce(Activity activity) {
		// getNextStartedActivity removes the intent from the shadow's queue. The second call
		// therefore both detects a second start and consumes it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started == null || shadowOf(activity).getNextStartedActivity() != null)
			throw new AssertionError("expected exactly one started activity");
		return started;
	}

	/** Opens a puzzle as the menus do: the difficulty saved and the filename stored. */
	static ActivityController<WordLadderActivity> openPuzzle(Difficulty difficulty, String filename) {
		Difficulty.saveDifficulty(RuntimeEnvironment.getApplication(), difficulty);
		prefs().edit().putString(WordLadderActivity.KEY_PUZZLE_FILENAME, filename).commit();
		// Built with no intent, so the activity must take its puzzle filename and difficulty from
		// what was just stored.
		return Robolectric.buildActivity(WordLadderActivity.class).setup();
	}

	/** The "answer=clue" lines of a shipped puzzle file, split. */
	static List<String[]> puzzle(String filename) throws Exception {
		List<String[]> lines = new ArrayList<>();
		// Reads the asset with the platform default charset. Splitting on = puts the answer at [0]
		// and the clue at [1]. A clue containing = splits further, and a line without = gives a
		// one-element array.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(filename)))) {
			for (String line; (line = reader.readLine()) != null; )
				lines.add(line.split("="));
		}
		return lines;
	}

	/** Types the answers of lines first to last (counted from 1) on the keyboard's keys. */
	static void typeAnswers(Activity activity, String filename, int first, int last) throws Exception {
		List<String[]> lines = puzzle(filename);
		for (int line = first; line <= last; line++)
			type(activity, lines.get(line - 1)[0]);
	}

	static void type(Activity activity, String keys) {
		// Uses the first KeyboardView in the window. Keys are single lower-case letters, so any
		// other character in an answer makes textView throw.
		KeyboardView keyboard = find(activity.getWindow().getDecorView(), KeyboardView.class).get(0);
		for (char key : keys.toCharArray())
			press(keyboard, String.valueOf(key));
	}

	static void press(View keyboard, String key) {
		// Matches by exact text, so "<-" presses backspace. A key that is not shown throws
		// AssertionError.
		textView(keyboard, key).performClick();
	}

	static boolean isSolved(String filename) {
		return prefs().getBoolean(WordLadderActivity.buildPuzzleSolvedKeyForFilename(filename), false);
	}

	static TextView textView(View root, String text) {
		// Returns the first match in pre-order, so among repeated texts, such as the menu's many
		// Medium entries, the one nearest the top of the tree wins.
		for (TextView view : find(root, TextView.class))
			if (text.equals(view.getText().toString()))
				return view;
		throw new AssertionError("no view shows " + text);
	}

	/** The texts that the activity's content shows, in order. */
	static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		// Reads only the content view, so texts outside it are left out, unlike in AppLauncher.
		for (TextView view : find(activity.findViewById(android.R.id.content), TextView.class))
			texts.add(view.getText().toString());
		return texts;
	}

	static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		// A match is added before its children, so parents come first and then children in index
		// order.
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
		return found;
	}

	static void idle() {
		// Runs every task now queued on the main looper, such as posted clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
