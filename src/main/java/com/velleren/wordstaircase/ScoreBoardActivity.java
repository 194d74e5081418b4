/*
 * Renders an HTML string passed in the starting Intent. startScoreBoardActivity puts the page in
 * an extra, and onCreate loads that extra into a WebView that fills the screen.
 */
package com.velleren.wordstaircase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the scoreboard page (HTML) that the server sent back for the solved puzzle.
 */
public class ScoreBoardActivity extends Activity {

	private static final String KEY_SCOREBOARD_PAGE = "KEY_SCOREBOARD_PAGE";

	public static void startScoreBoardActivity(Activity activity, String page) {
		// The explicit Intent names this class. The page travels as a plain string extra.
		activity.startActivity(new Intent(activity.getBaseContext(), ScoreBoardActivity.class)
				.putExtra(KEY_SCOREBOARD_PAGE, page));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// With a null base URL the page loads as about:blank, so its relative links and images
		// have nothing to resolve against.
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra(KEY_SCOREBOARD_PAGE), "text/html", "UTF-8", null);
		setContentView(webView);
	}
}
