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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import renvifen.development.chineespoepenbyjs.src.adapters.BetAdapter;
import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.helpers.ChineesPoepenHelper;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemSelectBet;
import renvifen.development.chineespoepenbyjs.src.model.ScoreModel;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

/**
 * Screen where every player places a bet for the round. In mUsersBet the dealer is taken as the
 * last element; the other players bet through the list and the dealer through the spinner.
 */
public class SetBet extends AppCompatActivity implements ItemSelectBet {
    RecyclerView rvListUserBets;
    TextView tvTotaalBet, tvPointsDealerListBet, tvStrikeDealerListBet,tvUserNameDealerListBet;
    Spinner spDealerListBet;
    List<Integer> mPossibleBets;
    ArrayAdapter<Integer> mBetsDealer;
    ArrayList<UserScore> mUsersBet;
    /**
     * Players without the dealer, shown in the RecyclerView; it shares its UserScore objects with
     * mUsersBet.
     */
    ArrayList<UserScore> mUsersList;
    RecyclerView.Adapter betAdapter;
    RecyclerView.LayoutManager layoutManager;
    Context context;
    ChineesPoepenHelper helper;
    /**
     * These stay 0 until onCreate reads them through the helper.
     */
    int aantalKaarten = 0;
    int ronde = 0;
    int aantalRondes = 0;
    int aantalSpelers = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bet);
        context = this;
        helper = new ChineesPoepenHelper();
        ronde = helper.getRonde(context);
        aantalSpelers = helper.getAantalSpelers(context);
        aantalRondes = helper.aantalRondes(context, aantalSpelers);
        // Each value depends on the ones before: the round count needs the player count, and the
        // card count needs both the round count and the current round. All of them must be read
        // before the action bar and the bet lists are built.
        aantalKaarten = helper.getAantalKaarten(aantalRondes, ronde);
        // We need the TextView that shows the total amount of bet.
        tvTotaalBet = findViewById(R.id.tvTotaalBet);
        // We need the TextView that shows who is the actual dealer.
        tvUserNameDealerListBet = findViewById(R.id.tvUserNameDealerListBet);
        // We need the TextView that shows the total points of the dealer.
        tvPointsDealerListBet = findViewById(R.id.tvPointsDealerListBet);
        // We need the TextView that shows the strike of the dealer.
        tvStrikeDealerListBet = findViewById(R.id.tvStrikeDealerListBet);
        // We need to get the spinner of the dealer.
        spDealerListBet = findViewById(R.id.spDealerListBet);
        // We need to show the amount of cards of the current round, so we create an actionbar.
        createActionBar();
        // We need to get the RecyclerView with id rvListUserBets.
        rvListUserBets = findViewById(R.id.rvListUserBets);
        // If we don't change the content of the RecyclerView we can set HasFixedSizeTrue.
        rvListUserBets.setHasFixedSize(true);
        // We need to tell the RecyclerView it need to organise the content linear and the orientation of it, this by setting the layoutManager.
        layoutManager = new LinearLayoutManager(this);
        rvListUserBets.setLayoutManager(layoutManager);
        // We need to create an ArrayList of UserScore, for this purpose we need to initialize the ArrayList.
        mUsersBet = new ArrayList<>();
        // We need to get the current/ active dealer with the total bet so we can put it on the UI. We retrieve this information in the function getCurrentDeler.
        // The second parameter is the amount of Players, and the third paramater is the current round.
        mUsersBet = helper.getCurrentDeler(context,aantalSpelers, ronde);
        // We need the list of users without the Dealer, because the Dealer bets through the spinner. That's why we need a seperate list of the ArrayList of Users.
        mUsersList = new ArrayList<>();
        // Now we add all the users to the list.
        mUsersList.addAll(mUsersBet);
        // Now we need to remove the Dealer from the list, so we remove the last position.
        mUsersList.remove(mUsersList.size() - 1);
        // We need to know what the options where for the persons to votes. So we need an new ArrayList with the amount of possible bets.
        mPossibleBets = new ArrayList<>();
        // Bets run from 0 up to and including aantalKaarten, so 3 cards give the four options 0,
        // 1, 2 and 3.
        for (int i = 0; i <= aantalKaarten; i++){
            mPossibleBets.add(i);
        }
        // We need a new BetAdapter with actual context, all possible bets and the Arraylist with users. Now we know where to put the user names, their strikes and so for.
        betAdapter = new BetAdapter(this, mUsersList, mPossibleBets);
        // Now we need to set the adapter of the RecyclerView.
        rvListUserBets.setAdapter(betAdapter);
        // We need to tell the name of the current dealer.
        tvUserNameDealerListBet.setText(String.valueOf(mUsersBet.get(mUsersBet.size() - 1).getUserName()));
        // We need to tell the strike of the dealer
        tvStrikeDealerListBet.setText(String.valueOf(mUsersBet.get(mUsersBet.size() - 1).getSlag()));
        // We need to tell the actual points of the dealer.
        tvPointsDealerListBet.setText(String.valueOf(mUsersBet.get(mUsersBet.size() -1).getPunten()));
        // We need to get the spinner with the dealers bet options.
        getDealerSpinner();
        // We need to tell the text of the total bet.
        tvTotaalBet.setText(String.valueOf(helper.getTotaalGok(mUsersBet)));

    }

    /**
     * Needs aantalKaarten and context to be set first, which onCreate does before calling it.
     */
    public void createActionBar(){
        // We need to get the ActionBar and we need to write into the ActionBar the amount of cards.
        ActionBar ab = getSupportActionBar();
        // Because we want to grammerly correct we are going to check if the amount is 1 or other.
        String cards;
        // 0 and 1 both use the singular string; only more than one card uses the plural.
        if(aantalKaarten > 1){
            // If the amount is more than one we need to tell cards.
            cards = getString(R.string.cards);
        }else{
            // Otherwise we need to tell card.
            cards = getString(R.string.card);
        }
        // Now we only need to set the actionbar titel to the number. The number is the amount of cards that this round will be played.
        ab.setTitle(aantalKaarten + " " + cards );

        // The bar colour is only applied on Lollipop and later; older versions keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorMenuBet)));
        }
        ab.setSubtitle(getString(R.string.place_bet));
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // We need to get the SetBet Menuresource.
        MenuInflater setBet = getMenuInflater();
        // We need to set the bet menu ressource to the options menu.
        setBet.inflate(R.menu.menu_gok, menu);
        // We need to return the value to the method above.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Moving on to SetStrike is allowed only when the sum of bets differs from aantalKaarten;
        // an equal sum shows prompt_error_bet and stays on this screen.
        switch (item.getItemId()) {
            // We need to define every option by using their id. If they are pressed we have to do certain actions.

            // We need to get the use of the button with id R.id.go_to_strike(button in the ActionBar). It is indicating that the user wants to go to SetStrike Activity.
            case R.id.go_to_strike:
                // We need to check if the total bet is not the same as the amount of cards.
                if (helper.getTotaalGok(mUsersBet) != aantalKaarten) {
                    // Bets are saved before leaving; a SQLException is swallowed, so SetStrike
                    // still opens even when nothing was stored.
                    try{
                        // We need to update the users in the database with their corresponding votes. We are first intisializing the database in the second line We are indicating that the database has to be edited. In step 3 we make a new for loop where we define the every UserScore in mUsersBet.
                        // In the 4 step we updating the user with the new score so that UserScore will be saved in the database.
                        final ChineespoepenDB db = new ChineespoepenDB(this);
                        db.openDB();
                        for(UserScore u : mUsersBet){
                            db.updateGok(u.getScoreId(), u.getGok());
                        }
                        db.closeDB();
                    }catch(SQLException sqlException){
                        // If the TryCatch fails, we have to catch the error and do nothing with it.
                    }

                    // Here we create an intent of this activity and the other activity, the SetStrike Activity.
                    Intent setStrikeIntent = new Intent(this, SetStrike.class);
                    // With the startActivity function, we can start the new activity with can let the strikes happen.
                    startActivity(setStrikeIntent);
                }else{
                    View myView = LayoutInflater.from(context).inflate(R.layout.prompt_error_bet, null);
                    // Create an alert builder
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(myView);

                    // The dialog can only be closed with the OK button.
                    builder
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Closing the dialog keeps the user on this screen so the bets
                                    // can be changed.
                                    dialog.cancel();
                                }
                            });

                    // create and show the alert dialog
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                return true;
                // We need to get the use of the button with id R.id.navigation_scores(button in the ActionBar). It is indicating that the user wants to go to ScoreTabel Activity.
            case R.id.navigation_scores:
                // Unlike go_to_strike, this saves the bets without checking the total, so the
                // scores can be viewed while betting is still unfinished.
                try{
                    // We need to update the users in the database with their corresponding votes.
                    // We are first intisializing the database in the second line We are indicating that the database has to be edited.
                    // In step 3 we make a new for loop where we define the every UserScore in mUsersBet.
                    // In the 4 step we updating the user with the new score so that UserScore will be saved in the database.
                    final ChineespoepenDB db = new ChineespoepenDB(this);
                    db.openDB();
                    for(UserScore u : mUsersBet){
                        db.updateGok(u.getScoreId(), u.getGok());
                    }
                    db.closeDB();
                }catch(SQLException sqlException){
                    // If the TryCatch fails, we have to catch the error and do nothing with it.
                }
                // Here we create an intent of this activity and the other activity, the ScoreTable Activity.
                Intent toScores = new Intent(this, ScoreTable.class);
                // At last we add to the intent information which activity the user has come from.
                toScores.putExtra("Activity", "Bet");
                // With the startActivity function, we can start the new activity with can talk about the scores and the ranking.
                startActivity(toScores);
                return true;

                // We need to get the use of the button with id R.id.navigation_home(button in the ActionBar). It is indicating that the user wants to go to MainActivity.
            case R.id.navigation_home:
                // We need to make an alert dialog where the user can say if she or he want to go to MainActivity after clicking on the perivous button.
                // In the first step we need to inflate the view object with the layout resource without a parent view.
                View myView = LayoutInflater.from(context).inflate(R.layout.prompt_home, null);
                // Create an alert builder
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(myView);

                // If the user presses the positive button, we are going forward to the MainActivity.
                builder
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Now we are creating an intent of this activity and the other activity, the MainActivity.
                                Intent toMain = new Intent(SetBet.this, MainActivity.class);
                                // With the startActivity function, we can start the MainActivity.
                                startActivity(toMain);
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Here we can cancel if the user says no, and the alert dialog goes out of the screen.
                                dialog.cancel();
                            }
                        });
                // Here we will create and show the alert dialog.
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;

            default:
                // Other items are handled by the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Round 1 has no earlier round to undo, so it only goes back to SelectDealer and leaves the
     * database untouched.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if(ronde == 1){
            // If the current round is the first round (1) then the previous activity is select user.
            Intent toSelectDealer = new Intent(this, SelectDealer.class);
            // With the startActivity function, we can start the new activity with can select the user (Dealer).
            startActivity(toSelectDealer);
        }else {
            // The current round's score rows are deleted first, then berekenPunten reverses the
            // previous round; a SQLException in either place is ignored and navigation still
            // happens.
            try{
                // We need to delete the current scores from the database.
                // We are first initializing the database in the second line we are indicating that the database has to be edited.
                // In step 3 we make a new for loop where we define the every UserScore in mUsersBet.
                // In the last step we delete the score of every UserScore from the database.
                final ChineespoepenDB db = new ChineespoepenDB(this);
                db.openDB();
                for(UserScore u : mUsersBet){
                    db.deleteScore(u.getScoreId());
                }
                db.closeDB();
            }catch(SQLException sqlException){
                // If the TryCatch fails, we have to catch the error and do nothing with it.
            }
            // Runs after the current round's scores are deleted, so the previous round can be
            // replayed from SetStrike with its points taken back out.
            berekenPunten();
            // If the ronde is something other than 1 then we are going back to the previous activity wich is SetStrike.
            Intent toSetStrikeIntent = new Intent(this, SetStrike.class);
            // With the startActivity function, we can start the SetStrike activity.
            startActivity(toSetStrikeIntent);
        }
    // The navigation is handled here.
        return true;
    }

    /**
     * super is not called, so Back never leaves this screen directly; only OK in the dialog starts
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
            View myView = LayoutInflater.from(context).inflate(R.layout.prompt_home, null);
            // Create an alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(myView);

            // OK goes to the MainActivity, Cancel closes the dialog.
            builder
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent toMain = new Intent(SetBet.this, MainActivity.class);
                            startActivity(toMain);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });

            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();
    }

    /**
     * position indexes mUsersBet directly. That works because mUsersList holds the same UserScore
     * objects in the same order, with only the dealer at the end left out, so the change also
     * shows in mUsersList.
     */
    @Override
    public void onBetItemClicked(int gok, int position) {
        // We only change something if the gok differs from the gok of the user in the position of the list.
        if(mUsersBet.get(position).getGok() != gok){
            // We need to set the gok of the list in position equal to the gok returned from the select item in the BetAdapter.
            mUsersBet.get(position).setGok(gok);
            // We need to see if we need to reset the spinner of the dealer so we need to see if the total bet is equal to the maximum amount of possible bets.
            // First we need to get the total bet from the helper.
            int totalBet = helper.getTotaalGok(mUsersBet);
            // We need to get the last user of the UserScores list and we need to set it's total bet equal to the new totalBet. Now we can use this to reset the spinner.
            mUsersBet.get(mUsersBet.size() - 1).setTotaalGok(totalBet);
            // We need to notify the adapter for the change on possition, otherwise we will not see the change on the recyclerview.
            betAdapter.notifyItemChanged(position);
            // We need to reset the spinner, because we need to see the new options for the dealer.
            getDealerSpinner();
        }
        //We need to change the total of the bet.
        tvTotaalBet.setText(String.valueOf(helper.getTotaalGok(mUsersBet)));
    }

    /**
     * Rebuilds the dealer's options from scratch. It runs from onCreate and after every player bet
     * change, because each change can move the one forbidden value.
     */
    public void getDealerSpinner(){
        // We need to create a List to hold the possible bets of the dealer.
        List<Integer> dealerBets = new ArrayList<>();
        // We need to get the total gok of the other players (mUsersList leaves the dealer out) so that we can define the possible bets of the dealer.
        int totalBet = helper.getTotaalGok(mUsersList);
        // Only the dealer bet that would make the total equal aantalKaarten is left out; with 3
        // cards and the others' total of 2, option 1 is dropped, leaving 0, 2 and 3. If that total
        // is already above aantalKaarten, every option stays.
        for(int i = 0; i <= aantalKaarten; i++){
            // We need to use the next if statement to filter the options for the dealer.
            // We only want the options that is not matching the maximal amount of cards together.
            if((i + totalBet) != aantalKaarten){
                // If the if statement is true. We need to add the output to the options.
                dealerBets.add(i);
            }
        }
        // We need to make an arrayAdapter to show the options to the user in the spinner.
        mBetsDealer = new ArrayAdapter<>(this, R.layout.spinner_item, dealerBets);
        // We need to tell the adapter that it has to show the options by this simple resource.
        mBetsDealer.setDropDownViewResource(R.layout.spinner_item_down);
        // We need to set the adapter for the dealers spinner so we can use the spinner on the UI.
        spDealerListBet.setAdapter(mBetsDealer);
        // The default Selection of the spinner.
        spDealerListBet.setSelection(0);

        // This listener uses the dealerBets built in this same call, so a spinner position always
        // maps to the options currently shown.
        spDealerListBet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Picking a dealer bet refreshes the adapter but does not rebuild the options; they
            // change only when a player bet changes.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // We need to define the selectedGok from the possible options.
                int selectedGok = dealerBets.get(position);
                // We need to check if the gok of the dealer differs from the selected bet.

                if(mUsersBet.get(mUsersBet.size() - 1).getGok() != selectedGok){
                    // We need to set the vote to the dealer.
                    mUsersBet.get(mUsersBet.size() - 1).setGok(selectedGok);
                    // First we need to get the total bet from the helper.
                    int totalBet = helper.getTotaalGok(mUsersBet);
                    // We need to get the last user of the UserScores list and we need to set it's total bet equal to the new totalBet.
                    mUsersBet.get(mUsersBet.size() - 1).setTotaalGok(totalBet);
                    // We need to notify the adapter of the spinner about the change.
                    mBetsDealer.notifyDataSetChanged();
                }

                // We need to change the total of the bet.
                tvTotaalBet.setText(String.valueOf(helper.getTotaalGok(mUsersBet)));
            }

            // Nothing happens when the selection is cleared; the dealer keeps the last bet.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Undoes the scoring of the previous round. It reloads that round's rows and takes away the
     * points they earned under the selected score model. Where a bet matched the tricks, it lowers
     * that user's correct-bet count by one. Both values are then written back.
     */
    public boolean berekenPunten(){
        int userTotalScore;
        int correctVotes;
        ArrayList<UserScore> mUserScores = new ArrayList<>();
        // ronde - 1 selects the previous round, whose totals are being rolled back; the current
        // round's rows are deleted before this method is called.
        mUserScores = helper.getCurrentDeler(context, aantalSpelers, ronde -1);
        ScoreModel sm = new ScoreModel();

        try{
            // We need to read the selected score model from the database.
            final ChineespoepenDB db = new ChineespoepenDB(this);
            db.openDB();
            sm = db.getSelectedScoreModel();
            db.closeDB();
        }catch(SQLException sqlException){
            // If the TryCatch fails, we have to catch the error and do nothing with it (therefore the empty code bracets).
        }

        // If reading the model failed, sm is still the ScoreModel built above and these values
        // come from it.
        int correcteGok = sm.getCorrecteGok();
        String correcteGokMod = sm.getCorrecteGokMultiplier();
        String perSlagMod = sm.getPerSlagMultiplier();
        int perSlagAantal = sm.getPerSlagAantal();
        String foutMod = sm.getFoutMultiplier();
        int foutAantal = sm.getFoutAantal();

        // Each user is calculated and saved on their own, so a failed save for one user does not
        // stop the others.
        for (UserScore us : mUserScores){
            // We need to store the actual amount of points to an variable.
            userTotalScore = us.getPunten();
            // Besides the points, we have to check if the users has bet correctly
            correctVotes = us.getCorrect();
            // Here we start with the if statement, to check if the user has bet correctly.
            if(us.getGok() == us.getSlag()){
                // The bet was correct, so we subtract one from the number of correct bets.
                correctVotes--;
                // We subtract the points of a correct bet according to the score model.
                if(correcteGokMod.equals("+")){
                    switch (perSlagMod){
                        case "+":
                            // With correcteGokMod "+", the tricks combined with perSlagAantal,
                            // plus correcteGok, are subtracted; for example 3 tricks,
                            // perSlagAantal 2 and correcteGok 10 subtract 15 here and 16 under
                            // "*".
                            userTotalScore -= (us.getSlag() + perSlagAantal) + correcteGok;
                            break;
                        case "*":
                            userTotalScore -= (us.getSlag() * perSlagAantal) + correcteGok;
                            break;
                        case "^":
                            userTotalScore -= (int) Math.pow(us.getSlag(), perSlagAantal) + correcteGok;
                            break;
                    }
                }else{
                    // Any correcteGokMod other than "+" multiplies instead; with the same numbers
                    // "*" subtracts (3 * 2) * 10 = 60. A perSlagMod outside the listed cases
                    // subtracts nothing.
                    switch (perSlagMod){
                        case "+":
                            userTotalScore -= (us.getSlag() + perSlagAantal) * correcteGok;
                            break;
                        case "*":
                            userTotalScore -= (us.getSlag() * perSlagAantal) * correcteGok;
                            break;
                        case "^":
                            userTotalScore -= (int) Math.pow(us.getSlag(), perSlagAantal) * correcteGok;
                            break;
                    }
                }
            }else{
                // If it does not have corresponded then the score is the bet - result or the result - bet. An if statement to check that the value will not go minus.
                switch (foutMod){
                    // The wrong-bet penalty starts from the distance between bet and tricks, taken
                    // in whichever order is not negative; for bet 1, 3 tricks and foutAantal 3,
                    // "+" subtracts 5 and "*" subtracts 6. A foutMod outside the listed cases
                    // subtracts nothing.
                    case "+":
                        if(us.getSlag() > us.getGok()){
                            userTotalScore -= (us.getSlag() - us.getGok()) + foutAantal;
                        }else{
                            userTotalScore -= (us.getGok() - us.getSlag()) + foutAantal;
                        }
                        break;
                    case "*":
                        if(us.getSlag()> us.getGok()){
                            userTotalScore -= (us.getSlag() - us.getGok()) * foutAantal;
                        }else{
                            userTotalScore -= (us.getGok() - us.getSlag()) * foutAantal;
                        }
                        break;
                    case "^":
                        if(us.getSlag() > us.getGok()){
                            userTotalScore -= (int) Math.pow(us.getSlag() - us.getGok(), foutAantal);
                        }else{
                            userTotalScore -= (int) Math.pow(us.getGok() - us.getSlag(), foutAantal);
                        }
                        break;
                }
            }

            // Now we will set the correctVotes to the user.
            us.setCorrect(correctVotes);
            // Here we set the new score to the user UserScore.
            us.setPunten(userTotalScore);
            // Try and catch to update the scores in the database
            try{
                // Here we initialize our database.
                final ChineespoepenDB db = new ChineespoepenDB(this);
                // We are indicating that the database has to be edited.
                db.openDB();
                // We updating the user with the new score so that UserScore will be saved in the database.
                db.updatePunten(us.getScoreId(), us.getPunten());
                // Points and the correct count are written with separate calls on a connection
                // opened for this user only.
                db.updateCorrect(us.getScoreId(), us.getCorrect());
                db.closeDB();
            }catch(SQLException sqlException){
                // Here we need to do nothing, since the update is not done.
            }

        }
        // Always returns true, even when reads or writes failed.
        return true;
    }
}
