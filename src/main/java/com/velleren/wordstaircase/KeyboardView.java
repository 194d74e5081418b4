/*
 * Builds a three-row QWERTY keyboard of tappable TextViews that all report to one listener with a
 * string. That string is a single lower-case letter, or "<-" for backspace. The listener is fixed
 * when the view is built, so whoever receives the keys must tell letters from backspace by
 * comparing the strings.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen keyboard built in code: rows of letter keys a to z and a "<-" (backspace) key. A tap
 * on a key hands its text to the listener.
 */
public class KeyboardView extends LinearLayout {

	private static final String[] ROWS = { "qwertyuiop", "asdfghjkl", "zxcvbnm" };

	public interface KeyboardListener {
		void onLetterPressed(String letter);
	}

	public KeyboardView(Context context, KeyboardListener listener) {
		super(context);
		setOrientation(VERTICAL);
		// Declared outside the loop so that afterwards it holds the bottom row, where backspace is
		// added. With an empty ROWS it would still be null there.
		LinearLayout row = null;
		for (String letters : ROWS) {
			row = new LinearLayout(context);
			for (char letter : letters.toCharArray())
				row.addView(buildKey(String.valueOf(letter), listener));
			addView(row);
		}
		// Backspace ends the last row.
		row.addView(buildKey("<-", listener));
	}

	/**
	 * Keys are coloured TextViews, like the menu buttons, sharing their row's width equally.
	 */
	private TextView buildKey(final String key, final KeyboardListener listener) {
		TextView button = new TextView(getContext());
		button.setBackgroundColor(MainActivity.PUZZLE_OPTION_BUTTON_COLOR);
		button.setText(key);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		button.setGravity(Gravity.CENTER);
		// setPadding takes pixels, so the key height does not scale with screen density.
		button.setPadding(0, 10, 0, 10);
		// Width 0 with weight 1 shares the row's width equally before margins. Each of the top
		// row's 10 keys gets a tenth, and the bottom row's 7 letters plus backspace get an eighth
		// each.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(2, 2, 2, 2);
		button.setLayoutParams(params);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// key is final and captured, so each key reports the text it was built with.
				listener.onLetterPressed(key);
			}
		});
		return button;
	}
}
