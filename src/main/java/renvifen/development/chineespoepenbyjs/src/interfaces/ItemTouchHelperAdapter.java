/*
 * Receives row moves and swipe dismissals from SimpleItemTouchHelperCallback.
 */
package renvifen.development.chineespoepenbyjs.src.interfaces;

/**
 * Interface Move/change listview items
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
