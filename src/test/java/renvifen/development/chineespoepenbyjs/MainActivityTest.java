package renvifen.development.chineespoepenbyjs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does: the manifest's launcher intent names the activity. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    @Test
    public void startSeedsTheModelsOnceAndOpensNewGameAndSettings() throws Exception {
        Activity main = launch();
        ChineespoepenDB db = new ChineespoepenDB(main);
        assertEquals(6, db.getScoreModelCount());
        assertEquals("Fair", db.getSelectedScoreModel().getNaam());

        launch();
        assertEquals(6, db.getScoreModelCount());

        main.findViewById(R.id.btnNewGame).performClick();
        assertEquals(AddUsers.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnSettings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
