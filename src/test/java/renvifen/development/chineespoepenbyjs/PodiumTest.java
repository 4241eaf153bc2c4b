/*
 * Plays a whole game of 26 players, which lasts two rounds of one card, then checks the podium and
 * the way to the score table and back.
 */
package renvifen.development.chineespoepenbyjs;

import static org.junit.Assert.assertEquals;
import static renvifen.development.chineespoepenbyjs.Screens.*;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PodiumTest {

    @Test
    public void theLastRoundEndsOnThePodiumOfTheFirstThree() {
        Activity main = start();
        main.findViewById(R.id.btnNewGame).performClick();
        AddUsers players = next(main, AddUsers.class);
        for (int i = 1; i <= 26; i++) {
            addPlayer(players, String.format("P%02d", i));
        }
        menu(players, R.id.select_dealer);
        SelectDealer dealer = next(players, SelectDealer.class);
        // Row 25 is P26, the last seat.
        row(dealer, R.id.rvDealerUsers, 25).performClick();
        menu(dealer, R.id.go_to_round);

        // 26 players play 2 rounds of 1 card: P26 deals round 1, P01 round 2
        Activity round1 = playRound(next(dealer, SetBet.class), 4);
        Activity round2 = playRound(next(round1, SetBet.class), 8);
        Podium podium = next(round2, Podium.class);

        RecyclerView places = podium.findViewById(R.id.rvListUsersPodium);
        // P05 and P10 each win their trick for 4 under Fair and score 2 in their other round, for
        // 6 each; P02 heads the players on 4.
        assertEquals(Arrays.asList("1", "P05", "6", "2", "P10", "6", "3", "P02", "4"), texts(places));
        assertEquals(podium.getString(R.string.podium), podium.getSupportActionBar().getTitle());

        menu(podium, R.id.navigation_scores);
        ScoreTable table = next(podium, ScoreTable.class);
        up(table);
        assertEquals(".Podium", started(table));
    }
}
