/*
 * Screen where the tricks each player took in the current round are entered, then scored and
 * saved. onCreate gets the round, player count, round count and card count from
 * ChineesPoepenHelper, loads the round's UserScore list, and offers trick counts 0 to the card
 * count through StrikeAdapter, which reports each pick back through onStrikeItemClicked. The
 * go_to_bet item goes on only when the trick total equals the card count. It saves the tricks and
 * scores them in berekenPunten with the selected score model, then either creates next-round score
 * rows and opens SetBet or, after the last round, opens Podium. Navigating up resets the stored
 * tricks to 0 and returns to SetBet.
 */
package renvifen.development.chineespoepenbyjs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import renvifen.development.chineespoepenbyjs.src.adapters.StrikeAdapter;
import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.helpers.ChineesPoepenHelper;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemSelectStrike;
import renvifen.development.chineespoepenbyjs.src.model.Score;
import renvifen.development.chineespoepenbyjs.src.model.ScoreModel;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

public class SetStrike extends AppCompatActivity  implements ItemSelectStrike
{
    /**
     * One UserScore per player, shared by the adapter callback, the menu handlers and
     * berekenPunten; onStrikeItemClicked changes entries in place by the index the adapter passes
     * in.
     */
    ArrayList<UserScore> mUsersStrike;
    /**
     * Trick counts a player can choose, from 0 up to and including aantalKaarten; with 3 cards
     * this is 0, 1, 2, 3.
     */
    List<Integer> mPossibleStrikes;

    TextView tvTotaalBetStrike;
    TextView tvTotaalStrikeStrike;
    RecyclerView rvListUserStrikes;
    RecyclerView.LayoutManager strikeLayoutManager;
    RecyclerView.Adapter strikeAdapter;

    ChineesPoepenHelper helper;

    /**
     * Round values are set once in onCreate and read by the menu handlers and the action bar
     * title.
     */
    int aantalKaarten = 0;
    int ronde = 0;
    int aantalRondes = 0;
    int aantalSpelers = 0;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_strike);

        context = this;
        helper = new ChineesPoepenHelper();
        // The order matters: aantalRondes needs aantalSpelers, and aantalKaarten needs both
        // aantalRondes and ronde.
        ronde = helper.getRonde(context);
        aantalSpelers = helper.getAantalSpelers(context);
        aantalRondes = helper.aantalRondes(context, aantalSpelers);

        aantalKaarten = helper.getAantalKaarten(aantalRondes, ronde);

        tvTotaalBetStrike = findViewById(R.id.tvTotaalBetStrike);
        tvTotaalStrikeStrike = findViewById(R.id.tvTotaalStrikeStrike);

        // Must run after aantalKaarten and context are set, because the title and colour use them.
        createActionBar();

        //Roster
        rvListUserStrikes = findViewById(R.id.rvListUserStrikes);
        rvListUserStrikes.setHasFixedSize(true);

        strikeLayoutManager = new LinearLayoutManager(this);
        rvListUserStrikes.setLayoutManager(strikeLayoutManager);

        mUsersStrike = new ArrayList<>();

        // Replaces the empty list created just above with the helper's list for this round and
        // player count.
        mUsersStrike = helper.getCurrentDeler(context, aantalSpelers, ronde);

        mPossibleStrikes = new ArrayList<>();

        // The bound is inclusive, so taking zero tricks is also a choice.
        for(int i = 0; i <= aantalKaarten; i++)
        {
            mPossibleStrikes.add(i);
        }

        strikeAdapter = new StrikeAdapter(this, mUsersStrike, mPossibleStrikes);
        rvListUserStrikes.setAdapter(strikeAdapter);

        // Shows the bet total and the trick total for the loaded list before the user changes
        // anything.
        tvTotaalBetStrike.setText(String.valueOf(helper.getTotaalGok(mUsersStrike)));
        tvTotaalStrikeStrike.setText(String.valueOf(helper.getTotaalSlag(mUsersStrike)));
    }

    public void createActionBar()
    {
        ActionBar bar = getSupportActionBar();
        // The singular label is used for a card count of 0 or 1 and the plural only above 1.
        String cards = aantalKaarten > 1 ? getString(R.string.cards) : getString(R.string.card);

        bar.setTitle(aantalKaarten + " " + cards);
        // The coloured background is set only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorMenuStrike)));
        bar.setSubtitle(getString(R.string.put_strike));

        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_slag, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Saves the entered tricks without checking their total, then opens ScoreTable with an
            // "Activity" extra of "Strike" that marks where it was opened from.
            case R.id.navigation_scores:
                try
                {
                    ChineespoepenDB db = new ChineespoepenDB(SetStrike.this);
                    db.openDB();
                    for (UserScore score : mUsersStrike)
                    {
                        db.updateSlag(score.getScoreId(), score.getSlag());
                    }
                    db.closeDB();
                }
                catch (SQLException e){}


                Intent intent = new Intent(SetStrike.this, ScoreTable.class);
                intent.putExtra("Activity", "Strike");
                startActivity(intent);
                return true;

            // Asks for confirmation before going home: OK starts MainActivity and Cancel closes
            // the dialog. Because the dialog is not cancelable, touching outside it does not
            // dismiss it.
            case R.id.navigation_home:
            {
                LayoutInflater vi = LayoutInflater.from(context);
                View v = vi.inflate(R.layout.prompt_home, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setView(v);

                // set dialog message
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                Intent intent = new Intent(SetStrike.this, MainActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
                return true;
            }

            case R.id.go_to_bet:
                // Disabled so repeated taps do nothing while this runs; it is re-enabled only on
                // the total-mismatch path and the Podium path.
                item.setEnabled(false);
                // The tricks must add up to the cards dealt. For example, with 5 cards, tricks 2,
                // 1, 2 (sum 5) go on, while 2, 1, 1 (sum 4) show the error dialog instead.
                if (helper.getTotaalSlag(mUsersStrike) == aantalKaarten)
                {
                    try
                    {
                        // Tricks are written before scoring so the stored rows match the values
                        // berekenPunten reads from mUsersStrike.
                        ChineespoepenDB db = new ChineespoepenDB(SetStrike.this);
                        db.openDB();
                        for(UserScore score : mUsersStrike)
                        {
                            db.updateSlag(score.getScoreId(), score.getSlag());
                        }
                        db.closeDB();
                    }
                    catch (SQLException e){}

                    boolean scoreBerekend = berekenPunten(mUsersStrike);

                    if(scoreBerekend)
                    {
                        // More rounds remain. Each player gets a new Score row for ronde + 1 with
                        // that round's card count, carrying over the punten and correct totals
                        // that berekenPunten has just updated, so the totals accumulate across
                        // rounds.
                        if (ronde != aantalRondes)
                        {
                            try
                            {
                                ChineespoepenDB db = new ChineespoepenDB(context);
                                db.openDB();
                                for(UserScore userScore : mUsersStrike)
                                {
                                    Score score = new Score();
                                    score.setUserId(userScore.getUserId());
                                    score.setRonde(ronde + 1);
                                    score.setAantalKaarten(helper.getAantalKaarten(aantalRondes, ronde + 1));
                                    score.setPunten(userScore.getPunten());
                                    score.setCorrect(userScore.getCorrect());
                                    db.createScore(score);
                                }
                                db.closeDB();
                            }
                            catch (SQLException e){}
                            startActivity(new Intent(SetStrike.this, SetBet.class));
                        }
                        else
                        {
                            // The last round has been played, so the final results screen opens
                            // instead of another bet round.
                            startActivity(new Intent(SetStrike.this, Podium.class));
                            item.setEnabled(true);
                        }
                    }
                }
                else
                {
                    LayoutInflater vi = LayoutInflater.from(context);
                    View v = vi.inflate(R.layout.prompt_error_strike, null);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setView(v);

                    // set dialog message
                    alertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                    item.setEnabled(true);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears every player's stored trick count to 0 before going back to bet entry, so that SetBet
     * starts from fresh tricks.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        try
        {
            ChineespoepenDB db = new ChineespoepenDB(SetStrike.this);
            db.openDB();
            for(UserScore score : mUsersStrike)
            {
                db.updateSlag(score.getScoreId(), 0);
            }
            db.closeDB();
        }
        catch (SQLException e){}

        startActivity(new Intent(SetStrike.this, SetBet.class));
        return true;
    }

    @Override
    public void onBackPressed()
    {
        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(R.layout.prompt_home, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(v);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        Intent intent = new Intent(SetStrike.this, MainActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Called by the adapter with the chosen trick count and the player's row index. The list and
     * row are updated only when the value changes; the new total is stored on the last entry. The
     * total label is refreshed either way.
     */
    @Override
    public void onStrikeItemClicked(int strike, int strikeIndex)
    {
        if(mUsersStrike.get(strikeIndex).getSlag() != strike)
        {
            mUsersStrike.get(strikeIndex).setSlag(strike);

            int totaalSlag = helper.getTotaalSlag(mUsersStrike);
            mUsersStrike.get(mUsersStrike.size() - 1).setTotaalSlag(totaalSlag);

            strikeAdapter.notifyItemChanged(strikeIndex);
        }

        tvTotaalStrikeStrike.setText(String.valueOf(helper.getTotaalSlag(mUsersStrike)));
    }

    /**
     * Adds this round's points to each player's running punten using the selected score model,
     * increments correct when bet equals tricks, and saves both per player. The only return is
     * true.
     */
    public boolean berekenPunten(ArrayList<UserScore> mUserStrike)
    {
        // If reading the model throws SQLException, this default object stays in use.
        ScoreModel model = new ScoreModel();

        try
        {
            ChineespoepenDB db = new ChineespoepenDB(SetStrike.this);
            db.openDB();
            model = db.getSelectedScoreModel();
            db.closeDB();
        }
        catch (SQLException e){}

        // The model supplies a base value with an operator for a correct bet, a per-trick value
        // with an operator, and a penalty value with an operator for a wrong bet; each operator is
        // "+", "*" or "^".
        int correcteGok = model.getCorrecteGok();
        String correcteGokMulti = model.getCorrecteGokMultiplier();

        String perSlagMulti =  model.getPerSlagMultiplier();
        int perSlagAantal = model.getPerSlagAantal();

        String foutAantalMulti = model.getFoutMultiplier();
        int foutAantalAantal = model.getFoutAantal();

        for(UserScore score : mUserStrike)
        {
            int totaal = score.getPunten();
            int correct = score.getCorrect();

            //Correct
            if(score.getGok() == score.getSlag())
            {
                correct++;

                if (correcteGokMulti.equals("+"))
                {
                    switch (perSlagMulti)
                    {
                        case "+":
                            // For example, correcteGok 10, perSlagAantal 2 and 3 tricks give 10 +
                            // (3 + 2) = 15 added.
                            totaal += (correcteGok + (score.getSlag() + perSlagAantal));

                            break;

                        case "*":
                            // For example, correcteGok 10, perSlagAantal 2 and 3 tricks give 10 +
                            // 3 * 2 = 16 added.
                            totaal += (correcteGok + (score.getSlag() * perSlagAantal));

                            break;

                        case "^":
                            // Math.pow returns a double, which is truncated to int. For example, 3
                            // tricks with perSlagAantal 2 give 10 + 9 = 19 with correcteGok 10.
                            totaal += (correcteGok + (int) Math.pow(score.getSlag(), perSlagAantal));

                            break;
                    }
                }
                else
                {
                    switch (perSlagMulti)
                    {
                        case "+":
                            // Any correct-bet operator other than "+" multiplies. For example,
                            // correcteGok 10, perSlagAantal 2 and 3 tricks give 10 * (3 + 2) = 50.
                            totaal += (correcteGok * (score.getSlag() + perSlagAantal));

                            break;

                        case "*":
                            totaal += (correcteGok * (score.getSlag() * perSlagAantal));

                            break;

                        case "^":
                            totaal += (correcteGok * (int) Math.pow(score.getSlag(), perSlagAantal));

                            break;
                    }
                }
            }
            else
            {
                // A wrong bet scores the absolute difference between tricks and bet combined with
                // foutAantalAantal, so overbidding and underbidding by the same amount score the
                // same.
                switch (foutAantalMulti)
                {
                    case "+":
                        int hoogste;
                        int laagste;
                        // Orders the two values so that hoogste - laagste is never negative.
                        if(score.getSlag() > score.getGok())
                        {
                            hoogste = score.getSlag();
                            laagste = score.getGok();
                        }
                        else
                        {
                            hoogste = score.getGok();
                            laagste = score.getSlag();
                        }

                        // For example, bet 2, tricks 4 and foutAantalAantal 3 give (4 - 2) + 3 = 5
                        // added.
                        totaal += ((hoogste - laagste) + (foutAantalAantal));

                        break;

                    case "*":
                        int hoogste1;
                        int laagste1;
                        if(score.getSlag() > score.getGok())
                        {
                            hoogste1 = score.getSlag();
                            laagste1 = score.getGok();
                        }
                        else
                        {
                            hoogste1 = score.getGok();
                            laagste1 = score.getSlag();
                        }

                        // For example, bet 2, tricks 4 and foutAantalAantal 3 give 2 * 3 = 6
                        // added.
                        totaal += ((hoogste1 - laagste1) * (foutAantalAantal));

                        break;

                    case "^":
                        int hoogste2;
                        int laagste2;
                        if(score.getSlag() > score.getGok())
                        {
                            hoogste2 = score.getSlag();
                            laagste2 = score.getGok();
                        }
                        else
                        {
                            hoogste2 = score.getGok();
                            laagste2 = score.getSlag();
                        }

                        // The sum is computed as a double and then cast to int. For example,
                        // difference 3 with foutAantalAantal 2 adds 9.
                        totaal = (int) (totaal + Math.pow(hoogste2 - laagste2, foutAantalAantal));

                        break;
                }
            }

            // Values are written back onto the shared UserScore objects, so the next-round row
            // creation in onOptionsItemSelected reads the updated totals.
            score.setCorrect(correct);
            score.setPunten(totaal);

            try
            {
                ChineespoepenDB db = new ChineespoepenDB(SetStrike.this);
                db.openDB();
                db.updatePunten(score.getScoreId(), score.getPunten());
                db.updateCorrect(score.getScoreId(), score.getCorrect());
                db.closeDB();
            }
            catch (SQLException e){}
        }

        return true;
    }
}
