/*
 * Draws the ladder as rows of letter cubes on a cloud background, one row per step, each centered
 * horizontally and coloured by its rung index. Cube size is the screen width divided by the
 * longest expected word, so that word spans the full width.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WordLadderView extends RelativeLayout {
	
	private int longestWordLength;
	private List<Step> steps = new ArrayList<Step>();

	public WordLadderView(Context context, int longestWordLength) {
		super(context);
		this.longestWordLength = longestWordLength;
		setBackgroundResource(R.drawable.light_blue_clouds1280x800);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void addStep(Step step) {
		// Rungs are spaced by three quarters of a cube, so each overlaps the one above by a
		// quarter; the int -= double truncates, e.g. with a 154 px cube rung 2 sits at 308 - 77 =
		// 231.
		int cubeY = steps.size() * getCubeHeight();
		cubeY -= 0.25 * steps.size() * getCubeHeight();
		// Colour and position use the count before this step is added, which is this step's rung
		// index.
		CubeColor cubeColor = CubeColor.colorForIndex(steps.size());
		steps.add(step);
		int centerX = ScreenUtils.getScreenWidth(getContext()) / 2;
		// Centers the row: width 1080, cube 154, 5 letters gives 540 - 385 = 155.
		int cubeX = centerX - (step.getAnswer().length() * getCubeHeight() / 2);
		for (int i=0; i<step.getAnswer().length(); i++) {
			LetterCubeView letterCubeView = new LetterCubeView(getContext(), cubeColor, cubeX, cubeY, getCubeHeight());
			addView(letterCubeView);
			float textX = (float)(cubeX + 0.5 * getCubeHeight());
			float textY = (float)(cubeY + 0.25 * getCubeHeight());
			RotatedLetterView rotatedLetterView = new RotatedLetterView(getContext(), step.getAnswer().charAt(i), 
					textX, textY, getCubeHeight() / 2, (int)(0.75 * getCubeHeight()));
			addView(rotatedLetterView);
			cubeX += getCubeHeight();
		}
	}

	private int getCubeHeight() {
		// Integer division: 1080 px over 7 letters gives 154 px.
		return ScreenUtils.getScreenWidth(getContext()) / longestWordLength;
	}

	/**
	 * Same layout as addStep at a given rung, but the step list is left unchanged, so later
	 * addStep calls keep their own rung indexes.
	 */
	public void displayAnswerAtRung(String answer, int rungIndex) {
		int cubeY = rungIndex * getCubeHeight();
		cubeY -= 0.25 * rungIndex * getCubeHeight();
		CubeColor cubeColor = CubeColor.colorForIndex(rungIndex);
		int centerX = ScreenUtils.getScreenWidth(getContext()) / 2;
		int cubeX = centerX - (answer.length() * getCubeHeight() / 2);
		for (int i=0; i<answer.length(); i++) {
			LetterCubeView letterCubeView = new LetterCubeView(getContext(), cubeColor, cubeX, cubeY, getCubeHeight());
			addView(letterCubeView);
			float textX = (float)(cubeX + 0.5 * getCubeHeight());
			float textY = (float)(cubeY + 0.25 * getCubeHeight());
			RotatedLetterView rotatedLetterView = new RotatedLetterView(getContext(), answer.charAt(i), 
					textX, textY, getCubeHeight() / 2, (int)(0.75 * getCubeHeight()));
			addView(rotatedLetterView);
			cubeX += getCubeHeight();
		}
	}

}
