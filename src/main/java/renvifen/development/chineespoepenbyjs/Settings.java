/*
 * Settings screen that lists all score models in a spinner, starting on the one whose selected
 * flag is 1, and shows that model's scoring formulas as text. Choosing a spinner entry rewrites
 * the formula texts through changeFields and stores that model as the selected one. The formulas
 * shown follow the same branches SetStrike uses to compute points.
 */
package renvifen.development.chineespoepenbyjs;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.model.ScoreModel;

public class Settings extends AppCompatActivity
{
    /**
     * modelNames and models are parallel: a spinner position indexes both lists.
     */
    ArrayList<String> modelNames;
    ArrayList<ScoreModel> models;

    TextView tvCorrecteGok;
    TextView tvPerJuisteSlag;
    TextView tvPerFouteSlagTeveel;
    TextView tvPerFouteSlagTeweinig;
    Spinner spScoring;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        ActionBar bar = getSupportActionBar();

        bar.setTitle(getString(R.string.settings));

        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        tvCorrecteGok = findViewById(R.id.tvCorrecteGok);
        tvPerJuisteSlag = findViewById(R.id.tvPerJuisteSlag);
        tvPerFouteSlagTeveel = findViewById(R.id.tvPerFouteSlagTeveel);
        tvPerFouteSlagTeweinig = findViewById(R.id.tvPerFouteSlagTeweinig);

        models = new ArrayList<>();
        try
        {
            ChineespoepenDB db = new ChineespoepenDB(Settings.this);
            db.openDB();
            models = db.getAllScoreModels();
            db.closeDB();
        }
        catch (SQLException e){}


        modelNames = new ArrayList<>();
        // If several models are flagged selected, the last one wins. If none is flagged, the
        // spinner starts at index 0 and changeFields is not called here.
        int i = 0;
        int modelIndex = 0;
        for(ScoreModel model : models)
        {
            modelNames.add(model.getNaam());
            if(model.getSelected() == 1)
            {
                changeFields(model);
                modelIndex = i;
            }

            i++;
        }

        spScoring = findViewById(R.id.spScoring);
        ArrayAdapter<String> adapterScoring = new ArrayAdapter<>(Settings.this, android.R.layout.simple_spinner_item, modelNames);
        adapterScoring.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spScoring.setAdapter(adapterScoring);

        spScoring.setSelection(modelIndex);

        spScoring.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Every selection is written as the selected model, so later scoring uses the
                // model chosen here.
                changeFields(models.get(position));
                try
                {
                    ChineespoepenDB db = new ChineespoepenDB(Settings.this);
                    db.openDB();
                    db.updateSelectedModel(models.get(position).getId());
                    db.closeDB();
                }
                catch (SQLException e){}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back always starts MainActivity; super is not called, so this screen is not finished here.
     */
    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(Settings.this, MainActivity.class));
    }

    /**
     * Builds readable formulas from the model. With correcteGok 10, "+", per-trick "*" 2, the
     * correct-bet line reads "10 + (<strike> * 2)". The wrong-bet line is shown twice, for too
     * many and too few tricks, each with the difference in the direction that is positive.
     */
    public void changeFields(ScoreModel model)
    {
        String correcteGok = String.valueOf(model.getCorrecteGok());
        String correcteGokMulti = model.getCorrecteGokMultiplier();

        String perSlagMulti =  model.getPerSlagMultiplier();
        String perSlagAantal = String.valueOf(model.getPerSlagAantal());

        String foutAantalMulti = model.getFoutMultiplier();
        String foutAantalAantal = String.valueOf(model.getFoutAantal());

        tvCorrecteGok.setText(correcteGok);

        // Any correct-bet operator other than "+" is shown as multiplication, the same choice the
        // point calculation makes.
        if (correcteGokMulti.equals("+"))
        {
            switch (perSlagMulti)
            {
                case "+":
                    tvPerJuisteSlag.setText(correcteGok + " + (" + getString(R.string.strike) + " + "+ perSlagAantal + ")");
                    break;

                case "*":
                    tvPerJuisteSlag.setText(correcteGok + " + (" + getString(R.string.strike) + " * "+ perSlagAantal + ")");
                    break;

                case "^":
                    tvPerJuisteSlag.setText(correcteGok + " + (" + getString(R.string.strike) + " ^ "+ perSlagAantal + ")");
                    break;
            }
        }
        else
        {
            switch (perSlagMulti)
            {
                case "+":
                    tvPerJuisteSlag.setText(correcteGok + " * (" + getString(R.string.strike) + " + "+ perSlagAantal + ")");
                    break;

                case "*":
                    tvPerJuisteSlag.setText(correcteGok + " * (" + getString(R.string.strike) + " * "+ perSlagAantal + ")");
                    break;

                case "^":
                    tvPerJuisteSlag.setText(correcteGok + " * (" + getString(R.string.strike) + " ^ "+ perSlagAantal + ")");
                    break;
            }
        }


        switch (foutAantalMulti)
        {
            case "+":
                tvPerFouteSlagTeveel.setText(foutAantalAantal + " + (" + getString(R.string.strike) + " - "+ getString(R.string.bet) + ")");
                tvPerFouteSlagTeweinig.setText(foutAantalAantal + " + (" + getString(R.string.bet) + " - "+ getString(R.string.strike) + ")");

                break;

            case "*":
                tvPerFouteSlagTeveel.setText(foutAantalAantal + " * (" + getString(R.string.strike) + " - "+ getString(R.string.bet) + ")");
                tvPerFouteSlagTeweinig.setText(foutAantalAantal + " * (" + getString(R.string.bet) + " - "+ getString(R.string.strike) + ")");

                break;

            case "^":
                // For "^" the penalty value is shown as the exponent of the difference rather than
                // as a leading term.
                tvPerFouteSlagTeveel.setText("(" + getString(R.string.strike) + " - "+ getString(R.string.bet) + ") ^ " + foutAantalAantal);
                tvPerFouteSlagTeweinig.setText(" (" + getString(R.string.bet) + " - "+ getString(R.string.strike) + ") ^ " + foutAantalAantal);

                break;
        }
    }
}
