/*
 * Loads a puzzle asset as lines of the form answer=clue and hands them out in order as Steps,
 * removing each line as it is used. The seventh answer is read in the constructor.
 * getLongestWordLength reads the last remaining line, so it gives the file's last word only until
 * the final step is taken.
 */
package com.velleren.wordstaircase;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordLadderPuzzle {

	private List<String> lines;
	private String previousAnswer;
	private String seventhAnswer;

	public WordLadderPuzzle(Context context, String filename) {
		readFile(context, filename);
		// The file needs at least seven lines; index 6 is the seventh.
		seventhAnswer = lines.get(6).split("=")[0];
	}

	private void readFile(Context context, String filename) {
		lines = new ArrayList<String>();
	    try {
	        InputStream is = context.getAssets().open(filename);
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	        String line;
			while ((line = reader.readLine()) != null)
				lines.add(line);
			reader.close();
	    } catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getSeventhAnswer() {
		return seventhAnswer;
	}

	public Step getNextStep() {
		if (lines.isEmpty())
			return null;
		String nextLine = lines.get(0);
		lines.remove(0);
		// The answer is the text before the first "=" and the clue the text up to the next one:
		// "cat=Pet" gives answer "cat" and clue "Pet".
		String[] split = nextLine.split("=");
		String answer = split[0];
		String clue = split[1];
		int indexOfNewLetter = getIndexOfNewLetter(answer);
		previousAnswer = answer;
		return new Step(answer, clue, indexOfNewLetter);
	}
	
	/**
	 * Treats the previous answer's letters as a multiset and returns the index of the first letter
	 * not covered by it, or -1 on the first step or when none is new; "cat" then "cart" gives 2,
	 * for "r". Slots past the previous length stay null and never match.
	 */
	private int getIndexOfNewLetter(String answer) {
		if (previousAnswer == null)
			return -1;
		Character[] array = new Character[answer.length()];
		for (int i=0; i<previousAnswer.length(); i++)
			array[i] = previousAnswer.charAt(i);
		List<Character> existingLetters = new ArrayList<Character>(Arrays.asList(array));
		for (int i=0; i<answer.length(); i++) {
			Character c = answer.charAt(i);
			if (!existingLetters.contains(c))
				return i;
			existingLetters.remove(c);
		}
		return -1;
	}

	public int getLongestWordLength() {
		return lines.get(lines.size() - 1).split("=")[0].length();
	}

}
