/*
 * Reads the current display width in pixels from the context's resource metrics, not from any
 * view's measured size.
 */
package com.velleren.wordstaircase;

import android.content.Context;

public class ScreenUtils {

	/**
	 * The screen's width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
