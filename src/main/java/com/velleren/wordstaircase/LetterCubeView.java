/*
 * Draws an isometric cube in the three face paints of a CubeColor, sized as a square of cubeWidth
 * pixels and placed at x, y through setX and setY. Faces are filled right, left, then top, each a
 * closed path built from the current width and height with integer halving.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.LinearLayout;

public class LetterCubeView extends View {
	
	private CubeColor cubeColor;
	
	public LetterCubeView(Context context, CubeColor cubeColor, int x, int y, int cubeWidth) {
		super(context);
		this.cubeColor = cubeColor;
		setLayoutParams(new LinearLayout.LayoutParams(cubeWidth, cubeWidth));
		setX(x);
		setY(y);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		drawRightFace(canvas);
		drawLeftFace(canvas);
		drawTopSide(canvas);
	}

	private void drawRightFace(Canvas canvas) {
		int centerX = getCenterX();
		int centerY = getCenterY();
		Path cubeRightSidePath = new Path();
		cubeRightSidePath.reset();
		cubeRightSidePath.moveTo(centerX, centerY);
		// For a 100 by 100 view the centre is (50, 50) and this face runs (50, 50), (100, 25),
		// (100, 75), (50, 100); the left face mirrors it at x 0, and the top face closes through
		// (0, 25), (50, 0) and (100, 25).
		cubeRightSidePath.lineTo(getWidth(), centerY/2);
		cubeRightSidePath.lineTo(getWidth(), (int)(centerY*1.5));
		cubeRightSidePath.lineTo(centerX, getHeight());
		cubeRightSidePath.lineTo(centerX, centerY);
		cubeRightSidePath.close();
		canvas.drawPath(cubeRightSidePath, cubeColor.rightFacePaint);
	}

	private void drawLeftFace(Canvas canvas) {
		int centerX = getCenterX();
		int centerY = getCenterY();
		Path cubeLeftSidePath = new Path();
		cubeLeftSidePath.reset();
		cubeLeftSidePath.moveTo(centerX, centerY);
		cubeLeftSidePath.lineTo(0, centerY/2);
		cubeLeftSidePath.lineTo(0, (int)(centerY*1.5));
		cubeLeftSidePath.lineTo(centerX, getHeight()); //bottom
		cubeLeftSidePath.lineTo(centerX, centerY);
		cubeLeftSidePath.close();
		
		canvas.drawPath(cubeLeftSidePath, cubeColor.leftFacePaint);
	}

	private void drawTopSide(Canvas canvas) {
		int centerX = getCenterX();
		int centerY = getCenterY();
		Path cubeTopSidePath = new Path();
		cubeTopSidePath.reset();
		cubeTopSidePath.moveTo(centerX, centerY);
		cubeTopSidePath.lineTo(0, centerY/2);
		cubeTopSidePath.lineTo(centerX, 0);
		cubeTopSidePath.lineTo(getWidth(), centerY/2);
		cubeTopSidePath.lineTo(centerX, centerY);
		cubeTopSidePath.close();
		canvas.drawPath(cubeTopSidePath, cubeColor.topFacePaint);
	}

	/**
	 * Width is read at draw time, so before layout it is 0 and every path collapses to a single
	 * point.
	 */
	private int getCenterX() {
		return getWidth()/2;
	}

	private int getCenterY() {
		return getHeight()/2;
	}
}
