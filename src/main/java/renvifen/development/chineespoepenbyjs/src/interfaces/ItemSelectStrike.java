package renvifen.development.chineespoepenbyjs.src.interfaces;

/**
 * Interface to set the user selected tricks
 */
public interface ItemSelectStrike {
    /**
     * Reports the number of tricks chosen for the player at position in the list.
     */
    void onStrikeItemClicked(int strike, int position);
}
