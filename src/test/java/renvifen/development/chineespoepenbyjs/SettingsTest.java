/*
 * Opens Settings from the home screen and checks that the model spinner lists the six presets with
 * Fair chosen and that the four formula texts follow the chosen model. It then checks that picking
 * Aggressive stores it at once and that the next round played is scored with it.
 */
package renvifen.development.chineespoepenbyjs;

import static org.junit.Assert.assertEquals;
import static renvifen.development.chineespoepenbyjs.Screens.*;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Collects the four formula texts in screen order: for a correct bet, per trick of a correct
     * bet, per trick too many and per trick too few.
     */
    static List<String> formulas(Activity settings) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.tvCorrecteGok, R.id.tvPerJuisteSlag, R.id.tvPerFouteSlagTeveel, R.id.tvPerFouteSlagTeweinig}) {
            shown.add(((TextView) settings.findViewById(id)).getText().toString());
        }
        return shown;
    }

    @Test
    public void theChosenModelIsShownSavedAndScored() {
        Activity main = start();
        main.findViewById(R.id.btnSettings).performClick();
        Settings settings = next(main, Settings.class);
        Spinner models = settings.findViewById(R.id.spScoring);
        assertEquals(Arrays.asList("Standard", "Defensive", "Aggressive", "Progressive", "Regular", "Fair"), options(models));
        assertEquals("Fair", models.getSelectedItem());
        assertEquals(Arrays.asList("2", "2 + (tricks * 2)", "-2 * (tricks - bet)", "-2 * (bet - tricks)"),
                formulas(settings));

        // Position 2 is Aggressive in the list checked above.
        models.setSelection(2);
        idle();
        assertEquals("Aggressive", db().getSelectedScoreModel().getNaam());
        assertEquals(Arrays.asList("10", "10 * (tricks * 1)", "-1 * (tricks - bet)", "-1 * (bet - tricks)"),
                formulas(settings));

        // Aggressive: 10 times the tricks for a correct bet, -1 a trick off; Ann, Bob, Cee
        playRoundOne();
        // Cee's correct bet of 0 scores 10 * (0 * 1) = 0 and still counts as correct.
        assertEquals(Arrays.asList(-1, 0, 10, 1, 0, 1), points(1));
    }
}
