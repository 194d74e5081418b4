/*
 * Starts the app under Robolectric and asserts nothing. It prints every TextView's text in
 * depth-first child order and renders the decor view into a PNG. NATIVE graphics mode is what
 * makes drawing produce real pixels.
 */
package com.velleren.wordstaircase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test: its name keeps it out of the plain test run). Launches the manifest's
 * launcher activity under Robolectric as Android would, prints the texts on the screen in order
 * and saves a picture of the screen to target/screen.png. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Activity activity = Screens.startApp().get();
		View screen = activity.getWindow().getDecorView();
		// Walks the whole decor view rather than only the content, so texts outside the content
		// print too.
		for (TextView text : Screens.find(screen, TextView.class))
			System.out.println(text.getText());
		// Uses the size that setup laid the window out to. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality 100 is ignored. The path is relative to the working
			// directory, so run from the module root.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}
}
