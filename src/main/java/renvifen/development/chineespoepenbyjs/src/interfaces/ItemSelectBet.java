package renvifen.development.chineespoepenbyjs.src.interfaces;

/**
 * Interface to set the selected bet
 */
public interface ItemSelectBet {
    /**
     * Reports the bet chosen for the player at the given position in the list.
     */
    void onBetItemClicked(int gok, int position);
}
