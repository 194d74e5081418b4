/*
 * Builds the app's start screen entirely in code and routes taps to the puzzle screens. onCreate
 * installs a scrolling column made of a logo, seven rows of daily puzzle buttons counting back
 * from today, an optional continue row and nine pack buttons. Click listeners hand state to the
 * next activity through default shared preferences: the chosen difficulty via
 * Difficulty.saveDifficulty, the pack number, or the puzzle filename written by loadPuzzle. The
 * continue row appears only when a filename is already stored under
 * KEY_CONTINUE_LAST_PUZZLE_FILENAME.
 */
package com.velleren.wordstaircase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity {

    /**
     * Preference key that this class only reads, both to decide whether to show the continue row
     * and to label it.
     */
    public static final String KEY_CONTINUE_LAST_PUZZLE_FILENAME = "KEY_CONTINUE_LAST_PUZZLE_FILENAME";
    /**
     * Preference key for the pack number picked on this screen, written before
     * ChoosePuzzleFromPackActivity opens.
     */
    public static final String KEY_SELECTED_PUZZLE_PACK_NUMBER = "KEY_SELECTED_PUZZLE_PACK_NUMBER";
    /**
     * ARGB colour with alpha 0xFF, so the light blue button fill is fully opaque.
     */
    public static final int PUZZLE_OPTION_BUTTON_COLOR = 0xFF99D9EA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildRootView());
    }

    /**
     * Child order fixes the on-screen order from top to bottom. The loop index i is the number of
     * days back, so i = 0 gives today's row and i = 6 the row six days earlier. The pack buttons
     * are listed by hand, three per difficulty.
     */
    private View buildRootView() {

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setBackgroundResource(R.drawable.light_blue_clouds1280x800);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(buildLogo());
        mainLayout.addView(buildDailyPuzzlesCaption());
        for(int i = 0; i < 7; i++) {
            mainLayout.addView(buildDailyPuzzleLayout(subtractDaysFromToday(i)));
        }
        if(showContinueLastPuzzleOption()) {
            mainLayout.addView(buildContinueLastPuzzleLayout());
        }
        mainLayout.addView(buildPuzzlePacksCaption());
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.EASY, 1));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.EASY, 2));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.EASY, 3));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.MEDIUM, 1));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.MEDIUM, 2));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.MEDIUM, 3));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.HARD, 1));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.HARD, 2));
        mainLayout.addView(buildPuzzlePackLinkLayout(Difficulty.HARD, 3));
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A ScrollView takes a single child, so every row goes inside mainLayout and the whole
        // column scrolls when it is taller than the screen.
        ScrollView scroll = new ScrollView(this);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(mainLayout);

        return scroll;
    }

    /**
     * Pack buttons are TextViews with click listeners rather than Button widgets; difficulty and
     * packNumber are final so that the listener can capture them.
     */
    private LinearLayout buildPuzzlePackLinkLayout(final Difficulty difficulty, final int packNumber) {
        TextView button = new TextView(this);
        button.setPadding(10, 5, 10, 5);
        button.setBackgroundColor(PUZZLE_OPTION_BUTTON_COLOR);
        button.setText(difficulty.getDisplayText() + " Pack " + packNumber);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Difficulty.saveDifficulty(MainActivity.this, difficulty);
                // commit() returns only after the write, so the pack number is stored before
                // ChoosePuzzleFromPackActivity is launched and can read it.
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
                        .edit()
                        .putInt(KEY_SELECTED_PUZZLE_PACK_NUMBER, packNumber)
                        .commit();

                MainActivity.this.startActivity(new Intent(MainActivity.this.getBaseContext(), ChoosePuzzleFromPackActivity.class));
            }
        });

        // The wrapper's padding leaves a gap of page background around the coloured button, which
        // reads as a border and spaces the buttons apart.
        LinearLayout layoutWithBorder = new LinearLayout(this);
        layoutWithBorder.setPadding(5, 5, 5, 5);
        layoutWithBorder.addView(button);
        return layoutWithBorder;
    }

    private LinearLayout buildContinueLastPuzzleLayout() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(buildContinueLastPuzzleCaption());
        ll.addView(buildContinueLastPuzzleButton());
        return ll;
    }

    /**
     * Unlike the daily buttons, this listener does not go through loadPuzzle, so it writes no
     * puzzle filename before opening WordLadderActivity.
     */
    private LinearLayout buildContinueLastPuzzleButton() {
        TextView button = new TextView(this);
        button.setPadding(10, 5, 10, 5);
        button.setBackgroundColor(PUZZLE_OPTION_BUTTON_COLOR);
        button.setText(getLastPuzzleDisplayText());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getBaseContext(), WordLadderActivity.class));
            }
        });

        LinearLayout layoutWithBorder = new LinearLayout(this);
        layoutWithBorder.setPadding(10, 0, 5, 5);
        layoutWithBorder.addView(button);
        return layoutWithBorder;
    }

    /**
     * Turns a stored path into a label. For packs_easy/2_7.txt, the prefix gives Easy, the part
     * after '/' is 2_7.txt, the text before '_' gives pack 2, and the text after '_' cut at .txt
     * gives 7, which yields "Easy Pack 2 - Puzzle 7". Any prefix other than packs_easy or
     * packs_medium is labelled Hard.
     */
    private String getLastPuzzleDisplayText() {
        String filename = getLastPuzzleFilename();
        String difficulty;
        if(filename.startsWith("packs_easy")) {
            difficulty = "Easy";
        } else if(filename.startsWith("packs_medium")) {
            difficulty = "Medium";
        } else {
            difficulty = "Hard";
        }
        // A path with no '/', or with no '_' after it, splits into too few parts, and indexing [1]
        // throws ArrayIndexOutOfBoundsException.
        String filenameExcludingFolder = filename.split("/")[1];
        String puzzlePack = filenameExcludingFolder.split("_")[0];
        String puzzleNumber = filenameExcludingFolder.split("_")[1].split(".txt")[0];
        return difficulty + " Pack " + puzzlePack + " - Puzzle " + puzzleNumber;
    }

    /**
     * The fallback applies only when the key is absent. This method is reached only after
     * showContinueLastPuzzleOption has found a stored value.
     */
    private String getLastPuzzleFilename() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_CONTINUE_LAST_PUZZLE_FILENAME, "packs_medium/medium_1.txt");
    }

    /**
     * A null default lets a missing key be told apart from any stored string.
     */
    private boolean showContinueLastPuzzleOption() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_CONTINUE_LAST_PUZZLE_FILENAME, null) != null;
    }

    private TextView buildContinueLastPuzzleCaption() {
        return buildCaptionTextView("Continue Last Puzzle");
    }


    private TextView buildPuzzlePacksCaption() {
        return buildCaptionTextView("Puzzle Packs");
    }

    private TextView buildCaptionTextView(String caption) {
        TextView tv = new TextView(this);
        tv.setText(caption);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return tv;
    }

    private View buildLogo() {
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.velleren);
        LinearLayout fullWidthLayout = new LinearLayout(this);
        fullWidthLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fullWidthLayout.addView(iv);
        fullWidthLayout.setPadding(10,10,0,0);
        return fullWidthLayout;
    }

    private TextView buildDailyPuzzlesCaption() {
        TextView tv = new TextView(this);
        tv.setText("Daily Puzzles");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return tv;
    }

    /**
     * One horizontal row per day: the day label followed by the Easy, Medium and Hard buttons, all
     * bound to the same date.
     */
    private LinearLayout buildDailyPuzzleLayout(Date date) {
        LinearLayout ll = new LinearLayout(this);
        ll.addView(buildDayOfWeekCaption(date));
        ll.addView(buildDailyEasyPuzzleButton(date));
        ll.addView(buildDailyMediumPuzzleButton(date));
        ll.addView(buildDailyHardPuzzleButton(date));
        return ll;
    }

    /**
     * Calendar.add rolls the month and year back as needed, so subtracting 3 days from the 2nd of
     * a month gives a date in the previous month.
     */
    private Date subtractDaysFromToday(int numDaysToSubtract) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -numDaysToSubtract);
        return cal.getTime();
    }

    private View buildDayOfWeekCaption(Date day) {
        TextView tv = new TextView(this);
        tv.setText(getDayOfWeekFromDate(day));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setPadding(10,10,10,10);
        return tv;
    }

    /**
     * Only the day of the month is compared. Callers pass dates at most six days before today, and
     * every month has at least 28 days, so within that range equal day numbers mean the same date.
     */
    private String getDayOfWeekFromDate(Date date) {
        String s;
        if(date.getDate() == new Date().getDate()) {
            s = "Today";
        } else if (date.getDate() == subtractDaysFromToday(1).getDate()) {
            s = "Yesterday";
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar numbers days SUNDAY through SATURDAY, so the default case covers SATURDAY.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    s = "Sunday";
                    break;
                case Calendar.MONDAY:
                    s = "Monday";
                    break;
                case Calendar.TUESDAY:
                    s = "Tuesday";
                    break;
                case Calendar.WEDNESDAY:
                    s = "Wednesday";
                    break;
                case Calendar.THURSDAY:
                    s = "Thursday";
                    break;
                case Calendar.FRIDAY:
                    s = "Friday";
                    break;
                default:
                    s = "Saturday";
                    break;
            }
        }
        return s;
    }

    /**
     * A tap saves EASY as the difficulty, then loadPuzzle stores the daily filename for this row's
     * date and opens WordLadderActivity. The Medium and Hard builders below differ only in the
     * difficulty and the filename helper.
     */
    private LinearLayout buildDailyEasyPuzzleButton(final Date date) {
        TextView button = new TextView(this);
        button.setPadding(10, 5, 10, 5);
        button.setBackgroundColor(PUZZLE_OPTION_BUTTON_COLOR);
        button.setText(Difficulty.EASY.getDisplayText());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Difficulty.saveDifficulty(MainActivity.this, Difficulty.EASY);
                MainActivity.loadPuzzle(MainActivity.this, getEasyFilenameForDate(date));
            }
        });

        LinearLayout layoutWithBorder = new LinearLayout(this);
        layoutWithBorder.setPadding(5, 0, 5, 5);
        layoutWithBorder.addView(button);
        return layoutWithBorder;
    }

    private LinearLayout buildDailyMediumPuzzleButton(final Date date) {
        TextView button = new TextView(this);
        button.setPadding(10, 5, 10, 5);
        button.setBackgroundColor(PUZZLE_OPTION_BUTTON_COLOR);
        button.setText(Difficulty.MEDIUM.getDisplayText());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Difficulty.saveDifficulty(MainActivity.this, Difficulty.MEDIUM);
                MainActivity.loadPuzzle(MainActivity.this, getMediumFilenameForDate(date));
            }
        });

        LinearLayout layoutWithBorder = new LinearLayout(this);
        layoutWithBorder.setPadding(5, 0, 5, 5);
        layoutWithBorder.addView(button);
        return layoutWithBorder;
    }

    private LinearLayout buildDailyHardPuzzleButton(final Date date) {
        TextView button = new TextView(this);
        button.setPadding(10, 5, 10, 5);
        button.setBackgroundColor(PUZZLE_OPTION_BUTTON_COLOR);
        button.setText(Difficulty.HARD.getDisplayText());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Difficulty.saveDifficulty(MainActivity.this, Difficulty.HARD);
                MainActivity.loadPuzzle(MainActivity.this, getHardFilenameForDate(date));
            }
        });

        LinearLayout layoutWithBorder = new LinearLayout(this);
        layoutWithBorder.setPadding(5, 0, 5, 5);
        layoutWithBorder.addView(button);
        return layoutWithBorder;
    }

    private String getEasyFilenameForDate(Date date) {
        return getFilenameForDifficultyAndDate("easy", date);
    }

    private String getMediumFilenameForDate(Date date) {
        return getFilenameForDifficultyAndDate("medium", date);
    }

    private String getHardFilenameForDate(Date date) {
        return getFilenameForDifficultyAndDate("hard", date);
    }

    /**
     * Date.getYear() counts from 1900 and getMonth() from zero, so getYear() 124, getMonth() 2 and
     * getDate() 5 with "hard" give daily/hard/year4_month3_day5.txt. Only the last digit of
     * getYear() is kept, so years ten apart map to the same file.
     */
    private String getFilenameForDifficultyAndDate(String difficulty, Date date) {
        //noinspection deprecation
        int year = date.getYear() % 10;
        //noinspection deprecation
        int month = date.getMonth() + 1;
        //noinspection deprecation
        int day = date.getDate();
        return "daily/" + difficulty + "/year" + year + "_month" + month + "_day" + day + ".txt";
    }

    private View buildPuzzlePackHeader(String difficulty, int packNumber) {
        TextView tv = new TextView(this);
        tv.setText(difficulty + " Pack " + packNumber);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return tv;
    }

    /**
     * The filename is passed through shared preferences under KEY_PUZZLE_FILENAME rather than as an
     * intent extra. commit() finishes the write before startActivity.
     */
    public static void loadPuzzle(Activity activity, String filename) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(WordLadderActivity.KEY_PUZZLE_FILENAME, filename).commit();
        activity.startActivity(new Intent(activity.getBaseContext(), WordLadderActivity.class));
    }
}
