package renvifen.development.chineespoepenbyjs.src.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface to drag items
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
