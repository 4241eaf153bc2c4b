/*
 * Shows one row per player for recording the tricks taken, with name, bet and points, a dealer
 * marker, and a spinner of possible strike counts. Each spinner is tagged with its player's
 * UserScore. On a pick, the listener reports the chosen value and that player's list index to the
 * activity through ItemSelectStrike. Each bind also colors the spinner by whether the recorded
 * strikes equal the bet.
 */
package renvifen.development.chineespoepenbyjs.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import renvifen.development.chineespoepenbyjs.R;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemSelectStrike;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

public class StrikeAdapter extends RecyclerView.Adapter<StrikeAdapter.ViewHolder> {
    private List<Integer> mPossibleStrikes;
    private ArrayList<UserScore> mUserlist;
    private ItemSelectStrike mActivity;
    private ArrayAdapter<Integer> mStrikes;
    private Context context;

    /**
     * Throws ClassCastException if the context does not implement ItemSelectStrike. The list and
     * the possible strike values are kept by reference.
     */
    public StrikeAdapter(Context context, ArrayList<UserScore> list, List<Integer> posstrikes){
        this.mUserlist = list;
        this.mActivity = (ItemSelectStrike) context;
        this.mPossibleStrikes = posstrikes;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvUserNameListStrike;
        TextView tvBetListStrike;
        TextView tvPointsListStrike;
        ImageView ivDealerStrike;

        Spinner spListStrike;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserNameListStrike = itemView.findViewById(R.id.tvUserNameListStrike);
            tvBetListStrike = itemView.findViewById(R.id.tvBetListStrike);
            tvPointsListStrike = itemView.findViewById(R.id.tvPointsListStrike);
            ivDealerStrike = itemView.findViewById(R.id.ivDealerStrike);
            spListStrike = itemView.findViewById(R.id.spListStrike);
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
            // player deals.
            ivDealerStrike.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_user_strikes, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from the list at this position
        // - replace the contents of the view with that element
        holder.itemView.setTag(mUserlist.get(position));
        holder.tvUserNameListStrike.setText(this.mUserlist.get(position).getUserName());
        holder.tvBetListStrike.setText(String.valueOf(this.mUserlist.get(position).getGok()));
        holder.tvPointsListStrike.setText(String.valueOf(this.mUserlist.get(position).getPunten()));

        // Rebuilt on every bind; the field keeps only the latest adapter, while each spinner holds
        // its own.
        mStrikes = new ArrayAdapter<>(context, R.layout.spinner_item, mPossibleStrikes);
        mStrikes.setDropDownViewResource(R.layout.spinner_item_down);

        holder.spListStrike.setTag(this.mUserlist.get(position));
        holder.spListStrike.setAdapter(mStrikes);
        // The stored strike count is used as a spinner position; with possible strikes [0, 1, 2,
        // 3], a count of 3 selects the entry 3.
        holder.spListStrike.setSelection(this.mUserlist.get(position).getSlag());

        holder.spListStrike.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int selection = mPossibleStrikes.get(i);
                // indexOf finds the player by equals on the tag, so it returns the first equal
                // entry, or -1 when the object is no longer in the list.
                mActivity.onStrikeItemClicked(selection, mUserlist.indexOf(adapterView.getTag()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // Only a getDeler value of exactly 1 marks the dealer; the else branch clears icons left
        // visible on recycled holders.
        if (mUserlist.get(position).getDeler() == 1){
            holder.ivDealerStrike.setVisibility(View.VISIBLE);
        }else{
            holder.ivDealerStrike.setVisibility(View.INVISIBLE);
        }
        // Example: a bet of 2 with 2 strikes gives colorStrikeOk, while a bet of 2 with 1 strike
        // gives colorIconDelete. The color is set only at bind time, so a new spinner pick shows
        // its color once the row is rebound.
        if(mUserlist.get(position).getSlag() == mUserlist.get(position).getGok()){
            holder.spListStrike.setBackgroundColor(context.getResources().getColor(R.color.colorStrikeOk));
        }else{
            holder.spListStrike.setBackgroundColor(context.getResources().getColor(R.color.colorIconDelete));
        }

    }

    @Override
    public int getItemCount() {
        return this.mUserlist.size();
    }
}
