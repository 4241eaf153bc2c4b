/*
 * Builds a read-only grid of per-round results for every user at runtime, and sends the player
 * back to whichever screen opened it. onCreate first reads the label entries for the round number
 * the helper reports. It then reads one score entry per user for each round and collects them all
 * in scoreTable before it creates any views. Views are added to llContent in a fixed order: a
 * header row of user names, one row per round, then a totals row built from getCorrect. A single
 * TypedArray supplies the divider for every row and is recycled only after the last row has taken
 * it.
 */
package renvifen.development.chineespoepenbyjs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.helpers.ChineesPoepenHelper;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

public class ScoreTable extends AppCompatActivity {

    ChineesPoepenHelper helper;
    /**
     * Highest round shown. Rows 1..ronde are read from the database, so 0 gives only the header
     * and totals rows.
     */
    int ronde;
    Context context;
    LinearLayout llContent;
    /**
     * Index 0 holds the label entries and index r holds round r, each in labelsTable order, so a
     * user's cells sit in the same column on every row.
     */
    ArrayList<ArrayList<UserScore>> scoreTable;
    ArrayList<UserScore> labelsTable;
    /**
     * Each per-user query in the loop below assigns its result here before it is added to that
     * round's list.
     */
    UserScore user = new UserScore();
    String previousActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_table);

        context = this;

        ronde = 0;

        helper = new ChineesPoepenHelper();

        // Replaces the 0 set just above with the round number the helper reports for this context.
        ronde = helper.getRonde(context);

        // Name of the calling screen. onSupportNavigateUp reads it to decide where Up leads.
        previousActivity = getIntent().getStringExtra("Activity");

        try {
            ChineespoepenDB CPDB = new ChineespoepenDB(this);
            CPDB.openDB();
            labelsTable = CPDB.getLabels(ronde);
            CPDB.closeDB();
        } catch (SQLException e) {
        }

        scoreTable = new ArrayList<ArrayList<UserScore>>();
        scoreTable.add(new ArrayList<UserScore>());

        int count = 0;
        for (UserScore u : labelsTable) {
            // count always equals the list's current size, so add(count, u) appends and keeps
            // labelsTable order.
            scoreTable.get(0).add(count, u);
            count++;
        }

        // r runs from 1 to ronde inclusive. With ronde 3 the table gets lists at indexes 1, 2 and
        // 3 after the labels at 0.
        for (int r = 1; r < ronde + 1; r++) {
            scoreTable.add(new ArrayList<UserScore>());
            count = 0;
            for (UserScore u : labelsTable) {
                try {
                    // A connection is opened and closed for each user in each round. With 4 users
                    // and 3 rounds that is 12 open/close pairs.
                    ChineespoepenDB CPDB = new ChineespoepenDB(this);
                    CPDB.openDB();
                    user = CPDB.getUserScores(r, u.getUserId());
                    CPDB.closeDB();
                } catch (SQLException e) {
                }
                scoreTable.get(r).add(count, user);
                count++;
            }
        }

        /*
         * expected table:
         *    users:        labels table:
         *  cards  bet  strike  score
         *
         * scoreTable: ArrayList to hold the content of the scoreTable all at once
         * e.g.:
         * [
         *    ['name1','name2', etc]
         *                  ['cards','bet','strike','score']
         *                  [...]
         *                  etc
         * ]
         *
         */


        llContent = findViewById(R.id.llContent);

        // Create the labelsTable row
        LinearLayout labels_row = new LinearLayout(this);
        labels_row.setOrientation(LinearLayout.HORIZONTAL);
        // Height is 50 dp converted by the local applyDimension, e.g. 100 px at density 2.0. Width
        // wraps content, so a row can grow wider than the screen as users are added.
        LinearLayout.LayoutParams row_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
        labels_row.setLayoutParams(row_params);

        labels_row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Resolves the theme's dividerVertical drawable. The same TypedArray serves every row
        // until it is recycled further down.
        int[] attrs = new int[]{android.R.attr.dividerVertical};
        TypedArray ta = this.obtainStyledAttributes(attrs);
        Drawable divider = ta.getDrawable(0);
        labels_row.setDividerDrawable(divider);

        TextView column0 = new TextView(this);
        // Empty 30 dp corner cell above the card-count column, so each name lines up over its own
        // user's cells.
        column0.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
        column0.setBackgroundColor(getResources().getColor(R.color.colorSecondaryText));
        labels_row.addView(column0);

        // add the user to the table
        for (UserScore u: labelsTable){
            TextView column = new TextView(this);
            // Name cell is 90 dp wide. In the round rows, each user's bet, strike and score cells
            // take 30 + 29 + 29 = 88 dp.
            column.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
            column.setTextSize(14);
            // Padding uses the framework TypedValue.applyDimension, while widths use the local
            // copy. For DIP both multiply by density.
            int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
            column.setPadding(i,i,i,i);

            column.setTypeface(Typeface.DEFAULT_BOLD);
            column.setGravity(Gravity.CENTER);
            column.setBackgroundColor(getResources().getColor(R.color.colorSecondaryText));
            column.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            column.setText(u.getUserName());

            labels_row.addView(column);
        }

        llContent.addView(labels_row);

        View v = new View(this);
        // A full-width 1 dp line separates the header from the round rows. The same line follows
        // every round row and the totals row.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics())));
        v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryText));
        llContent.addView(v);

        // Create the rows
        for (int i=1; i<scoreTable.size(); i++) { // start with rij 1
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
            row.setLayoutParams(params);

            row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            row.setDividerDrawable(ta.getDrawable(0));

            int count_user = 0;
            for (UserScore user: scoreTable.get(i)){
                // count_user is 0 only on the first pass, so each row shows getAantalKaarten once,
                // taken from the first user's entry.
                if (count_user == 0) { // only show cards for first user
                    TextView textview = new TextView(this);
                    textview.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
                    textview.setTextSize(14);
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                    textview.setPadding(padding,padding,padding,padding);

                    textview.setTypeface(Typeface.DEFAULT_BOLD);
                    textview.setGravity(Gravity.CENTER);
                    textview.setBackgroundColor(getResources().getColor(R.color.colorSecondaryText));
                    textview.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textview.setText(String.valueOf(user.getAantalKaarten()));

                    row.addView(textview);
                }

                // show the bet
                TextView textview = new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
                textview.setTextSize(14);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                textview.setPadding(padding,padding,padding,padding);

                textview.setGravity(Gravity.CENTER);
                textview.setBackgroundColor(getResources().getColor(R.color.colorBackgroundBet));
                textview.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                textview.setText(String.valueOf(user.getGok()));

                row.addView(textview);

                // show the strike and color the score with green or red
                textview = new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
                textview.setTextSize(14);
                padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                textview.setPadding(padding,padding,padding,padding);
                textview.setGravity(Gravity.CENTER);
                // Equal getGok and getSlag give colorStrikeOk, and anything else gives
                // colorIconDelete. For example, 2 and 2 gives colorStrikeOk, while 2 and 1 gives
                // colorIconDelete.
                if( user.getGok() == user.getSlag()) {
                    textview.setBackgroundColor(getResources().getColor(R.color.colorStrikeOk));
                } else {
                    textview.setBackgroundColor(getResources().getColor(R.color.colorIconDelete));
                }
                textview.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                textview.setText(String.valueOf(user.getSlag()));

                row.addView(textview);

                // show the score
                textview = new TextView(this);
                textview.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
                textview.setTextSize(14);
                padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                textview.setPadding(padding,padding,padding,padding);

                textview.setTypeface(Typeface.DEFAULT_BOLD);
                textview.setGravity(Gravity.CENTER);
                textview.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                textview.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                textview.setText(String.valueOf(user.getPunten()));

                row.addView(textview);

                count_user++;
            }

            llContent.addView(row);

            v = new View(this);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics())));
            v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryText));
            llContent.addView(v);
        }

        // create row for total correct bet/not strike
        LinearLayout correctRow = new LinearLayout(this);
        correctRow.setOrientation(LinearLayout.HORIZONTAL);
        // Reuses the header's LayoutParams instance, so the totals row gets the same 50 dp height.
        correctRow.setLayoutParams(row_params);

        correctRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        divider = ta.getDrawable(0);
        // The TypedArray must not be read after recycle. A row added after this point needs its
        // divider fetched before this line.
        ta.recycle();
        correctRow.setDividerDrawable(divider);

        int count_user = 0;

        for (UserScore user: labelsTable) {
            TextView textview = new TextView(this);
            // Each user gets a 59 dp cell followed by a 30 dp count, 89 dp in all. Only the first
            // user's 59 dp cell carries the caption; the others stay blank.
            textview.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
            textview.setTextSize(14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
            textview.setPadding(padding,padding,padding,padding);
            textview.setTypeface(Typeface.DEFAULT_BOLD);
            textview.setGravity(Gravity.CENTER);
            textview.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            if (count_user == 0) {
                textview.setText("# Correct");
            }

            correctRow.addView(textview);

            textview = new TextView(this);
            textview.setLayoutParams(new LinearLayout.LayoutParams((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT));
            textview.setTextSize(14);
            padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
            textview.setPadding(padding,padding,padding,padding);
            textview.setTypeface(Typeface.DEFAULT_BOLD);
            textview.setGravity(Gravity.CENTER);
            textview.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            // The total comes from the label entry's getCorrect. It is not summed from the round
            // rows above.
            textview.setText(String.valueOf(user.getCorrect()));
            correctRow.addView(textview);
            count_user++;
        }

        llContent.addView(correctRow);

        v = new View(this);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics())));
        v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryText));
        llContent.addView(v);

        // Called after every view is built, so the title and Up arrow are set last in onCreate.
        createActionBar();
    }

    public void createActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.score_table));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items of menu_score_table get no handling here. onOptionsItemSelected passes each one to
        // the superclass.
        getMenuInflater().inflate(R.menu.menu_score_table, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {

        // return to the activity that opened the score table
            switch(previousActivity){
                case "Podium":
                    startActivity(new Intent(this, Podium.class));
                    break;
                case "Bet":
                    startActivity(new Intent(this, SetBet.class));
                    break;
                case "Strike":
                    startActivity(new Intent(this, SetStrike.class));
                    break;
            }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back no longer leaves this screen. It only shows a confirmation prompt, and nothing
        // moves until a button is chosen.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.prompt_home, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        // setCancelable(false) means only the two buttons close the dialog. OK opens MainActivity
        // and Cancel just dismisses.
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(ScoreTable.this, MainActivity.class);

                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // cancel the dialog
                                dialog.cancel();
                            }
                        });


        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Converts a size in the given unit to pixels as a float. Callers cast to int, which
     * truncates: 29 dp at density 1.5 gives 43.5, then 43.
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {

        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
                // DIP scales by density, SP by scaledDensity, and IN, MM and PT by xdpi. For
                // example, 1 mm at xdpi 254 gives 254 / 25.4 = 10 px.
                return value * metrics.density;

            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1f / 25.4f);
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1f / 72);
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            default:
                // An unknown unit yields 0, so a view sized with it collapses to zero pixels.
                return 0;
        }
    }
}
