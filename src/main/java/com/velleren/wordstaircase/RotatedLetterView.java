/*
 * Draws one letter as an image at a fixed position. The constructor stores the character and size,
 * places the view with setX and setY, and sizes it through LinearLayout.LayoutParams. onDraw then
 * scales the letter's drawable to that size.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class RotatedLetterView extends View {

    private char letter;
    private int width, height;

    public RotatedLetterView(Context context, char letter, float x, float y, int width, int height) {
        super(context);
        this.letter = letter;
        this.width = width;
        this.height = height;
        // A transparent background means only the letter image shows over whatever lies behind the
        // view.
        setBackgroundColor(Color.TRANSPARENT);
        setX(x);
        setY(y);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is looked up again on every draw. Its bounds are set to the stored width
        // and height, so the image stretches to the view's size instead of its intrinsic size.
        Drawable d = getDrawableForLetter();
        d.setBounds(0, 0, width, height);
        d.draw(canvas);
    }

    /**
     * Only lowercase a to z have their own drawable. Uppercase letters, digits and any other char
     * fall through to the z image.
     */
    private Drawable getDrawableForLetter() {
        Drawable drawable;
        switch(letter) {
            case 'a': drawable = getResources().getDrawable(R.drawable.a); break;
            case 'b': drawable = getResources().getDrawable(R.drawable.b); break;
            case 'c': drawable = getResources().getDrawable(R.drawable.c); break;
            case 'd': drawable = getResources().getDrawable(R.drawable.d); break;
            case 'e': drawable = getResources().getDrawable(R.drawable.e); break;
            case 'f': drawable = getResources().getDrawable(R.drawable.f); break;
            case 'g': drawable = getResources().getDrawable(R.drawable.g); break;
            case 'h': drawable = getResources().getDrawable(R.drawable.h); break;
            case 'i': drawable = getResources().getDrawable(R.drawable.i); break;
            case 'j': drawable = getResources().getDrawable(R.drawable.j); break;
            case 'k': drawable = getResources().getDrawable(R.drawable.k); break;
            case 'l': drawable = getResources().getDrawable(R.drawable.l); break;
            case 'm': drawable = getResources().getDrawable(R.drawable.m); break;
            case 'n': drawable = getResources().getDrawable(R.drawable.n); break;
            case 'o': drawable = getResources().getDrawable(R.drawable.o); break;
            case 'p': drawable = getResources().getDrawable(R.drawable.p); break;
            case 'q': drawable = getResources().getDrawable(R.drawable.q); break;
            case 'r': drawable = getResources().getDrawable(R.drawable.r); break;
            case 's': drawable = getResources().getDrawable(R.drawable.s); break;
            case 't': drawable = getResources().getDrawable(R.drawable.t); break;
            case 'u': drawable = getResources().getDrawable(R.drawable.u); break;
            case 'v': drawable = getResources().getDrawable(R.drawable.v); break;
            case 'w': drawable = getResources().getDrawable(R.drawable.w); break;
            case 'x': drawable = getResources().getDrawable(R.drawable.x); break;
            case 'y': drawable = getResources().getDrawable(R.drawable.y); break;
            case 'z': default: drawable = getResources().getDrawable(R.drawable.z); break;
        }
        return drawable;
    }
}
