/*
 * Lets the player build the list of users for a game and save it before dealer selection. On
 * creation, if ChineespoepenDB already holds users, they are loaded into mUsers and the stored
 * scores are cleared; the list is then shown through UserAdapter, and rows can be dragged by an
 * attached ItemTouchHelper. The options menu either adds a name through a dialog or rewrites the
 * stored users in the list's current order and opens SelectDealer. mUsers is changed here by the
 * add dialog and by the delete callback, and each of those changes is followed by
 * notifyDataSetChanged.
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.src.adapters.UserAdapter;
import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.helpers.SimpleItemTouchHelperCallback;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemDelete;
import renvifen.development.chineespoepenbyjs.src.interfaces.ItemTouchHelperAdapter;
import renvifen.development.chineespoepenbyjs.src.interfaces.OnStartDragListener;
import renvifen.development.chineespoepenbyjs.src.model.User;

public class AddUsers extends AppCompatActivity implements ItemDelete, OnStartDragListener{

    /**
     * Kept so the dialog code inside the menu handler can inflate its view and build its dialog
     * against this activity.
     */
    Context context = this;
    RecyclerView rvUserList;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter userAdapter;

    ArrayList<User> mUsers;
    /**
     * Stored as a field so onStartDrag can start drags on the same helper that onCreate attached
     * to the list.
     */
    private ItemTouchHelper mItemTouchHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_users);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.add_users));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        rvUserList = findViewById(R.id.rvUsers);
        rvUserList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        rvUserList.setLayoutManager(layoutManager);

        //retrieve the saved users from the database to display them
        mUsers = new ArrayList<>();
       // A SQLException is swallowed, so the screen still opens with whatever mUsers holds: an
       // empty list if nothing was read.
       try {
            ChineespoepenDB db = new ChineespoepenDB(this);
            db.openDB();
            
            // Stored scores are cleared only when stored users exist; with zero users the database
            // is just opened and closed.
            if (db.getUserCount() > 0) {
                //refill the arraylist with added users
                mUsers = db.getAllUsers();
                //empty the tables that are used for data collecting
                db.deleteScores();
            }
            db.closeDB();

        } catch (SQLException e) {

        }


        // Built on the mUsers list object, so the activity's later add and remove calls are each
        // followed by notifyDataSetChanged to refresh the rows.
        userAdapter = new UserAdapter(this, mUsers, this);
        rvUserList.setAdapter(userAdapter);


        // The cast requires UserAdapter to implement ItemTouchHelperAdapter; if it does not, a
        // ClassCastException is thrown here at runtime.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback((ItemTouchHelperAdapter) userAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvUserList);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Open menu layout
        getMenuInflater().inflate(R.menu.menu_add_users, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //as to what happens when certain item in menu is clicked.

        switch (item.getItemId()) {
            case R.id.add:
                //check the maximum number of users has not been reached, otherwise tell them
                if (mUsers.size() < 51) {
                    //Open prompt layout
                    View promptView = LayoutInflater.from(context).inflate(R.layout.prompt_add_user, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    //set to prompt view
                    alertDialogBuilder.setView(promptView);

                    final EditText etName = promptView.findViewById(R.id.etName);

                    //setup a dialog win
                    alertDialogBuilder.setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        // The trimmed text is added as typed, with no length
                                        // check, so an all-space entry adds a user with an empty
                                        // name.
                                        public void onClick(DialogInterface dialog, int id) {
                                            //add name to the arraylist to add to the recyclerview
                                            mUsers.add(new User(etName.getText().toString().trim()));
                                            userAdapter.notifyDataSetChanged();
                                        }
                                    })
                            .setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show alert
                    alertDialog.show();
                } else {
                    Toast.makeText(this, getString(R.string.max_users), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.select_dealer:
                //check that at least one user has been entered
                if (mUsers.size() > 0) {
                    //save the users in their current order and start the dealer selection
                    try {
                    ChineespoepenDB db = new ChineespoepenDB(this);
                    db.openDB();
                    // Clearing first makes the table hold only the current list, with no rows left
                    // from an earlier save.
                    db.deleteUsers();
                    for (User user : mUsers) {
                        // Positions are 1-based and follow the list after any dragging: the third
                        // row is stored with 3.
                        db.createUser(new User(user.getName(), mUsers.indexOf(user)+1));
                    }
                    db.closeDB();
                } catch (SQLException e) {
                }
                    // SelectDealer is started even when the save above threw a SQLException.
                    startActivity(new Intent(this, SelectDealer.class));
                } else {
                    //No users to create game yet
                    Toast.makeText(this, getString(R.string.no_users), Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Both handled cases still fall through to the superclass, whose result is returned; the
        // up arrow enabled in onCreate is not handled in this method.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deleteItemClicked(User user, int position) {
        //delete the item from the arraylist
        mUsers.remove(position);
        userAdapter.notifyDataSetChanged();

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; a new MainActivity
        // is started on top of it.
        startActivity(new Intent(AddUsers.this, MainActivity.class));
    }
}
