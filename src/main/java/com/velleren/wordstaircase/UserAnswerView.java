/*
 * Large, centred, full-width text line that holds the player's typed answer. addLetter treats the
 * exact string "<-" as backspace: it removes the last character and does nothing when the text is
 * empty. Any other string, even one of several characters, is appended whole.
 */
package com.velleren.wordstaircase;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class UserAnswerView extends AppCompatTextView {

    public UserAnswerView(Context context) {
        super(context);

        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        setGravity(Gravity.CENTER);
    }

    public void addLetter(String letter) {
        if("<-".equals(letter)) {
            String previousText = getText().toString();
            if(!previousText.isEmpty()) {
                this.setText(previousText.substring(0, previousText.length() - 1));
            }
        } else {
            this.setText(this.getText() + letter);
        }
    }
}
