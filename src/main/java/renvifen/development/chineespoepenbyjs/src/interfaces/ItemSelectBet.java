package renvifen.development.chineespoepenbyjs.src.interfaces;

/**
 * Interface to set the selected bet
 */
public interface ItemSelectBet {
    /**
     * Reports the bet chosen for the player at the given positie.
     */
    void onBetItemClicked(int positie, int gok);
}
