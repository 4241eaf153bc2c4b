/*
 * Mutable holder for one scoring setup: a naam, three int amounts (correcte_gok, per_slag_aantal,
 * fout_aantal), each paired by name with a multiplier held as a String, plus a selected flag and
 * timestamp strings. Only plain getters and setters exist, so nothing here checks ranges or parses
 * the multipliers.
 */
package renvifen.development.chineespoepenbyjs.src.model;

/**
 * ItemClass met de informatie van de scores.
 */
public class ScoreModel {

    /**
     * selected is an int, not a boolean; this class accepts any value for it.
     */
    private int id, correcte_gok, per_slag_aantal, fout_aantal, selected;
    /**
     * The multipliers are stored exactly as given, with no conversion to a number, while their
     * matching amounts are ints.
     */
    private String naam, correcte_gok_multiplier, fout_multiplier, per_slag_multiplier, updated_at, created_at;

    public int getCorrecteGok() { return correcte_gok; }
    public String getCorrecteGokMultiplier() { return correcte_gok_multiplier; }
    public String getCreatedAt() { return created_at; }
    public int getFoutAantal() { return fout_aantal; }
    public String getFoutMultiplier() { return fout_multiplier; }
    public int getId() { return id; }
    public String getNaam() { return naam; }
    public int getPerSlagAantal() { return per_slag_aantal; }
    public String getPerSlagMultiplier() { return per_slag_multiplier; }
    public int getSelected() { return selected; }
    public String getUpdatedAt() { return updated_at; }

    public void setCorrecteGok(int correcte_gok) { this.correcte_gok = correcte_gok; }
    public void setCorrecteGokMultiplier(String correcte_gok_multiplier) { this.correcte_gok_multiplier = correcte_gok_multiplier; }
    public void setCreatedAt(String created_at) { this.created_at = created_at; }
    public void setFoutAantal(int fout_aantal) { this.fout_aantal = fout_aantal; }
    public void setFoutMultiplier(String fout_multiplier) { this.fout_multiplier = fout_multiplier; }
    public void setId(int id) { this.id = id; }
    public void setNaam(String naam) { this.naam = naam; }
    public void setPerSlagAantal(int per_slag_aantal) { this.per_slag_aantal = per_slag_aantal; }
    public void setPerSlagMultiplier(String per_slag_multiplier) { this.per_slag_multiplier = per_slag_multiplier; }
    public void setSelected(int selected) { this.selected = selected; }
    public void setUpdatedAt(String updated_at) { this.updated_at = updated_at; }
}
