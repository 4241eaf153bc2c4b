package renvifen.development.chineespoepenbyjs.src.interfaces;

import renvifen.development.chineespoepenbyjs.src.model.User;

/**
 * Interface to set the user as dealer
 */
public interface ItemSelectDealer {
    /**
     * Receives the user picked as dealer, plus its position in the list.
     */
    void dealerItemClicked(User user, int position);
}
