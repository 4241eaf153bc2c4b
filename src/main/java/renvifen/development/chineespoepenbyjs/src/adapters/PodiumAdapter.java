/*
 * Shows a ranked list of players with place, name and points. The place comes from the row
 * position, so the ranking follows whatever order the caller's list is already in; nothing is
 * sorted here.
 */
package renvifen.development.chineespoepenbyjs.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.R;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

public class PodiumAdapter extends RecyclerView.Adapter<PodiumAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, so its entries must be in ranked order before the rows are
     * bound.
     */
    private ArrayList<UserScore> mUserlist;

    public PodiumAdapter(Context context, ArrayList<UserScore> list){
        this.mUserlist = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvPodiumPlaats;
        TextView tvPodiumNaam;
        TextView tvPodiumPunten;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPodiumPlaats = itemView.findViewById(R.id.tvPodiumPlaats);
            tvPodiumNaam = itemView.findViewById(R.id.tvPodiumNaam);
            tvPodiumPunten = itemView.findViewById(R.id.tvPodiumPunten);
        }
    }

    @Override
    public PodiumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_user_podium, parent, false);
        PodiumAdapter.ViewHolder vh = new PodiumAdapter.ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(PodiumAdapter.ViewHolder holder, int position) {
        // - get element from the list at this position
        // - replace the contents of the view with that element
        holder.itemView.setTag(mUserlist.get(position));
        // Positions are zero-based, so the first entry shows place 1 and the fifth shows place 5.
        holder.tvPodiumPlaats.setText(String.valueOf(position+1));
        holder.tvPodiumNaam.setText(this.mUserlist.get(position).getUserName());
        holder.tvPodiumPunten.setText(String.valueOf(this.mUserlist.get(position).getPunten()));

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return this.mUserlist.size();
    }
}
