package renvifen.development.chineespoepenbyjs.src.interfaces;

import renvifen.development.chineespoepenbyjs.src.model.User;

/**
 * Delete item
 */
public interface ItemDelete {
    /**
     * Receives the user whose delete control was clicked, plus its position in the list.
     */
    void deleteItemClicked(User user, int position);
}
