package renvifen.development.chineespoepenbyjs.src.interfaces;

/**
 * Interface for the selection state of items
 */
public interface ItemTouchHelperViewHolder  {

    /**
     * Called when a drag or swipe starts; onItemClear follows on release.
     */
    void onItemSelected();

    void onItemClear();
}
