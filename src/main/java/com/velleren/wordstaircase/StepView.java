/*
 * Shows a step's answer as a row of LetterInStepView tiles, one per character, and marks the tile
 * at the step's new-letter index. An index outside the answer marks no tile.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.widget.LinearLayout;

public class StepView extends LinearLayout {

    public StepView(Context context, Step step) {
        super(context);
        buildLetterViews(step);
    }

    private void buildLetterViews(Step step) {
        for(int i = 0; i < step.getAnswer().length(); i++) {
            LetterInStepView letterInStepView = new LetterInStepView(getContext(), String.valueOf(step.getAnswer().charAt(i)));
            if(i == step.getIndexOfNewLetter()) {
                letterInStepView.markAsNewLetter();
            }
            addView(letterInStepView);
        }
    }
}
