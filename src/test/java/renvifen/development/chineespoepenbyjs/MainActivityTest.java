/*
 * Launches the app twice and checks that the six score models are seeded only once, with Fair
 * selected, and that the two home buttons start AddUsers and Settings.
 */
package renvifen.development.chineespoepenbyjs;

import static org.junit.Assert.assertEquals;
import static renvifen.development.chineespoepenbyjs.Screens.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSeedsTheModelsOnceAndOpensNewGameAndSettings() {
        Activity main = start();
        assertEquals(6, db().getScoreModelCount());
        assertEquals("Fair", db().getSelectedScoreModel().getNaam());

        // The second launch finds the table filled and adds no models.
        start();
        assertEquals(6, db().getScoreModelCount());

        main.findViewById(R.id.btnNewGame).performClick();
        assertEquals(".AddUsers", started(main));
        main.findViewById(R.id.btnSettings).performClick();
        assertEquals(".Settings", started(main));
    }
}
