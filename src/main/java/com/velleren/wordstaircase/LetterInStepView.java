/*
 * Draws a fixed 75 by 75 pixel cube on a green background, using the same three colours as
 * CubeColor.RED held in its own paints, and turns the background yellow when markAsNewLetter is
 * called. The cube geometry matches LetterCubeView but is computed from the fixed size rather than
 * the measured one.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

public class LetterInStepView extends View {

	private Paint rightFacePaint;
	private Paint leftFacePaint;
	private Paint topFacePaint;
	
	public LetterInStepView(Context context, String letter) {
		super(context);
		this.rightFacePaint = buildCubeRightSidePaint();
		this.leftFacePaint = buildCubeLeftSidePaint();
		this.topFacePaint = buildCubeTopSidePaint();
		setBackgroundColor(Color.GREEN);
		// Layout params must be set before setMargins, which casts getLayoutParams to
		// LinearLayout.LayoutParams and would fail on a null or different type.
		setLayoutParams(new LinearLayout.LayoutParams(getViewWidth(), getViewHeight()));
		setMargins();
		setPadding(5, 5, 5, 5);
	}

	private void setMargins() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.setMargins(10, 0, 10, 10);
		setLayoutParams(params);
	}

	/**
	 * Turns the view 45 degrees anticlockwise about its own centre over 1 ms with a decelerating
	 * interpolator; fill-after on both the set and the rotation keeps the view at the rotated
	 * angle once it ends.
	 */
	private void rotate() {
		AnimationSet animSet = new AnimationSet(true);
		animSet.setInterpolator(new DecelerateInterpolator());
		animSet.setFillAfter(true);
		animSet.setFillEnabled(true);
		final RotateAnimation animRotate = new RotateAnimation(0.0f, -45.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animRotate.setDuration(1);
		animRotate.setFillAfter(true);
		animSet.addAnimation(animRotate);
		startAnimation(animSet);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The size comes from the fixed 75 rather than getWidth, so the centre is (37, 37), the
		// side faces span y 18 to 55 (37 * 1.5 = 55.5, truncated), and the bottom point sits at y
		// 75.
		int centerX = getViewWidth()/2;
		int centerY = getViewHeight()/2;
		Path cubeRightSidePath = new Path();
		cubeRightSidePath.reset();
		cubeRightSidePath.moveTo(centerX, centerY);
		cubeRightSidePath.lineTo(getViewWidth(), centerY/2);
		cubeRightSidePath.lineTo(getViewWidth(), (int)(centerY*1.5));
		cubeRightSidePath.lineTo(centerX, getViewHeight());
		cubeRightSidePath.lineTo(centerX, centerY);
		cubeRightSidePath.close();
		canvas.drawPath(cubeRightSidePath, rightFacePaint);
		
		Path cubeLeftSidePath = new Path();
		cubeLeftSidePath.reset();
		cubeLeftSidePath.moveTo(centerX, centerY);
		cubeLeftSidePath.lineTo(0, centerY/2);
		cubeLeftSidePath.lineTo(0, (int)(centerY*1.5));
		cubeLeftSidePath.lineTo(centerX, getViewHeight()); //bottom
		cubeLeftSidePath.lineTo(centerX, centerY);
		cubeLeftSidePath.close();
		
		canvas.drawPath(cubeLeftSidePath, leftFacePaint);
		
		Path cubeTopSidePath = new Path();
		cubeTopSidePath.reset();
		cubeTopSidePath.moveTo(centerX, centerY);
		cubeTopSidePath.lineTo(0, centerY/2);
		cubeTopSidePath.lineTo(centerX, 0);
		cubeTopSidePath.lineTo(getViewWidth(), centerY/2);
		cubeTopSidePath.lineTo(centerX, centerY);
		cubeTopSidePath.close();
		canvas.drawPath(cubeTopSidePath, topFacePaint);
	}
	
	/**
	 * Both dimensions return 75, used for the layout params and every drawing coordinate, so
	 * changing one value here keeps sizing and drawing in step.
	 */
	private int getViewWidth() {
		return 75;
	}

	private int getViewHeight() {
		return 75;
	}
	
	private Paint buildCubeLeftSidePaint() {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}
	
	private Paint buildCubeRightSidePaint() {
		Paint paint = new Paint();
		paint.setColor(Color.argb(255, 255, 128, 128));
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}
	
	private Paint buildCubeTopSidePaint() {
		Paint paint = new Paint();
		paint.setColor(Color.argb(255, 255, 64, 64));
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}
	
	public void markAsNewLetter() {
		setBackgroundColor(Color.YELLOW);
	}
}
