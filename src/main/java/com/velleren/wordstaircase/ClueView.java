/*
 * Shows the clue as 20 sp text centred in a view that fills the width of its LinearLayout parent
 * and is as tall as the text. showClue replaces the whole text on each call.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Displays the current clue, centred across the full width.
 */
public class ClueView extends TextView {

    public ClueView(Context context) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Scaled pixels, so the clue follows the user's font size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setGravity(Gravity.CENTER);
    }

    public void showClue(String clue) {
        setText(clue);
    }
}
