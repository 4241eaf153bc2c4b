package renvifen.development.chineespoepenbyjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import renvifen.development.chineespoepenbyjs.src.database.ChineespoepenDB;
import renvifen.development.chineespoepenbyjs.src.model.Score;
import renvifen.development.chineespoepenbyjs.src.model.User;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

/** What a user does on the screens, and the rows the screens leave behind. */
final class Screens {

    static ChineespoepenDB db() {
        return new ChineespoepenDB(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does: the manifest's launcher intent names the activity. */
    static Activity start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return show(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> type) {
        return show(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that `from` started last, shown as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(type, intent);
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Presses an item of the screen's own menu in the action bar. */
    static void menu(Activity activity, int id) {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(id);
        assertNotNull(item);
        activity.onOptionsItemSelected(item);
        idle();
    }

    static void up(Activity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Answers the open dialog with one of its buttons, e.g. DialogInterface.BUTTON_POSITIVE. */
    static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static void addPlayer(AddUsers screen, String name) {
        menu(screen, R.id.add);
        ((EditText) dialog().findViewById(R.id.etName)).setText(name);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** Every text shown below the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static boolean dialogSays(Activity activity, int message) {
        return dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains(activity.getString(message));
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<Object> options(Spinner spinner) {
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            options.add(spinner.getAdapter().getItem(i));
        }
        return options;
    }

    /** Picks a value in a spinner, as a tap on it does. */
    static void pick(Spinner spinner, int value) {
        spinner.setSelection(options(spinner).indexOf(value));
        idle();
    }

    static void pick(View row, int spinner, int value) {
        pick((Spinner) row.findViewById(spinner), value);
    }

    /**
     * Seats the players as AddUsers and SelectDealer save them: seats 1..n, the first round's
     * dealer on seat `dealer`.
     */
    static List<User> seat(int dealer, String... names) {
        start();
        for (int i = 0; i < names.length; i++) {
            User user = new User(names[i], i + 1);
            user.setDeler(i + 1 == dealer ? 1 : 0);
            db().createUser(user);
        }
        return db().getAllUsers();
    }

    /** A score row as SetStrike leaves it for round `ronde`, bets included. */
    static void score(User user, int ronde, int cards, int gok, int punten, int correct) {
        Score score = new Score();
        score.setUserId(user.getId());
        score.setRonde(ronde);
        score.setAantalKaarten(cards);
        score.setGok(gok);
        score.setPunten(punten);
        score.setCorrect(correct);
        db().createScore(score);
    }

    /** The player in `row` bets 1 and the tricks open. */
    static SetStrike bet(SetBet bets, int row) {
        pick(row(bets, R.id.rvListUserBets, row), R.id.spListBet, 1);
        menu(bets, R.id.go_to_strike);
        return next(bets, SetStrike.class);
    }

    /** A round of one card: the player in `row` bets 1 and takes the trick. */
    static SetStrike playRound(SetBet bets, int row) {
        SetStrike tricks = bet(bets, row);
        pick(row(tricks, R.id.rvListUserStrikes, row), R.id.spListStrike, 1);
        menu(tricks, R.id.go_to_bet);
        return tricks;
    }

    /** Round 1 of Ann, Bob and Cee, Ann dealing: Bob bets 1 and takes the trick. */
    static SetStrike betRoundOne() {
        seat(1, "Ann", "Bob", "Cee");
        return bet(open(SetBet.class), 0);
    }

    static SetBet playRoundOne() {
        seat(1, "Ann", "Bob", "Cee");
        return next(playRound(open(SetBet.class), 0), SetBet.class);
    }

    /** Every player's points and correct bets in round `ronde`, in seat order. */
    static List<Integer> points(int ronde) {
        List<Integer> points = new ArrayList<>();
        for (UserScore score : db().getAllUserBets(ronde)) {
            points.add(score.getPunten());
            points.add(score.getCorrect());
        }
        return points;
    }
}
