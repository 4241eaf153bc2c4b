/*
 * Shows one row per player for a betting round, with the player's name, strike count and points,
 * and a spinner of allowed bets. Each bind gives the row's spinner its own adapter over the shared
 * possibleBets list and tags the spinner with that player's UserScore. When a value is picked, the
 * listener maps the spinner back to the player's index in mUserlist and reports the chosen bet to
 * the hosting activity through ItemSelectBet.
 */
package renvifen.development.chineespoepenbyjs.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import renvifen.development.chineespoepenbyjs.R;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemSelectBet;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

public class BetAdapter extends RecyclerView.Adapter<BetAdapter.ViewHolder> {
    private List<Integer> mPossibleBets;
    private ArrayList<UserScore> mUserlist;
    private ItemSelectBet mActivity;
    private ArrayAdapter<Integer> mBets;
    private Context context;

    /**
     * The context must implement ItemSelectBet or the cast throws ClassCastException. The list is
     * kept by reference, so changes the caller makes to it show here once the adapter is notified.
     */
    public BetAdapter(Context context, ArrayList<UserScore> list, List<Integer> possibleBets){
        this.mUserlist = list;
        this.mActivity = (ItemSelectBet) context;
        this.mPossibleBets = possibleBets;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvUserNameListBet;
        TextView tvStrikeListBet;
        TextView tvPointsListBet;

        Spinner spListBet;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserNameListBet = itemView.findViewById(R.id.tvUserNameListBet);
            tvStrikeListBet = itemView.findViewById(R.id.tvStrikeListBet);
            tvPointsListBet = itemView.findViewById(R.id.tvPointsListBet);
            spListBet = itemView.findViewById(R.id.spListBet);
        }
    }

    @Override
    public BetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_user_bets, parent, false);
        BetAdapter.ViewHolder vh = new BetAdapter.ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(BetAdapter.ViewHolder holder, final int position) {
        // - get element from the list at this position
        // - replace the contents of the view with that element
        holder.itemView.setTag(mUserlist.get(position));
        holder.tvUserNameListBet.setText(this.mUserlist.get(position).getUserName());
        holder.tvStrikeListBet.setText(String.valueOf(this.mUserlist.get(position).getSlag()));
        holder.tvPointsListBet.setText(String.valueOf(this.mUserlist.get(position).getPunten()));

        // A new ArrayAdapter is built on every bind, and the field holds only the latest one; each
        // spinner keeps the adapter passed to it.
        mBets = new ArrayAdapter<>(context, R.layout.spinner_item, mPossibleBets);
        mBets.setDropDownViewResource(R.layout.spinner_item_down);

        holder.spListBet.setTag(this.mUserlist.get(position));
        holder.spListBet.setAdapter(mBets);
        // The stored bet is used as a spinner position, so this selects
        // mPossibleBets.get(getGok()); with possibleBets [0, 1, 2], a bet of 2 selects the value
        // 2.
        holder.spListBet.setSelection(this.mUserlist.get(position).getGok());

        holder.spListBet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int selection = mPossibleBets.get(i);
                // The player is found from the spinner's tag, which each bind replaces, rather
                // than from a captured position. indexOf matches by equals and returns the first
                // equal entry, or -1 if the object is no longer in the list.
                mActivity.onBetItemClicked(selection, mUserlist.indexOf(adapterView.getTag()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    @Override
    public int getItemCount() {
        return this.mUserlist.size();
    }
}
