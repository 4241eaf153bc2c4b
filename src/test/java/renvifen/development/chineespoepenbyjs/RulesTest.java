/*
 * Tests the game rules below the screens with Robolectric: ChineesPoepenHelper's round and card
 * counts and its dealer rotation, the dealer's barred bet on SetBet, and the points each score
 * model gives. Results are read through the Screens helpers and ChineespoepenDB. scoreRoundThree
 * sets up one fixed round, so every model can be scored and undone from the same start.
 */
package renvifen.development.chineespoepenbyjs;

import static org.junit.Assert.assertEquals;
import static renvifen.development.chineespoepenbyjs.Screens.*;

import android.content.Context;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renvifen.development.chineespoepenbyjs.src.helpers.ChineesPoepenHelper;
import renvifen.development.chineespoepenbyjs.src.model.ScoreModel;
import renvifen.development.chineespoepenbyjs.src.model.User;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

/** The rules underneath the screens: rounds, cards, the dealer's seat and bets, and scoring. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    final Context context = RuntimeEnvironment.getApplication();
    final ChineesPoepenHelper helper = new ChineesPoepenHelper();

    @Test
    public void roundsAndCardsFollowThePlayerCount() {
        // Four players get 24 rounds, five get 20, 51 get 2, and no players get none.
        assertEquals(24, helper.aantalRondes(context, 4));
        assertEquals(20, helper.aantalRondes(context, 5));
        assertEquals(2, helper.aantalRondes(context, 51));
        assertEquals(0, helper.aantalRondes(context, 0));

        List<Integer> cards = new ArrayList<>();
        for (int ronde = 1; ronde <= 20; ronde++) {
            cards.add(helper.getAantalKaarten(20, ronde));
        }
        // Over 20 rounds the cards climb from 1 to 10, repeat 10 and fall back to 1.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), cards);
    }

    @Test
    public void theDealerMovesOneSeatARoundAndBetsLast() {
        // Rows for rounds 1 to 9 are written for all four players; then each player in turn is
        // made the first dealer, and every round's order is checked.
        List<User> users = seat(1, "Ann", "Bob", "Cee", "Dee");
        for (int ronde = 1; ronde <= 9; ronde++) {
            for (User user : users) {
                score(user, ronde, 1, 0, 0, 0);
            }
        }
        for (User first : users) {
            for (User user : users) {
                user.setDeler(user == first ? 1 : 0);
                db().updateUser(user);
            }
            for (int ronde = 1; ronde <= 9; ronde++) {
                List<Integer> seats = new ArrayList<>();
                for (UserScore player : helper.getCurrentDeler(context, 4, ronde)) {
                    seats.add(player.getPositie());
                }
                // The dealer moves one seat a round. Starting on seat 3, round 4 gives (3 + 4 - 2)
                // % 4 + 1 = 2, so the order is 3, 4, 1, with dealer 2 last.
                int dealer = (first.getPositie() + ronde - 2) % 4 + 1;
                assertEquals(Arrays.asList(dealer % 4 + 1, (dealer + 1) % 4 + 1, (dealer + 2) % 4 + 1, dealer), seats);
            }
        }
    }

    @Test
    public void theDealerMayNotMakeTheBetsAddUpToTheCards() {
        for (User user : seat(1, "Ann", "Bob", "Cee")) {
            score(user, 3, 3, 0, 0, 0);
        }
        SetBet screen = open(SetBet.class);
        Spinner dealer = screen.findViewById(R.id.spDealerListBet);
        // Round 3 has 3 cards. With Ann on 1 and Bob on 0 the dealer may not bet 2, and after Bob
        // also bets 1 the barred value is 1. Once Ann bets 3 the others already pass 3, so nothing
        // is barred. The dealer's own pick of 3 never changes the barred value.
        pick(row(screen, R.id.rvListUserBets, 0), R.id.spListBet, 1);
        assertEquals(Arrays.asList(0, 1, 3), options(dealer));
        pick(dealer, 3);
        pick(row(screen, R.id.rvListUserBets, 1), R.id.spListBet, 1);
        assertEquals(Arrays.asList(0, 2, 3), options(dealer));
        pick(row(screen, R.id.rvListUserBets, 0), R.id.spListBet, 3);
        assertEquals(Arrays.asList(0, 1, 2, 3), options(dealer));
    }

    /**
     * Round 3 of 3 cards, Cee dealing, each player 10 points and 1 correct bet before it: Ann bets
     * 0 and takes 1 trick, Bob bets 2 and takes 2, Cee bets 2 and takes none.
     */
    static SetBet scoreRoundThree(String model) {
        // Players are seated only when none exist, so repeated calls reuse them; deleting the
        // scores first makes each call start round 3 from the same rows.
        if (db().getUserCount() == 0) {
            seat(1, "Ann", "Bob", "Cee");
        }
        db().deleteScores();
        int[] bets = {0, 2, 2};
        List<User> users = db().getAllUsers();
        for (int i = 0; i < 3; i++) {
            score(users.get(i), 3, 3, bets[i], 10, 1);
        }
        for (ScoreModel scoreModel : db().getAllScoreModels()) {
            if (scoreModel.getNaam().equals(model)) {
                db().updateSelectedModel(scoreModel.getId());
            }
        }
        // In the tricks list Ann is row 0 and Bob row 1, with Cee dealing; 1, 2 and 0 tricks add
        // up to the 3 cards.
        SetStrike tricks = open(SetStrike.class);
        pick(row(tricks, R.id.rvListUserStrikes, 0), R.id.spListStrike, 1);
        pick(row(tricks, R.id.rvListUserStrikes, 1), R.id.spListStrike, 2);
        menu(tricks, R.id.go_to_bet);
        return next(tricks, SetBet.class);
    }

    @Test
    public void eachModelScoresCorrectAndWrongBets() {
        // Ann, Bob, Cee: points and correct bets after round 3
        scoreRoundThree("Fair");
        // Under Fair, Ann misses by 1 for -2, Bob's correct 2 earns 2 + 2 * 2 = 6, and Cee misses
        // by 2 for -4; only Bob's correct count rises.
        assertEquals(Arrays.asList(8, 1, 16, 2, 6, 1), points(3));
        scoreRoundThree("Aggressive");
        // Aggressive takes 1 a trick off and gives Bob 10 * 2 = 20.
        assertEquals(Arrays.asList(9, 1, 30, 2, 8, 1), points(3));
        // "^" is a power: 10 + 2^2 for Bob; 1^-2 = 1 and 2^-2 = 0.25, dropped, for the misses
        scoreRoundThree("Progressive");
        assertEquals(Arrays.asList(11, 1, 24, 2, 10, 1), points(3));
    }

    @Test
    public void stepBackTakesExactlyTheRoundsPointsBackOut() {
        // Every preset, scored and then undone with up, must leave each player back at 10 points
        // and 1 correct bet; the model name labels a failing assertion.
        for (String model : new String[]{"Standard", "Defensive", "Aggressive", "Progressive", "Regular", "Fair"}) {
            up(scoreRoundThree(model));
            assertEquals(model, Arrays.asList(10, 1, 10, 1, 10, 1), points(3));
        }
    }
}
