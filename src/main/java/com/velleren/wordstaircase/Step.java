/*
 * Value object for one puzzle step: the answer word, its clue, and the position within the answer
 * of the newly added letter.
 */
package com.velleren.wordstaircase;

public class Step {

    private String answer;
    private int indexOfNewLetter;
    private String clue;

    public Step(String answer, String clue, int indexOfNewLetter) {
        this.answer = answer;
        this.clue = clue;
        this.indexOfNewLetter = indexOfNewLetter;
    }

    public String getAnswer() {
        return answer;
    }

    public String getClue() {
        return clue;
    }

    public int getIndexOfNewLetter() {
        return indexOfNewLetter;
    }
}
