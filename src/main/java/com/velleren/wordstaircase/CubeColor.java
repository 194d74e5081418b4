/*
 * Seven cube colours, each holding three solid fill Paints for the top, left and right faces of a
 * drawn cube, built once when the enum loads and shared by every caller. colorForIndex turns a
 * position into a colour, cycling through the seven in declaration order.
 */
package com.velleren.wordstaircase;

import android.graphics.Color;
import android.graphics.Paint;

public enum CubeColor {
	
	RED(Color.argb(255, 255,  64,  64), Color.RED,                       Color.argb(255, 255, 128, 128)),
	ORANGE(Color.argb(255, 255, 127,  42), Color.argb(255, 255, 102,   0), Color.argb(255, 255, 153,  85)),
	YELLOW(Color.argb(255, 255, 221,  85), Color.argb(255, 255, 212,  42), Color.argb(255, 255, 230, 128)),
	GREEN(Color.argb(255,  95, 211,  95), Color.argb(255,  55, 200,  55), Color.argb(255, 135, 222, 135)),
	BLUE(Color.argb(255,  95, 141, 211), Color.argb(255,  55, 113, 200), Color.argb(255, 135, 170, 222)),
	INDIGO(Color.argb(255, 188,  95, 211), Color.argb(255, 171,  55, 200), Color.argb(255, 205, 135, 222)),
	VIOLET(Color.argb(255, 221, 175, 233), Color.argb(255, 205, 135, 222), Color.argb(255, 238, 215, 244));
	
	public final Paint topFacePaint;
	public final Paint leftFacePaint;
	public final Paint rightFacePaint;
	
	private CubeColor(int topFaceColor, int leftFaceColor, int rightFaceColor) {
		this.topFacePaint = buildPaint(topFaceColor);
		this.leftFacePaint = buildPaint(leftFaceColor);
		this.rightFacePaint = buildPaint(rightFaceColor);
	}
	
	private Paint buildPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}
	
	/**
	 * The index is taken modulo 7, so index 9 gives 2 and YELLOW; a negative index leaves a
	 * negative remainder, such as -1, which reaches the default and gives RED.
	 */
	public static CubeColor colorForIndex(int indexFromLeft) {
		switch (indexFromLeft % 7) {
		case 0:
			return RED;
		case 1:
			return ORANGE;
		case 2:
			return YELLOW;
		case 3:
			return GREEN;
		case 4:
			return BLUE;
		case 5:
			return INDIGO;
		case 6:
			return VIOLET;
		default:
			return RED;
		}
	}
}
