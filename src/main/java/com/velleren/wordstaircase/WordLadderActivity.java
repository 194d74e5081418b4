/*
 * Runs one word-ladder puzzle screen. It loads the puzzle named in default shared preferences,
 * stacks solved answers as rungs in a WordLadderView, and shows the current clue above an
 * on-screen keyboard. Each key press is checked against the current step, and a match calls
 * nextStep, which moves that step onto the ladder and fetches the next one. The difficulty decides
 * after how many steps the puzzle counts as solved. Solving stores the time and a solved flag,
 * asks for a nickname, sends the score in the background, then opens the scoreboard with the
 * response.
 */
package com.velleren.wordstaircase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.net.URL;
import java.util.Locale;
import java.util.Scanner;

public class WordLadderActivity extends Activity {
	
	/**
	 * Preference key holding the current puzzle's asset filename; getPuzzleFilename falls back to
	 * "1.txt" when it is unset.
	 */
	public static final String KEY_PUZZLE_FILENAME = "KEY_PUZZLE_FILENAME";
	/**
	 * Prefix of the per-puzzle solved flag key; the filename is appended, giving
	 * "PUZZLE_SOLVED_KEY1.txt" for the default puzzle.
	 */
	private static final String PUZZLE_SOLVED_KEY = "PUZZLE_SOLVED_KEY";
	private WordLadderPuzzle wordLadderPuzzle;
	private WordLadderView wordLadderView;
	private KeyboardView keyboardView;
	private ClueView clueView;
	private UserAnswerView userAnswerView;
	/**
	 * Step whose clue is showing and whose answer the typed letters are matched against; null once
	 * the puzzle file has no lines left.
	 */
	private Step currentStep;
	/**
	 * Counts nextStep calls; after call k the ladder holds k rungs, and nextStep compares it with
	 * 6 or 7 to end EASY or MEDIUM puzzles.
	 */
	private int numStepsVisible;
	/**
	 * Set only when the score upload returns, so onResume closes this screen on coming back from
	 * the scoreboard; cancelling the nickname dialog leaves it false.
	 */
	private boolean solved;
	private long activityStartTimeInMillis;
	private Difficulty difficulty;
	private static final String KEY_DEFAULT_NICKNAME = "KEY_DEFAULT_NICKNAME";
	private static final String KEY_DISPLAY_COUNTRY = "KEY_DISPLAY_COUNTRY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		difficulty = Difficulty.getSavedDifficulty(WordLadderActivity.this);
		numStepsVisible = 0;
		// The puzzle must exist before buildRootView, which sizes the ladder from its word
		// lengths.
		wordLadderPuzzle = new WordLadderPuzzle(this, getPuzzleFilename(this));
		setContentView(buildRootView());
		// The first line goes straight onto the ladder as rung 0 with no clue; nextStep then makes
		// the second line the current step, with the count at 1.
		wordLadderView.addStep(wordLadderPuzzle.getNextStep());
		nextStep();
		// On EASY a second rung is filled in, and the seventh answer is drawn at rung 6 without
		// being recorded as a step, so the player solves rungs 2 to 5 and the count reaches 6 with
		// the ladder complete.
		if (difficulty == Difficulty.EASY) {
			nextStep();
			wordLadderView.displayAnswerAtRung(wordLadderPuzzle.getSeventhAnswer(), 6);
		}
		// Timing starts only after the layout and first steps are set up; saveTimeTaken measures
		// from here.
		activityStartTimeInMillis = System.currentTimeMillis();
	}
	
	private RelativeLayout buildRootView() {
		RelativeLayout rootView = new RelativeLayout(this);
		rootView.setBackgroundColor(Color.WHITE);
		rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		int longestWordLength;
		// EASY and MEDIUM end by the seventh rung, so its answer length sets the cube width; any
		// other difficulty uses the file's last line, read here before any step is taken.
		if (difficulty == Difficulty.EASY || difficulty == Difficulty.MEDIUM)
			longestWordLength = wordLadderPuzzle.getSeventhAnswer().length(); 
		else
			longestWordLength = wordLadderPuzzle.getLongestWordLength();
		wordLadderView = new WordLadderView(this, longestWordLength);
		rootView.addView(wordLadderView);
		LinearLayout bottomAlignedLayout = new LinearLayout(this);
		bottomAlignedLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		bottomAlignedLayout.setOrientation(LinearLayout.VERTICAL);
		clueView = new ClueView(this);
		bottomAlignedLayout.addView(clueView);
		userAnswerView = new UserAnswerView(this);
		bottomAlignedLayout.addView(userAnswerView);
		keyboardView = new KeyboardView(this, new KeyboardView.KeyboardListener() {
			@Override
			public void onLetterPressed(String letter) {
				userAnswerView.addLetter(letter);
				// The typed text must equal the whole answer, ignoring case; nextStep then
				// advances and clears the input.
				if (currentStep != null && currentStep.getAnswer().equalsIgnoreCase(userAnswerView.getText().toString()))
					nextStep();
			}
		});
		bottomAlignedLayout.addView(keyboardView);
		bottomAlignedLayout.addView(buildAdView());
		RelativeLayout.LayoutParams bottomAlignedLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomAlignedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootView.addView(bottomAlignedLayout, bottomAlignedLayoutParams);
		return rootView;
	}
	
	private void nextStep() {
		if (currentStep != null)
			wordLadderView.addStep(currentStep);
		currentStep = wordLadderPuzzle.getNextStep();
		if (currentStep != null) {
			// The clue carries the answer length, e.g. "Pet (3 letters)".
			clueView.showClue(currentStep.getClue() + " (" + currentStep.getAnswer().length() + " letters)");
			userAnswerView.setText("");
		}
		numStepsVisible++;
		// The check runs after the count is raised: EASY ends at 6, MEDIUM at 7, and any
		// difficulty ends when the file runs out of lines.
		if (difficulty == Difficulty.EASY && numStepsVisible == 6 || difficulty == Difficulty.MEDIUM && numStepsVisible == 7 || currentStep == null)
			onPuzzleSolved();
	}
	
	private void onPuzzleSolved() {
		// Time must be saved before the dialog, since its OK handler reads the stored total back
		// as the score.
		saveTimeTaken();
		markPuzzleSolved();
		askUserForNicknameForScoreboard();
	}

	private void askUserForNicknameForScoreboard() {
		final EditText txtNickname = new EditText(this);
		final String defaultNickname = getDefaultNickname();
		txtNickname.setText(defaultNickname);
		// Selecting the whole default text lets the first keystroke replace it, including the
		// "(nickname)" placeholder.
		txtNickname.setSelection(0, defaultNickname.length());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(txtNickname);
		final CheckBox displayCountryCheckBox = new CheckBox(this);
		displayCountryCheckBox.setChecked(isDisplayCountryOnScoreBoard());
		displayCountryCheckBox.setText("Display country on scoreboard");
		layout.addView(displayCountryCheckBox);
		new AlertDialog.Builder(this)
		.setTitle("Congratulations!")
		.setMessage("Please enter your nickname to see the best times for this puzzle.")
		.setView(layout)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				LoadWebPageASYNC task = new LoadWebPageASYNC();
				String nickname = txtNickname.getText().toString();
				// The raw text is stored so the next dialog shows it unescaped; only the URL gets
				// the cleaned form.
				saveDefaultNickname(nickname);
				// "=", "&" and line breaks are dropped so they cannot split the query, and the rest is
				// percent-encoded. "Jo Bo&x=1" gives "Jo%20Box1".
				nickname = webifyNickname(txtNickname.getText().toString());
				String puzzle = getPuzzleFilename(WordLadderActivity.this);
				// The stored total in milliseconds, truncated to whole seconds: 95,400 ms gives
				// 95.
				int timeTakenInSeconds = (int)(getTimeTakenForPuzzle() / 1000);
				setDisplayCountryOnScoreBoard(displayCountryCheckBox.isChecked());
				// The country field is the default locale's country code when the box is ticked
				// and blank otherwise; the choice is also saved as the next default.
				String url = "http://scores.example/wordstaircase/best_times.php?" +
						"name=" + nickname +
						"&puzzle=" + puzzle +
						"&time=" + timeTakenInSeconds +
						"&country=" + (displayCountryCheckBox.isChecked() ? Locale.getDefault().getCountry() : "") +
						"&platform=android";
				task.execute(url);
			}
		})
		.setNegativeButton(android.R.string.cancel, null)
		.show();
	}
	
	private boolean isDisplayCountryOnScoreBoard() {
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(KEY_DISPLAY_COUNTRY, true);
	}

	private void setDisplayCountryOnScoreBoard(boolean displayCountryOnScoreBoard) {
		PreferenceManager.getDefaultSharedPreferences(this)
		.edit()
		.putBoolean(KEY_DISPLAY_COUNTRY, displayCountryOnScoreBoard)
		.commit();
	}

	private String getDefaultNickname() {
		return PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_DEFAULT_NICKNAME, "(nickname)");
	}

	private void saveDefaultNickname(String nickname) {
		PreferenceManager.getDefaultSharedPreferences(this)
		.edit()
		.putString(KEY_DEFAULT_NICKNAME, nickname)
		.commit();
	}

	public static String webifyNickname(String nickname) {
		return Uri.encode(nickname.replace("=", "")
				.replace("&", "")
				.replace("\n", "")
				.replace("\r", ""));
	}
	
	private void saveTimeTaken() {
		long endTimeInMillis = System.currentTimeMillis();
		long timeTakenThisSession = endTimeInMillis - activityStartTimeInMillis;
		long timeTakenPreviousSession = getTimeTakenForPuzzle();
		// Adds this session's time to any total already stored for this puzzle, so repeat solves
		// accumulate: 40,000 ms stored plus 55,400 ms now stores 95,400.
		long totalTimeTakenInMillis = timeTakenThisSession + timeTakenPreviousSession;
		String key = buildPuzzleTimeTakenKey();
		PreferenceManager.getDefaultSharedPreferences(this)
			.edit()
			.putLong(key, totalTimeTakenInMillis)
			.commit();
	}

	private long getTimeTakenForPuzzle() {
		String key = buildPuzzleTimeTakenKey();
		return PreferenceManager.getDefaultSharedPreferences(this).getLong(key, 0);
	}
	
	private String buildPuzzleTimeTakenKey() {
		// Per-puzzle key, e.g. "KEY_TIME_TAKEN1.txt" for the default puzzle.
		return "KEY_TIME_TAKEN" + getPuzzleFilename(this);
	}

	private void markPuzzleSolved() {
		String key = buildPuzzleSolvedKey(this);
		PreferenceManager.getDefaultSharedPreferences(this)
			.edit()
			.putBoolean(key, true)
			.commit();
	}

	private static String buildPuzzleSolvedKey(Context context) {
		return buildPuzzleSolvedKeyForFilename(getPuzzleFilename(context));
	}
	
	private static String getPuzzleFilename(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PUZZLE_FILENAME, "1.txt");
	}
	
	/**
	 * Builds the same key markPuzzleSolved writes, so a solved flag can be looked up for any
	 * filename.
	 */
	public static String buildPuzzleSolvedKeyForFilename(String filename) {
		return PUZZLE_SOLVED_KEY + filename;
	}

	private AdView buildAdView() {
		AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.WRAP_CONTENT,
	    		LinearLayout.LayoutParams.WRAP_CONTENT);
	    adView.setLayoutParams(params);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		return adView;
	}
	
	/**
	 * Fetches the scores URL off the main thread and passes the response body to the scoreboard
	 * back on the main thread.
	 */
	private class LoadWebPageASYNC extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			try {
				URL url = new URL(urls[0]);
				try (Scanner scanner = new Scanner(url.openStream(),"UTF-8")) {
					// The "\\A" delimiter matches only at the start of input, so next() returns
					// the whole body as one token.
					response = scanner.useDelimiter("\\A").next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(String result) {
			solved = true;
			ScoreBoardActivity.startScoreBoardActivity(WordLadderActivity.this, result);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen when the user comes back from the scoreboard started in
		// onPostExecute.
		if (solved)
			finish();
	}
}
