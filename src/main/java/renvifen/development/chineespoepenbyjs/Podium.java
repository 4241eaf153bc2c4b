/*
 * Ranks the players for the round that ChineesPoepenHelper reports, using
 * ChineespoepenDB.getPodium, and shows the first three in a vertical RecyclerView through
 * PodiumAdapter. The database is opened only around that one read. A SQLException leaves the list
 * empty, so the screen then shows no rows. The options menu either opens ScoreTable with an
 * "Activity" extra naming this screen, or asks in a dialog before going back to MainActivity.
 */
package renvifen.development.chineespoepenbyjs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.src.adapters.PodiumAdapter;
import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.helpers.ChineesPoepenHelper;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

/**
 * Shows the final ranking after the last round: the first three places of the last round.
 */
public class Podium extends AppCompatActivity {

    /**
     * Keeps this activity so the menu handler can inflate the dialog view and build the dialog
     * from it.
     */
    Context context;
    /**
     * Rows in ranking order: empty at first, then replaced by what getPodium returns.
     */
    ArrayList<UserScore> mPodium;
    RecyclerView rvListUsersPodium;
    RecyclerView.Adapter podiumAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podium);

        context = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.podium));

        rvListUsersPodium = findViewById(R.id.rvListUsersPodium);
        rvListUsersPodium.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvListUsersPodium.setLayoutManager(layoutManager);

        // The round number decides which round's rows getPodium ranks; PodiumTest reaches this
        // screen after the game's last round.
        int ronde = new ChineesPoepenHelper().getRonde(context);

        // Set before the try so that a failed open or query leaves an empty list rather than null
        // for the trimming loop and the adapter.
        mPodium = new ArrayList<>();
        try {
            ChineespoepenDB db = new ChineespoepenDB(this);
            db.openDB();
            mPodium = db.getPodium(ronde);
            db.closeDB();
        } catch (SQLException e) {
        }

        // getPodium ranks every player; the podium keeps the first three places.
        while (mPodium.size() > 3) {
            // Removing from the end keeps the top three in order; a list of three or fewer skips
            // the loop, so a game of two players shows two places.
            mPodium.remove(mPodium.size() - 1);
        }

        podiumAdapter = new PodiumAdapter(this, mPodium);
        rvListUsersPodium.setAdapter(podiumAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_podium, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_scores:
                Intent intent = new Intent(Podium.this, ScoreTable.class);
                // PodiumTest shows that pressing up in the ScoreTable opened from here starts
                // Podium again.
                intent.putExtra("Activity", "Podium");
                startActivity(intent);
                return true;

            case R.id.navigation_home:
                // Inflated without a parent because the dialog builder takes it as the dialog's
                // content.
                View v = LayoutInflater.from(context).inflate(R.layout.prompt_home, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(v);

                // Not cancelable, so back or a tap outside does nothing; OK starts MainActivity
                // and Cancel only closes the dialog and stays on the podium.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(Podium.this, MainActivity.class));
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                alertDialogBuilder.create().show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
