/*
 * Drives the game's screens as a player would, through the Screens helpers. Each test opens or
 * follows activities, presses menu items, rows, spinners and dialog buttons, and then checks the
 * intent that was started, the latest toast or dialog, and the rows left in ChineespoepenDB.
 * Several tests seat players or write score rows straight into the database so that a screen opens
 * mid-game. Calling idle() after each action lets queued adapter and view work run before anything
 * is read back. The usual table is Ann, Bob and Cee, with Ann dealing round 1.
 */
package renvifen.development.chineespoepenbyjs;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static renvifen.development.chineespoepenbyjs.Screens.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import renvifen.development.chineespoepenbyjs.src.helpers.SimpleItemTouchHelperCallback;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemTouchHelperAdapter;
import renvifen.development.chineespoepenbyjs.src.model.User;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

/** Each job of the game's screens, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Deleting row 1 drops Bob and leaves Ann, Cee, Dee. The move exchanges rows 0 and 2, giving
     * Dee, Cee, Ann, and the left swipe removes Cee. So Dee and Ann are saved on seats 1 and 2,
     * with the spaces around Ann trimmed.
     */
    @Test
    public void playersAreAddedDeletedReorderedAndSavedInListOrder() {
        Activity main = start();
        main.findViewById(R.id.btnNewGame).performClick();
        AddUsers screen = next(main, AddUsers.class);
        for (String name : new String[]{"  Ann ", "Bob", "Cee", "Dee"}) {
            addPlayer(screen, name);
        }
        row(screen, R.id.rvUsers, 1).findViewById(R.id.ivDelete).performClick();
        idle();
        RecyclerView list = screen.findViewById(R.id.rvUsers);
        // The callback is built on the list's own adapter, so a drag and a swipe can be fed in
        // directly without touch events; idle() after each lets the next view holder lookup see
        // the changed list.
        SimpleItemTouchHelperCallback touch = new SimpleItemTouchHelperCallback((ItemTouchHelperAdapter) list.getAdapter());
        touch.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        idle();
        touch.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        idle();

        menu(screen, R.id.select_dealer);
        assertEquals(".SelectDealer", started(screen));
        List<User> saved = db().getAllUsers();
        assertEquals("Dee", saved.get(0).getName());
        assertEquals(1, saved.get(0).getPositie());
        assertEquals("Ann", saved.get(1).getName());
        assertEquals(2, saved.get(1).getPositie());
        assertEquals(2, saved.size());

        // A fresh AddUsers must show the saved players in seat order, which means the list is
        // reloaded from the database.
        AddUsers again = open(AddUsers.class);
        assertEquals(Arrays.asList("Dee", "Ann"), texts(again.findViewById(R.id.rvUsers)));
    }

    /**
     * With no players the dealer step is refused by a toast and nothing starts; with 51 players
     * already stored, adding is refused and the list stays at 51 rows.
     */
    @Test
    public void noPlayersOrMoreThan51AreRefused() {
        AddUsers empty = open(AddUsers.class);
        menu(empty, R.id.select_dealer);
        assertEquals(empty.getString(R.string.no_users), ShadowToast.getTextOfLatestToast());
        assertNull(started(empty));

        for (int i = 1; i <= 51; i++) {
            db().createUser(new User("P" + i, i));
        }
        AddUsers full = open(AddUsers.class);
        menu(full, R.id.add);
        assertEquals(full.getString(R.string.max_users), ShadowToast.getTextOfLatestToast());
        assertEquals(51, ((RecyclerView) full.findViewById(R.id.rvUsers)).getAdapter().getItemCount());
    }

    @Test
    public void oneDealerIsMarkedAndSavedBeforeRoundOne() {
        SelectDealer nobody = open(SelectDealer.class);
        menu(nobody, R.id.go_to_round);
        assertEquals(nobody.getString(R.string.no_users), ShadowToast.getTextOfLatestToast());

        // Dealer seat 0 marks nobody, so the round can't start until a row is tapped.
        seat(0, "Ann", "Bob", "Cee");
        SelectDealer screen = open(SelectDealer.class);
        menu(screen, R.id.go_to_round);
        assertEquals(screen.getString(R.string.no_dealer), ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        // Tapping row 2 and then row 1 must move the single mark, and only the second seat, Bob,
        // is saved with the dealer flag.
        row(screen, R.id.rvDealerUsers, 2).performClick();
        row(screen, R.id.rvDealerUsers, 1).performClick();
        idle();
        assertEquals(View.GONE, row(screen, R.id.rvDealerUsers, 2).findViewById(R.id.ivSelectDealer).getVisibility());
        assertEquals(View.VISIBLE, row(screen, R.id.rvDealerUsers, 1).findViewById(R.id.ivSelectDealer).getVisibility());
        menu(screen, R.id.go_to_round);

        assertEquals(".SetBet", started(screen));
        List<User> saved = db().getAllUsers();
        assertEquals(Arrays.asList(0, 1, 0), Arrays.asList(saved.get(0).getDeler(), saved.get(1).getDeler(), saved.get(2).getDeler()));
    }

    @Test
    public void betsAreSavedUnlessTheyAddUpToTheCards() {
        // Score rows for round 3 with 3 cards make Cee, seat 3, the dealer, so Ann and Bob fill
        // the list and Cee's bet sits in the dealer spinner.
        List<User> users = seat(1, "Ann", "Bob", "Cee");
        for (User user : users) {
            score(user, 3, 3, 0, 0, 0);
        }
        SetBet screen = open(SetBet.class);
        assertEquals("3 cards", screen.getSupportActionBar().getTitle());
        // round 3: Cee deals, Ann and Bob bet in the list
        assertEquals("Cee", ((TextView) screen.findViewById(R.id.tvUserNameDealerListBet)).getText());
        View ann = row(screen, R.id.rvListUserBets, 0);
        assertEquals(Arrays.asList(0, 1, 2, 3), options((Spinner) ann.findViewById(R.id.spListBet)));
        // Ann's 2 plus Bob's default 0 bars the dealer from 1, which would make the bets total 3.
        pick(ann, R.id.spListBet, 2);
        Spinner dealer = screen.findViewById(R.id.spDealerListBet);
        assertEquals(Arrays.asList(0, 2, 3), options(dealer));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tvTotaalBet)).getText());

        // Bob's bet reaches the screen and Tricks is pressed before the dealer's choice follows
        screen.onBetItemClicked(1, 1);
        // With Bob on 1 and the dealer still on 0 the bets add up to 3, so Tricks shows error_bet
        // and starts nothing.
        menu(screen, R.id.go_to_strike);
        assertTrue(dialogSays(screen, R.string.error_bet));
        assertNull(started(screen));
        answer(BUTTON_POSITIVE);

        // Once the dialog is answered the dealer's bet stands at 1, the total is 4, and the bets
        // Ann 2, Bob 1, Cee 1 are saved for round 3.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tvTotaalBet)).getText());
        menu(screen, R.id.go_to_strike);
        assertEquals(".SetStrike", started(screen));
        List<UserScore> bets = db().getAllUserBets(3);
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(bets.get(0).getGok(), bets.get(1).getGok(), bets.get(2).getGok()));
    }

    @Test
    public void tricksMustAddUpThenTheRoundIsScoredAndTheNextOneOpens() {
        // Bob has bet 1 in round 1 and no tricks are entered yet, so 0 tricks don't match the 1
        // card and Bets is refused.
        SetStrike tricks = betRoundOne();
        assertEquals("1 card", tricks.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Bob", "0", "1"), texts(row(tricks, R.id.rvListUserStrikes, 0)).subList(0, 3));
        menu(tricks, R.id.go_to_bet);
        assertTrue(dialogSays(tricks, R.string.error_strike));
        assertNull(started(tricks));
        answer(BUTTON_POSITIVE);

        pick(row(tricks, R.id.rvListUserStrikes, 0), R.id.spListStrike, 1);
        menu(tricks, R.id.go_to_bet);
        SetBet round2 = next(tricks, SetBet.class);
        // Fair: a correct bet scores 2 + 2 a trick, a wrong one -2 a trick off; Ann, Bob, Cee
        assertEquals(Arrays.asList(-2, 0, 4, 1, 2, 1), points(1));
        // Cee bet 0 and took none for 2, Bob bet 1 and took it for 2 + 2 = 4, and Ann, barred as
        // dealer from 0, bet 1 and took none for -2. Round 2's rows carry the same totals forward,
        // with 2 cards, Bob dealing and Cee first in the list.
        assertEquals(points(1), points(2));
        assertEquals(2, db().getUserScores(2, 1).getAantalKaarten());
        assertEquals("2 cards", round2.getSupportActionBar().getTitle());
        assertEquals("Bob", ((TextView) round2.findViewById(R.id.tvUserNameDealerListBet)).getText());
        assertEquals(Arrays.asList("Cee", "0", "2"), texts(row(round2, R.id.rvListUserBets, 0)).subList(0, 3));
    }

    @Test
    public void scoreTableRanksThePlayersAndShowsEveryRound() {
        SetBet round2 = playRoundOne();
        menu(round2, R.id.navigation_scores);
        ScoreTable table = next(round2, ScoreTable.class);
        LinearLayout content = table.findViewById(R.id.llContent);
        // The header ranks the players by points, Bob 4, Cee 2, Ann -2, and round 1's row gives
        // bet, tricks and points for each of them in that order.
        assertEquals(Arrays.asList("", "Bob", "Cee", "Ann"), texts(content.getChildAt(0)));
        LinearLayout round1 = (LinearLayout) content.getChildAt(2);
        assertEquals(Arrays.asList("1", "1", "1", "4", "0", "0", "2", "1", "0", "-2"), texts(round1));
        // Bob's tricks cell, which matches his bet, takes colorStrikeOk; Ann's, which misses hers,
        // takes colorIconDelete.
        assertEquals(table.getColor(R.color.colorStrikeOk), ((ColorDrawable) round1.getChildAt(2).getBackground()).getColor());
        assertEquals(table.getColor(R.color.colorIconDelete), ((ColorDrawable) round1.getChildAt(8).getBackground()).getColor());
        // Child 4 starts round 2's row, and child 6 counts the correct bets per player, with a
        // blank between them.
        assertEquals("2", texts(content.getChildAt(4)).get(0));
        assertEquals(Arrays.asList("# Correct", "1", "", "1", "", "0"), texts(content.getChildAt(6)));

        up(table);
        assertEquals(".SetBet", started(table));
    }

    @Test
    public void stepBackUndoesTheLastRound() {
        // Up on round 2's bets deletes round 2's rows, sets round 1's points back to zero and
        // reopens round 1's tricks. Up there clears Bob's trick and reopens round 1's bets, and up
        // from those leads back to dealer selection.
        SetBet round2 = playRoundOne();
        up(round2);
        assertEquals(0, db().getAllUserBets(2).size());
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0), points(1));
        SetStrike tricks = next(round2, SetStrike.class);
        assertEquals("1 card", tricks.getSupportActionBar().getTitle());

        up(tricks);
        assertEquals(0, db().getAllUserBets(1).get(1).getSlag());
        SetBet round1 = next(tricks, SetBet.class);
        up(round1);
        assertEquals(".SelectDealer", started(round1));
    }

    @Test
    public void backAndHomeAskBeforeLeavingTheGame() {
        // Mid-game, back shows the warning and Cancel keeps the screen, while Home shows it and OK
        // starts MainActivity. Before a game starts, back goes straight to the previous screen
        // with no dialog.
        betRoundOne();
        SetBet bets = open(SetBet.class);
        back(bets);
        assertTrue(dialogSays(bets, R.string.warning));
        answer(BUTTON_NEGATIVE);
        assertNull(started(bets));
        menu(bets, R.id.navigation_home);
        assertTrue(dialogSays(bets, R.string.warning));
        answer(BUTTON_POSITIVE);
        assertEquals(".MainActivity", started(bets));

        AddUsers players = open(AddUsers.class);
        back(players);
        assertEquals(".MainActivity", started(players));
        SelectDealer dealer = open(SelectDealer.class);
        back(dealer);
        assertEquals(".AddUsers", started(dealer));
        Settings settings = open(Settings.class);
        back(settings);
        assertEquals(".MainActivity", started(settings));
    }
}
