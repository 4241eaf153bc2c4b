/*
 * Flat view of one user with one round's score: user and score ids, name, deler flag, positie,
 * gok, slag, punten, correct, the totals and aantal_kaarten. ChineesPoepenHelper.getCurrentDeler
 * returns these in play order and sets deler 1 and totaalGok to the sum of all gok only on the
 * last entry.
 */
package renvifen.development.chineespoepenbyjs.src.model;

/**
 * Klasse om de user in te delen.
 */
public class UserScore {
    private String user_name;
    /**
     * deler is an int used as a flag, where getCurrentDeler reads 1 as the dealer; totaalSlag and
     * aantal_kaarten stay 0 unless set directly.
     */
    private int user_id, score_id, deler, gok, slag, punten, correct, totaalGok, totaalSlag, aantal_kaarten, positie;

    public int getAantalKaarten() { return aantal_kaarten; }
    public int getCorrect() { return correct; }
    public int getDeler() { return deler; }
    public int getGok() { return gok; }
    public int getPositie() { return positie; }
    public int getPunten() { return punten; }
    public int getScoreId() { return score_id; }
    public int getSlag() { return slag; }
    public int getTotaalGok() { return totaalGok; }
    public int getTotaalSlag() { return totaalSlag; }
    public int getUserId() { return user_id; }
    public String getUserName() { return user_name; }

    public void setAantalKaarten(int aantal_kaarten) { this.aantal_kaarten = aantal_kaarten; }
    public void setCorrect(int correct) { this.correct = correct; }
    public void setDeler(int deler) { this.deler = deler; }
    public void setGok(int gok) { this.gok = gok; }
    public void setPositie(int positie) { this.positie = positie; }
    public void setPunten(int punten) { this.punten = punten; }
    public void setScoreId(int score_id) { this.score_id = score_id; }
    public void setSlag(int slag) { this.slag = slag; }
    public void setTotaalGok(int totaalGok) { this.totaalGok = totaalGok; }
    public void setTotaalSlag(int totaalSlag) { this.totaalSlag = totaalSlag; }
    public void setUserId(int user_id) { this.user_id = user_id; }
    public void setUserName(String user_name) { this.user_name = user_name; }
}
