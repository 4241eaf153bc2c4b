/*
 * Lists players so one can be chosen as dealer. Tapping a row records its position, tells the
 * activity through ItemSelectDealer, and rebinds every row so that only the chosen row shows the
 * selection icon.
 */
package renvifen.development.chineespoepenbyjs.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.R;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemSelectDealer;
import renvifen.development.chineespoepenbyjs.src.model.User;

public class DealerAdapter extends RecyclerView.Adapter<DealerAdapter.ViewHolder> {
    /**
     * Position of the row whose icon is shown; -1 means no row has been chosen yet, so no position
     * matches.
     */
    private int currentSelectedPosition = -1;
    private ArrayList<User> mUserlist;
    private ItemSelectDealer mActivity;

    public DealerAdapter(Context context, ArrayList<User> list){
        this.mUserlist = list;
        this.mActivity = (ItemSelectDealer) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivSelectDealer;
        TextView tvDealerName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelectDealer = itemView.findViewById(R.id.ivSelectDealer);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            ivSelectDealer.setVisibility(View.GONE);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_dealer, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from the list at this position
        // - replace the contents of the view with that element
        holder.itemView.setTag(mUserlist.get(position));
        holder.tvDealerName.setText(this.mUserlist.get(position).getName());
        holder.ivSelectDealer.setTag(this.mUserlist.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound; storing it makes the
                // next bind pass show the icon on this row.
                currentSelectedPosition = position;
                mActivity.dealerItemClicked(mUserlist.get(position), position);
                // Rebinding all rows is what hides the icon on the previously chosen row.
                notifyDataSetChanged();
            }
        });

        // Both branches are needed because a recycled holder keeps the visibility it had for the
        // row it showed before.
        if (currentSelectedPosition == position){
            holder.ivSelectDealer.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelectDealer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.mUserlist.size();
    }
}
