/*
 * Stores the chosen difficulty in default shared preferences by constant name and reads it back,
 * while getDisplayText gives the label shown to players.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.preference.PreferenceManager;

public enum Difficulty {
	
	EASY("Easy"),
	MEDIUM("Medium"),
	HARD("Hard");
	
	private static final String KEY_SAVED_DIFFICULTY = "KEY_SAVED_DIFFICULTY";

	private final String displayText;
	
	private Difficulty(String displayText) {
		this.displayText = displayText;
	}
	
	public static Difficulty getSavedDifficulty(Context context) {
		// A stored string that names no constant makes valueOf throw, and the catch falls back to
		// EASY.
		try {
			String difficultyName = PreferenceManager.getDefaultSharedPreferences(context)
					.getString(KEY_SAVED_DIFFICULTY, EASY.name());
			return Difficulty.valueOf(difficultyName);
		} catch (Exception e) {
			return Difficulty.EASY;
		}
	}
	
	public static void saveDifficulty(Context context, Difficulty difficulty) {
		// commit writes synchronously, so a read straight after sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.putString(KEY_SAVED_DIFFICULTY, difficulty.name())
			.commit();
	}

	public String getDisplayText() {
		return displayText;
	}

}
