package com.velleren.wordstaircase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Lists the puzzles of the selected pack at the saved difficulty. Tapping one stores its filename
 * and opens WordLadderActivity.
 */
public class ChoosePuzzleFromPackActivity extends Activity{
	
	private static final int NUM_PUZZLES_PER_PACK = 30;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ScrollView scroll = new ScrollView(this);
		scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		 
		scroll.addView(buildRootView());
		setContentView(scroll);
	}

	private LinearLayout buildRootView() {
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundResource(R.drawable.light_blue_clouds1280x800);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		rootLayout.addView(buildLogo());
		
		String difficulty = loadDifficulty();
		int selectedPackNumber = loadPackNumber();
		rootLayout.addView(buildPuzzlePackHeader(difficulty, selectedPackNumber));
		rootLayout.addView(buildScrollDownTextView());
		
		// Puzzle numbers run from 1 to 30 inclusive, so pack 3 gives ids "3_1" to "3_30".
		for (int puzzleNumber = 1; puzzleNumber <= NUM_PUZZLES_PER_PACK; puzzleNumber++) {
			rootLayout.addView(buildPuzzleOption(difficulty, selectedPackNumber, puzzleNumber));
		}
		
		return rootLayout;
	}

	private String loadDifficulty() {
		return Difficulty.getSavedDifficulty(this).getDisplayText();
	}

	private int loadPackNumber() {
		// Defaults to pack 1 when no pack number has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(this).getInt(MainActivity.KEY_SELECTED_PUZZLE_PACK_NUMBER, 1);
	}
	
	private View buildLogo() {
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.velleren);
		LinearLayout fullWidthLayout = new LinearLayout(this);
		fullWidthLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		fullWidthLayout.addView(iv);
		fullWidthLayout.setPadding(10, 10, 0, 0);
		return fullWidthLayout;
	}

	private View buildPuzzlePackHeader(String difficulty, int selectedPackNumber) {
		TextView tv = new TextView(this);
		tv.setText(difficulty +" Pack "+ selectedPackNumber);
		//Finally, set the TextSize, i.e. "font size", with COMPLEX_UNIT_SP so that it automatically
		//adapts to font sizes as a user sets them on their phone from the Settings on their phone.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		return tv;
	}
	
	private TextView buildScrollDownTextView() {
		TextView tv = new TextView(this);
		tv.setText("Scroll down to see all.");
		return tv;
	}

	private LinearLayout buildPuzzleOption(final String difficulty,
			final int selectedPackNumber, final int puzzleNumber) {
		// Example: pack 3, puzzle 12 gives "3_12".
		final String puzzleId = selectedPackNumber +"_"+ puzzleNumber;
		
		final String folder;
		// This matches Difficulty display text, not enum names. Any text other than "Easy" or
		// "Medium" maps to packs_hard.
		if ("Easy".equals(difficulty)) {
			folder = "packs_easy";
		} else if ("Medium".equals(difficulty)) {
			folder = "packs_medium";
		} else {
			folder = "packs_hard";
		}
		// Example: "packs_easy/3_12.txt". The same string is the puzzle to load and the basis of
		// its solved key.
		final String filename = folder +"/"+ puzzleId +".txt";
		
		TextView button = new TextView(this);
		button.setPadding(10, 5, 10, 5);
		button.setBackgroundColor(MainActivity.PUZZLE_OPTION_BUTTON_COLOR);
		
		button.setText("Puzzle "+ puzzleNumber);
		//Finally, set the TextSize, i.e. "font size", with COMPLEX_UNIT_SP so that it automatically
		//adapts to font sizes as a user sets them on their phone from the Settings on their phone.
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap by touch or by click comes here once. commit() writes synchronously, so
				// both filenames are stored before WordLadderActivity starts and reads them.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ChoosePuzzleFromPackActivity.this)
						.edit();
				editor.putString(WordLadderActivity.KEY_PUZZLE_FILENAME, filename);
				editor.putString(MainActivity.KEY_CONTINUE_LAST_PUZZLE_FILENAME, filename);
				editor.commit();
				startActivity(new Intent(ChoosePuzzleFromPackActivity.this.getBaseContext(), WordLadderActivity.class));
				
			}
		});
		
		LinearLayout layoutWithBorder = new LinearLayout(this);
		layoutWithBorder.setPadding(10, 0, 0, 5);
		layoutWithBorder.addView(button);
		
		// Uses the same filename that a tap stores. The flag defaults to false, so puzzles never
		// solved get no tick.
		if (isPuzzleSolved(filename)) {
			layoutWithBorder.addView(buildTickImage());
		}
		return layoutWithBorder;
	}
	
	private boolean isPuzzleSolved(String filename) {
		// The key format comes from WordLadderActivity, so the writer and this reader stay in
		// agreement.
		String puzzleSolvedKey = WordLadderActivity.buildPuzzleSolvedKeyForFilename(filename);
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(puzzleSolvedKey, false);
	}

	private ImageView buildTickImage() {
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.tick);
		iv.setPadding(10, 0, 0, 0);
		return iv;
	}

}
