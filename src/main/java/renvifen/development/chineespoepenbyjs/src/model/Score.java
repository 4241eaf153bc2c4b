/*
 * Mutable record of one user's entry for one round, with the ints id, user_id, ronde,
 * aantal_kaarten, gok, slag, punten and correct, plus timestamps kept as strings.
 * ChineesPoepenHelper.getRonde builds one per user with only user_id, ronde 1 and aantal_kaarten 1
 * set, so the other ints stay 0 and the timestamps null.
 */
package renvifen.development.chineespoepenbyjs.src.model;

public class Score {
    private int id, user_id, ronde, aantal_kaarten, gok, slag, punten, correct;
    private String updated_at, created_at;

    public Score() {}

    /**
     * Sets only id and gok; every other int stays 0 and both strings stay null.
     */
    public Score(int id, int gok)
    {
        this.id = id;
        this.gok = gok;
    }

    public int getAantalKaarten() { return aantal_kaarten; }
    public int getCorrect() { return correct; }
    public String getCreatedAt() { return created_at; }
    public int getGok() { return gok; }
    public int getId() { return id; }
    public int getPunten() { return punten; }
    public int getRonde() { return ronde; }
    public int getSlag() { return slag; }
    public String getUpdatedAt() { return updated_at; }
    public int getUserId() { return user_id; }

    public void setAantalKaarten(int aantal_kaarten) { this.aantal_kaarten = aantal_kaarten; }
    public void setCorrect(int correct) { this.correct = correct; }
    public void setCreatedAt(String created_at) { this.created_at = created_at; }
    public void setGok(int gok) { this.gok = gok; }
    public void setId(int id) { this.id = id; }
    public void setPunten(int punten) { this.punten = punten; }
    public void setRonde(int ronde) { this.ronde = ronde; }
    public void setSlag(int slag) { this.slag = slag; }
    public void setUpdatedAt(String updated_at) { this.updated_at = updated_at; }
    public void setUserId(int user_id) { this.user_id = user_id; }
}
