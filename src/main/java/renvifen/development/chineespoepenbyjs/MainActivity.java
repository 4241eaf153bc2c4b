package renvifen.development.chineespoepenbyjs;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;

/**
 * Home screen: starts a new game or opens the settings. The first start seeds the preset score
 * models.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // createScoreModels appends all six presets on every call, so it only runs while the
        // table is still empty.
        try {
            ChineespoepenDB db = new ChineespoepenDB(this);
            db.openDB();
            if (db.getScoreModelCount() == 0) {
                db.createScoreModels();
            }
            db.closeDB();
        } catch (SQLException e) {
        }

        findViewById(R.id.btnNewGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddUsers.class));
            }
        });

        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Settings.class));
            }
        });
    }
}
