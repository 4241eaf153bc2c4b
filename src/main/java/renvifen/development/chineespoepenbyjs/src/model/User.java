/*
 * Mutable player record with an id, a name, a deler flag, a positie and timestamp strings. Each
 * constructor sets a different subset (name; name and positie; id and deler) and leaves the
 * remaining fields at 0 or null.
 */
package renvifen.development.chineespoepenbyjs.src.model;

public class User {
    private int id, deler, positie;
    private String name;
    private String updated_at, created_at;

    public User() {

    }

    public User(String name) {
        this.name = name;
    }

    public User(String name, int positie) {
        this.name = name;
        this.positie = positie;
    }

    /**
     * Only id and deler are set, so name stays null and positie stays 0.
     */
    public User(int id, int deler) {
        this.id = id;
        this.deler = deler;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public int getDeler() {
        return deler;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPositie() {
        return positie;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setDeler(int deler) {
        this.deler = deler;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositie(int positie) {
        this.positie = positie;
    }

    public void setUpdatedAt(String updated_at) {
        this.updated_at = updated_at;
    }
}
