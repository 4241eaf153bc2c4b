/*
 * Lists the players being entered, each row with a delete icon and a drag handle. Deletes go to
 * the activity through ItemDelete. A touch on the handle asks OnStartDragListener to begin a drag,
 * and the ItemTouchHelperAdapter methods onItemMove and onItemDismiss change the shared list
 * directly and notify the view of each change.
 */
package renvifen.development.chineespoepenbyjs.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import renvifen.development.chineespoepenbyjs.R;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemDelete;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemTouchHelperAdapter;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemTouchHelperViewHolder;
import renvifen.development.chineespoepenbyjs.src.interfaces.OnStartDragListener;
import renvifen.development.chineespoepenbyjs.src.model.User;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> implements ItemTouchHelperAdapter {
    private final OnStartDragListener mDragStartListener;
    private ArrayList<User> mUserlist;
    private ItemDelete mActivity;

    /**
     * Throws ClassCastException if the context does not implement ItemDelete. The list is kept by
     * reference, so reorders and removals made here change the caller's list too.
     */
    public UserAdapter(Context context, ArrayList<User> list, OnStartDragListener dragListener){
        this.mUserlist = list;
        this.mActivity = (ItemDelete) context;
        mDragStartListener = dragListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        ImageView ivDelete;
        ImageView ivDrag;
        TextView tvUsername;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivDrag = itemView.findViewById(R.id.ivDrag);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            // The listener is set once per holder, so it reads the user from the icon's tag, which
            // each bind replaces. indexOf on that tag gives the user's current position after any
            // reordering, or -1 if the user is no longer in the list.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.deleteItemClicked(mUserlist.get(mUserlist.indexOf(view.getTag())), mUserlist.indexOf(view.getTag()));
                }
            });

        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_add_user, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(UserAdapter.ViewHolder holder, final int position) {
        // - get element from the list at this position
        // - replace the contents of the view with that element
        holder.itemView.setTag(mUserlist.get(position));
        holder.tvUsername.setText(this.mUserlist.get(position).getName());
        holder.ivDelete.setTag(this.mUserlist.get(position));
        holder.ivDrag.setTag(this.mUserlist.get(position));
        // Only ACTION_DOWN starts a drag, so the later move and up events of the same touch do not
        // start it again. Returning false leaves the event unconsumed for other handlers.
        holder.itemView.findViewById(R.id.ivDrag).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mUserlist.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries rather than removing one and reinserting it. For neighboring
        // positions such as 1 and 2, a swap is the same as moving the item one step.
        Collections.swap(mUserlist, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true reports the move as done.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry before notifying, so getItemCount already reflects the removed row
        // when the view updates.
        mUserlist.remove(position);
        notifyItemRemoved(position);
    }
}
