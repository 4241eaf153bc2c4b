/*
 * Lets the player mark exactly one user as dealer before play and stores that choice. onCreate
 * clears stored scores, loads the users, resets their deler flag in memory and hands the list to
 * DealerAdapter. Taps come back through dealerItemClicked. The go_to_round item proceeds only when
 * users exist and one has deler 1; it then writes every user back, clears scores again and opens
 * SetBet.
 */
package renvifen.development.chineespoepenbyjs;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.src.adapters.DealerAdapter;
import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemSelectDealer;
import renvifen.development.chineespoepenbyjs.src.model.User;

public class SelectDealer extends AppCompatActivity implements ItemSelectDealer {

    Context context = this;
    ArrayList<User> mDealerUsers;
    RecyclerView rvDealerUsers;
    RecyclerView.Adapter dealerAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dealer);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.select_dealer));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        rvDealerUsers = findViewById(R.id.rvDealerUsers);
        rvDealerUsers.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);

        rvDealerUsers.setLayoutManager(layoutManager);

        // Initialize with actual data (from DB)
        mDealerUsers = new ArrayList<>();

        try{
            ChineespoepenDB CPDB = new ChineespoepenDB(this);
            CPDB.openDB();
            CPDB.deleteScores();
            // With no users the list stays empty, and go_to_round later shows the no_users toast.
            if (CPDB.getUserCount() > 0) {
                mDealerUsers = CPDB.getAllUsers();
            }
            CPDB.closeDB();
        }
        catch(SQLException e) {
        }

        // as the dealer info is saved in the db we'll reset
        // the values if there have been a game previously
        for (User u : mDealerUsers) {
            // Only the in-memory objects are reset here. The stored dealer stays until go_to_round
            // writes the users back.
            u.setDeler(0);
        }

        dealerAdapter = new DealerAdapter(this, mDealerUsers);
        rvDealerUsers.setAdapter(dealerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_dealer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.go_to_round) {

            boolean dealerInitialized = false;

            if (mDealerUsers.size() > 0) {
                for (User u: mDealerUsers) {
                    // A user counts as dealer only when getDeler is exactly 1.
                    if (u.getDeler() == 1) {
                        dealerInitialized = true;
                        break;
                    }
                }
                // check if dealer is defined, if not show toast
                if (dealerInitialized) {

                    // save users info in DB
                    try {
                        ChineespoepenDB CPDB = new ChineespoepenDB(this);
                        CPDB.openDB();
                        for (User user : mDealerUsers) {
                            // Every user is written, not just the dealer, so the reset flags
                            // replace any earlier stored dealer.
                            CPDB.updateUser(user);
                        }
                        CPDB.deleteScores();
                        CPDB.closeDB();
                    } catch (SQLException e) {

                    }

                    Intent intent = new Intent(SelectDealer.this, SetBet.class);
                    startActivity(intent);
                } else {
                    // toast to select dealer
                    Toast.makeText(this, getString(R.string.no_dealer), Toast.LENGTH_SHORT).show();
                }
            } else {
                // toast no users available
                Toast.makeText(this, getString(R.string.no_users), Toast.LENGTH_SHORT).show();
            }
        }

        // Reached for every item, handled or not, so the superclass always sees the selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void dealerItemClicked(User user, int position) {

        // Users are matched by id. Every other user is set to 0 and the tapped one to 1, e.g.
        // tapping B while A is dealer leaves A 0 and B 1.
        for (User u : mDealerUsers) {
            if (u.getId() != user.getId()) {
                u.setDeler(0);
            }
        }

        user.setDeler(1); // set deler status for selected user

        // notify adapter to refresh the view
        dealerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back opens AddUsers instead of the default behaviour.
        Intent intent = new Intent(SelectDealer.this, AddUsers.class);
        startActivity(intent);
    }
}
