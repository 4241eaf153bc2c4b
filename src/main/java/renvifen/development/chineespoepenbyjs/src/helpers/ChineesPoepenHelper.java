/*
 * Reads and updates game state from the database: the current round, the player count, how many
 * rounds a 51-card pakje_kaarten allows, the cards per round, and the play order for a round with
 * the dealer last. Each database method opens its own ChineespoepenDB and closes it before
 * returning. A SQLException is swallowed, and the method then returns the value it held at that
 * point, starting from 0 or an empty list.
 */
package renvifen.development.chineespoepenbyjs.src.helpers;

import android.content.Context;
import android.database.SQLException;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.model.Score;
import renvifen.development.chineespoepenbyjs.src.model.User;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

public class ChineesPoepenHelper {

    /**
     * Ophalen van de ronde
     * @return integer ronde
     */
    public int getRonde(Context context) {

        int ronde = 0;

        try {
            ChineespoepenDB cDB = new ChineespoepenDB(context);

            cDB.openDB();

            // With no scores yet, one score with ronde 1 and one card is inserted per user before
            // the round is read back, so later calls take the first branch.
            if (cDB.getScoreCount() > 0) {
                ronde = cDB.getRonde();
            }
            else {
                ArrayList<User> users = cDB.getAllUsers();
                for (User u : users) {
                    Score s = new Score();
                    s.setUserId(u.getId());
                    s.setRonde(1);
                    s.setAantalKaarten(1);

                    cDB.createScore(s);
                }
                ronde = cDB.getRonde();
            }

            cDB.closeDB();

        } catch (SQLException sqle) {

        }

        return ronde;
    }

    /**
     * Aantal spelers ophalen
     * @return Aantal spelers
     */
    public int getAantalSpelers(Context context) {
        int aantal_spelers = 0;

        try {
            ChineespoepenDB cDB = new ChineespoepenDB(context);
            cDB.openDB();

            aantal_spelers = cDB.getUserCount();

            cDB.closeDB();
        } catch (SQLException sqle) {

        }

        return aantal_spelers;
    }

    public int aantalRondes(Context context, int aantal_spelers) {

        int aantal_rondes = 0;
        int pakje_kaarten = 51;

        try {
            ChineespoepenDB cDB = new ChineespoepenDB(context);

            cDB.openDB();

            // Zero or negative players give 0 rounds instead of dividing by zero.
            if (aantal_spelers > 0) {
                // Integer division already floors: with 4 players, 51 / 4 = 12, doubled to 24
                // rounds.
                aantal_rondes = ((int) Math.floor(pakje_kaarten / aantal_spelers)) * 2;

            }

            cDB.closeDB();

        } catch (SQLException sqle) {

        }

        return aantal_rondes;
    }

    public int getAantalKaarten(int aantal_rondes, int ronde) {

        // Cards rise with the round up to half of aantal_rondes, then fall: with 24 rounds, round
        // 12 deals 12, round 13 deals 24 + 1 - 13 = 12, and round 24 deals 1.
        int aantal_kaarten = ronde;

        if ((aantal_rondes / 2) < ronde) {
            aantal_kaarten = aantal_rondes + 1 - ronde;
        }

        return aantal_kaarten;
    }

    /**
     * An empty list gives 0; getCurrentDeler puts this total on the dealer entry.
     */
    public int getTotaalGok(ArrayList<UserScore> us) {
        int ts = 0;

        for (UserScore u : us) {
            ts = ts + u.getGok();
        }

        return ts;
    }

    public int getTotaalSlag(ArrayList<UserScore> us) {
        int ts = 0;

        for (UserScore u : us) {
            ts = ts + u.getSlag();
        }

        return ts;
    }

    /**
     * Ophalen van de huidige user die de kaarten deelt.
     *
     * @return spelers in speelvolgorde, met de deler als laatste
     */
    public ArrayList<UserScore> getCurrentDeler(Context context, int aantal_spelers, int ronde) {

        ArrayList<UserScore> users = new ArrayList<>();
        ArrayList<UserScore> us = new ArrayList<>();

        try {
            ChineespoepenDB cDB = new ChineespoepenDB(context);
            cDB.openDB();

            // The loop below indexes users up to aantal_spelers - 1, so the list needs that many
            // entries; after a swallowed SQLException it is empty and get throws
            // IndexOutOfBoundsException.
            users = cDB.getAllUserBets(ronde);

            cDB.closeDB();

        } catch (SQLException sqle) {

        }

        // Holds the positie of the entry flagged deler == 1, the last one if several are flagged
        // and 0 if none; it is used below as an offset into users.
        int deler = 0;

        for (UserScore user : users) {
            if (user.getDeler() == 1) {
                deler = user.getPositie();
            }
        }

        // Throws ArithmeticException for zero players. The branch below gives (ronde - 1) %
        // aantal_spelers for ronde >= 1: with 4 players, round 1 gives 0 and round 4 gives 3.
        int correctiePositie = ronde % aantal_spelers;

        if (correctiePositie != 0) {
            correctiePositie = correctiePositie - 1;
        } else {
            correctiePositie = aantal_spelers - 1;
        }

        for (int i = 0; i < aantal_spelers; i++) {

            // The wrap keeps deling in 0..aantal_spelers-1 as long as it starts below three times
            // that count. With 4 players, dealer positie 1 and round 2 (correction 1), i = 0..3
            // gives 2, 3, 0, 1.
            int deling = i + deler + correctiePositie;

            if (deling > aantal_spelers) {
                deling = deling - aantal_spelers;

                if (deling > aantal_spelers - 1) {
                    deling = deling - aantal_spelers;
                }
            } else if (deling > aantal_spelers - 1) {
                deling = deling - aantal_spelers;
            }

            // Non-dealers get totaalGok 0; totaalSlag and aantal_kaarten are never copied and stay
            // 0.
            if (i < aantal_spelers - 1) {
                UserScore userScore = new UserScore();
                userScore.setUserId(users.get(deling).getUserId());
                userScore.setScoreId(users.get(deling).getScoreId());
                userScore.setUserName(users.get(deling).getUserName());
                userScore.setDeler(0);
                userScore.setPositie(users.get(deling).getPositie());
                userScore.setGok(users.get(deling).getGok());
                userScore.setSlag(users.get(deling).getSlag());
                userScore.setPunten(users.get(deling).getPunten());
                userScore.setCorrect(users.get(deling).getCorrect());
                userScore.setTotaalGok(0);

                us.add(userScore);
            } else {
                // The last entry in play order is marked as dealer and carries the gok total of
                // all users.
                UserScore userScore = new UserScore();
                userScore.setUserId(users.get(deling).getUserId());
                userScore.setScoreId(users.get(deling).getScoreId());
                userScore.setUserName(users.get(deling).getUserName());
                userScore.setDeler(1);
                userScore.setPositie(users.get(deling).getPositie());
                userScore.setGok(users.get(deling).getGok());
                userScore.setSlag(users.get(deling).getSlag());
                userScore.setPunten(users.get(deling).getPunten());
                userScore.setCorrect(users.get(deling).getCorrect());
                userScore.setTotaalGok(getTotaalGok(users));

                us.add(userScore);
            }
        }

        return us;
    }
}
