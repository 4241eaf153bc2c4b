package renvifen.development.chineespoepenbyjs.src.interfaces;

/**
 * Interface to set the user selected tricks
 */
public interface ItemSelectStrike {
    /**
     * Reports the number of tricks chosen for the player at positie.
     */
    void onStrikeItemClicked(int positie, int strike);
}
