/*
 * Stores and reads the data of a card-game score keeper in one SQLite database with three tables:
 * players (user), one row per player per round (score), and scoring rule sets (scoremodel). Every
 * public method opens the database through the SQLiteOpenHelper it extends, then either fills
 * ContentValues for insert and update or runs a raw SELECT and copies each cursor row into a User,
 * Score, UserScore or ScoreModel. Score rows point at players through user_id, and the per-round
 * views (bets, labels, podium) LEFT JOIN score with user and filter on ronde. Created and updated
 * columns hold local-time text from getDateTime. The scoremodel table starts empty until
 * createScoreModels seeds it, and updateSelectedModel keeps a single row flagged as selected for
 * getSelectedScoreModel to find.
 */
package renvifen.development.chineespoepenbyjs.src.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import renvifen.development.chineespoepenbyjs.src.model.Score;
import renvifen.development.chineespoepenbyjs.src.model.ScoreModel;
import renvifen.development.chineespoepenbyjs.src.model.User;
import renvifen.development.chineespoepenbyjs.src.model.UserScore;

/**
 * A single helper object serves all three tables; the database file opens lazily on the first
 * getReadableDatabase or getWritableDatabase call made by any method below.
 */
public class ChineespoepenDB extends SQLiteOpenHelper {

	private static final String LOG = ChineespoepenDB.class.getName();
    /**
     * Second helper built by openDB; it is kept only so that closeDB can close it again.
     */
    private ChineespoepenDB helperDB;
    /**
     * Kept from the constructor so that openDB can build the second helper on the same context.
     */
    private Context context;

	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "chineespoepen";
	
	/**
	 * Tables & Columns
	 */

	// User
	private static final String TABLE_USER 		= "user";

	// Score
	private static final String TABLE_SCORE 	= "score";

    // ScoreModel
    private static final String TABLE_SCOREMODEL= "scoremodel";

	// User Table - column names
    private static final String KEY_USER_ID 	= "id";
    /**
     * Column names are shared across tables ("id", "naam", "created_at", "updated_at"), so in the
     * joined queries a name such as "id" resolves to whichever table's column the SELECT list
     * includes.
     */
    private static final String KEY_USER_NAAM 	= "naam";
    /**
     * Seat order; getAllUserBets sorts a round's rows by this value.
     */
    private static final String KEY_USER_POSITIE= "positie";
    /**
     * Declared TEXT with default 0, yet written from getDeler and read back with getInt; through
     * SQLite's TEXT affinity a stored number becomes text, and the cursor turns it back into an
     * int.
     */
    private static final String KEY_USER_DELER 	= "deler";
    /**
     * Filled with the "yyyy-MM-dd HH:mm:ss" text that getDateTime returns; updated_at changes on
     * every update, while created_at is set only on insert.
     */
    private static final String KEY_USER_CREATED_AT = "created_at";
    private static final String KEY_USER_UPDATED_AT = "updated_at";

	// Score Table - column names
    private static final String KEY_SCORE_ID 	    = "id";
    /**
     * Holds user.id of the owning player. No foreign key is declared, so deleteUser and
     * deleteUsers leave score rows behind, and the LEFT JOIN queries then read null user columns
     * for those rows.
     */
    private static final String KEY_SCORE_USER_ID   = "user_id";
    /**
     * Round number, defaulting to 1; the per-round queries filter on it and getRonde returns its
     * highest stored value.
     */
    private static final String KEY_SCORE_RONDE 	= "ronde";
    /**
     * Card count for the round; among the joined queries only getUserScores reads it.
     */
    private static final String KEY_SCORE_AANTAL_KAARTEN= "aantal_kaarten";
    private static final String KEY_SCORE_GOK 	    = "gok";
    private static final String KEY_SCORE_SLAG 	    = "slag";
    private static final String KEY_SCORE_PUNTEN 	= "punten";
    /**
     * Besides being stored, correct breaks ties on punten in getLabels and getPodium.
     */
    private static final String KEY_SCORE_CORRECT 	= "correct";
    private static final String KEY_SCORE_CREATED_AT    = "created_at";
    private static final String KEY_SCORE_UPDATED_AT    = "updated_at";

    // ScoreModel Table - column names
    private static final String KEY_SCOREMODEL_ID          = "id";
    /**
     * The scoremodel columns mirror the ScoreModel fields one to one, and the same mapping appears
     * in createScoreModel, updateScoreModel and the three readers.
     */
    private static final String KEY_SCOREMODEL_NAAM        = "naam";
    private static final String KEY_SCOREMODEL_CORRECTE_GOK= "correcte_gok";
    /**
     * The multiplier columns are TEXT because they hold operator symbols; the seed data in
     * createScoreModels stores "+", "*" or "^".
     */
    private static final String KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER ="correcte_gok_multiplier";
    private static final String KEY_SCOREMODEL_PER_SLAG_MULTIPLIER     ="per_slag_multiplier";
    private static final String KEY_SCOREMODEL_PER_SLAG_AANTAL         ="per_slag_aantal";
    private static final String KEY_SCOREMODEL_FOUT_MULTIPLIER ="fout_multiplier";
    private static final String KEY_SCOREMODEL_FOUT_AANTAL     ="fout_aantal";
    /**
     * Flag 0 or 1; getSelectedScoreModel reads the row with 1, and updateSelectedModel clears
     * every row before setting one.
     */
    private static final String KEY_SCOREMODEL_SELECTED        ="selected";
    private static final String KEY_SCOREMODEL_CREATED_AT      = "created_at";
    private static final String KEY_SCOREMODEL_UPDATED_AT      = "updated_at";

    // Table Create Statements
	// User table create statement
	private static final String CREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_USER + "(" 
			+ KEY_USER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ KEY_USER_NAAM 	+ " TEXT,"
			+ KEY_USER_POSITIE	+ " INTEGER DEFAULT 0,"
			+ KEY_USER_DELER	+ " TEXT DEFAULT 0,"
			+ KEY_USER_CREATED_AT + " DATETIME,"
			+ KEY_USER_UPDATED_AT + " DATETIME"
			+ ")";

	// Score table create statement
	private static final String CREATE_TABLE_SCORE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SCORE + "( " 
            + KEY_SCORE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_SCORE_USER_ID + " INTEGER , "
            + KEY_SCORE_RONDE    + " INTEGER DEFAULT 1, "
            + KEY_SCORE_AANTAL_KAARTEN   + " INTEGER DEFAULT 1, "
            + KEY_SCORE_GOK   + " INTEGER DEFAULT 0, "
            + KEY_SCORE_SLAG   + " INTEGER DEFAULT 0, "
            + KEY_SCORE_PUNTEN   + " INTEGER DEFAULT 0, "
            + KEY_SCORE_CORRECT   + " INTEGER DEFAULT 0, "
            + KEY_SCORE_CREATED_AT + " DATETIME, "
            + KEY_SCORE_UPDATED_AT + " DATETIME "
            + ")";

    // ScoreModel table create statement
    private static final String CREATE_TABLE_SCOREMODEL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SCOREMODEL + "("
            + KEY_SCOREMODEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_SCOREMODEL_NAAM 	+ " TEXT,"
            + KEY_SCOREMODEL_CORRECTE_GOK + " INTEGER DEFAULT 0,"
            + KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER + " TEXT,"
            + KEY_SCOREMODEL_PER_SLAG_MULTIPLIER + " TEXT,"
            + KEY_SCOREMODEL_PER_SLAG_AANTAL + " INTEGER DEFAULT 0,"
            + KEY_SCOREMODEL_FOUT_MULTIPLIER + " TEXT,"
            + KEY_SCOREMODEL_FOUT_AANTAL + " INTEGER DEFAULT 0,"
            + KEY_SCOREMODEL_SELECTED + " INTEGER DEFAULT 0,"
            + KEY_SCOREMODEL_CREATED_AT + " DATETIME,"
            + KEY_SCOREMODEL_UPDATED_AT + " DATETIME"
            + ")";

	/**
	 * Passes the fixed name and version with a null cursor factory; no file is opened here, only
	 * on the first database request.
	 */
	public ChineespoepenDB(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * SQLiteOpenHelper calls this when the database file does not yet exist. It creates the three
	 * tables but inserts no rows, so scoring models exist only after createScoreModels is called.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// users table create statements
		db.execSQL(CREATE_TABLE_USER);
		// score table create statements
		db.execSQL(CREATE_TABLE_SCORE);
        // scoremodel table create statements
        db.execSQL(CREATE_TABLE_SCOREMODEL);
	}

	/**
	 * Runs when DATABASE_VERSION is raised above the stored version. All three tables are dropped
	 * and rebuilt empty, so every user, score and scoring model is lost, including the seeded
	 * models.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCOREMODEL);

		// create new tables
		onCreate(db);
	}

	/*
	 * *************************************************************************************************
	 * **********                               User methods                                  **********
	 * *************************************************************************************************
	 */

	/*
	 * create a user
	 */
	public long createUser(User user) {
		// Returns the new row id, or -1 when the insert fails, which is what SQLiteDatabase.insert
		// reports.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_USER_NAAM, user.getName());
		values.put(KEY_USER_POSITIE, user.getPositie());
		values.put(KEY_USER_DELER, user.getDeler());
		// Each getDateTime call formats the clock separately, so created_at and updated_at can
		// differ by a second if a second boundary falls between the two calls.
		values.put(KEY_USER_CREATED_AT, getDateTime());
		values.put(KEY_USER_UPDATED_AT, getDateTime());

		// insert row
		long user_id = db.insert(TABLE_USER, null, values);

		return user_id;
	}

	/*
	 * get single user
	 */
	public User getUser(long user_id) {
		// Precondition: a row with this id exists. The fields are read straight after moveToFirst,
		// and the result of that move is not checked.
		SQLiteDatabase db = this.getReadableDatabase();

		// The id is a long concatenated into the SQL text; the update and delete methods bind it
		// as a ? argument instead.
		String selectQuery = "SELECT  * FROM " + TABLE_USER + " WHERE "
				+ KEY_USER_ID + " = " + user_id;

		Cursor c = db.rawQuery(selectQuery, null);

		if (c != null)
			c.moveToFirst();

		User user = new User();
		user.setId(c.getInt(c.getColumnIndex(KEY_USER_ID)));
		user.setName((c.getString(c.getColumnIndex(KEY_USER_NAAM))));
		user.setPositie(c.getInt(c.getColumnIndex(KEY_USER_POSITIE)));
		// Reads deler as an int even though the column is TEXT; see the column declaration.
		user.setDeler(c.getInt(c.getColumnIndex(KEY_USER_DELER)));
		user.setCreatedAt(c.getString(c.getColumnIndex(KEY_USER_CREATED_AT)));
		user.setUpdatedAt(c.getString(c.getColumnIndex(KEY_USER_UPDATED_AT)));

		c.close();
		return user;
	}

	/*
	 * getting all users
	 */
	public ArrayList<User> getAllUsers() {
		// Returns users in the order SQLite returns them, since there is no ORDER BY; an empty
		// table gives an empty list because moveToFirst returns false.
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<User> users = new ArrayList<User>();
		String selectQuery = "SELECT  * FROM " + TABLE_USER;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				User user = new User();
				user.setId(c.getInt((c.getColumnIndex(KEY_USER_ID))));
				user.setName((c.getString(c.getColumnIndex(KEY_USER_NAAM))));
				user.setPositie(c.getInt(c.getColumnIndex(KEY_USER_POSITIE)));
				user.setDeler(c.getInt(c.getColumnIndex(KEY_USER_DELER)));
				user.setCreatedAt(c.getString(c
						.getColumnIndex(KEY_USER_CREATED_AT)));
				user.setUpdatedAt(c.getString(c
						.getColumnIndex(KEY_USER_UPDATED_AT)));

				// adding to user list
				users.add(user);
			} while (c.moveToNext());
		}

		c.close();
		return users;
	}

	/*
	 * Updating a User
	 */
	public int updateUser(User user) {
		// created_at is left untouched. The return value is the number of rows changed: 1 when the
		// id exists, 0 when it does not.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_USER_NAAM, user.getName());
		values.put(KEY_USER_POSITIE, user.getPositie());
		values.put(KEY_USER_DELER, user.getDeler());
		values.put(KEY_USER_UPDATED_AT, getDateTime());

		// updating row
		return db.update(TABLE_USER, values, KEY_USER_ID + " = ?",
				new String[] { String.valueOf(user.getId()) });
	}

	/*
	 * Deleting a user
	 */
	public void deleteUser(long user_id) {
		// Removes only the user row; that player's score rows stay and will join to null user
		// columns.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_USER, KEY_USER_ID + " = ?",
				new String[] { String.valueOf(user_id) });
	}

    /**
     * A null where clause makes delete remove every row of the table; the AUTOINCREMENT counter is
     * not reset, so new ids continue from the old highest one.
     */
    public void deleteUsers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_USER, null, null);
    }

	// Getting users Count
	public int getUserCount() {
		// Counts by fetching every row and asking the cursor for its size rather than running
		// COUNT(*); the result is the same, e.g. 4 rows give 4.
		String countQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	/*
	 * *************************************************************************************************
	 * **********                              Score methods                                  **********
	 * *************************************************************************************************
	 */

	/*
	 * create a score
	 */
	public long createScore(Score score) {
		// Every column is written from the Score object, including ronde and aantal_kaarten, so
		// the table defaults of 1 and 0 apply only to inserts made elsewhere that leave columns
		// out.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SCORE_USER_ID, score.getUserId());
        values.put(KEY_SCORE_RONDE, score.getRonde());
        values.put(KEY_SCORE_AANTAL_KAARTEN, score.getAantalKaarten());
        values.put(KEY_SCORE_GOK, score.getGok());
        values.put(KEY_SCORE_SLAG, score.getSlag());
        values.put(KEY_SCORE_PUNTEN, score.getPunten());
        values.put(KEY_SCORE_CORRECT, score.getCorrect());
		values.put(KEY_SCORE_CREATED_AT, getDateTime());
		values.put(KEY_SCORE_UPDATED_AT, getDateTime());

		// insert row
		long score_id = db.insert(TABLE_SCORE, null, values);

		return score_id;
	}

	/*
	 * get single Score
	 */
	public Score getScore(long score_id) {
		// Precondition: a score row with this id exists, as with getUser.
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_SCORE + " WHERE "
				+ KEY_SCORE_ID + " = " + score_id;

		Cursor c = db.rawQuery(selectQuery, null);

		if (c != null)
			c.moveToFirst();

        Score score = new Score();
        score.setId(c.getInt(c.getColumnIndex(KEY_SCORE_ID)));
        score.setUserId(c.getInt(c.getColumnIndex(KEY_SCORE_USER_ID)));
        score.setRonde(c.getInt(c.getColumnIndex(KEY_SCORE_RONDE)));
        score.setAantalKaarten(c.getInt(c.getColumnIndex(KEY_SCORE_AANTAL_KAARTEN)));
        score.setGok(c.getInt(c.getColumnIndex(KEY_SCORE_GOK)));
        score.setSlag(c.getInt(c.getColumnIndex(KEY_SCORE_SLAG)));
        score.setPunten(c.getInt(c.getColumnIndex(KEY_SCORE_PUNTEN)));
        score.setCorrect(c.getInt(c.getColumnIndex(KEY_SCORE_CORRECT)));
        score.setCreatedAt(c.getString((c.getColumnIndex(KEY_SCORE_CREATED_AT))));
        score.setUpdatedAt(c.getString(c.getColumnIndex(KEY_SCORE_UPDATED_AT)));

		c.close();
		return score;
	}

	/*
	 * getting all scores
	 */
	public ArrayList<Score> getAllScores() {
		// Unordered and unfiltered, so rows from all rounds are mixed together.
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<Score> scores = new ArrayList<Score>();
		String selectQuery = "SELECT  * FROM " + TABLE_SCORE;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Score score = new Score();
                score.setId(c.getInt(c.getColumnIndex(KEY_SCORE_ID)));
                score.setUserId(c.getInt(c.getColumnIndex(KEY_SCORE_USER_ID)));
                score.setRonde(c.getInt(c.getColumnIndex(KEY_SCORE_RONDE)));
                score.setAantalKaarten(c.getInt(c.getColumnIndex(KEY_SCORE_AANTAL_KAARTEN)));
                score.setGok(c.getInt(c.getColumnIndex(KEY_SCORE_GOK)));
                score.setSlag(c.getInt(c.getColumnIndex(KEY_SCORE_SLAG)));
                score.setPunten(c.getInt(c.getColumnIndex(KEY_SCORE_PUNTEN)));
                score.setCorrect(c.getInt(c.getColumnIndex(KEY_SCORE_CORRECT)));
                score.setCreatedAt(c.getString(c
						.getColumnIndex(KEY_SCORE_CREATED_AT)));
				score.setUpdatedAt(c.getString(c
						.getColumnIndex(KEY_SCORE_UPDATED_AT)));

				// adding to score list
				scores.add(score);
			} while (c.moveToNext());
		}

		c.close();
		return scores;
	}

	/*
	 * Updating a Score
	 */
	public int updateScore(Score score) {
		// Rewrites every score column except created_at from the object; for changing a single
		// field the narrower updateGok, updateSlag, updatePunten and updateCorrect exist.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_SCORE_USER_ID, score.getUserId());
        values.put(KEY_SCORE_RONDE, score.getRonde());
        values.put(KEY_SCORE_AANTAL_KAARTEN, score.getAantalKaarten());
        values.put(KEY_SCORE_GOK, score.getGok());
        values.put(KEY_SCORE_SLAG, score.getSlag());
        values.put(KEY_SCORE_PUNTEN, score.getPunten());
        values.put(KEY_SCORE_CORRECT, score.getCorrect());
		values.put(KEY_SCORE_UPDATED_AT, getDateTime());

		// update row
		return db.update(TABLE_SCORE, values, KEY_SCORE_ID + " = ?",
				new String[] { String.valueOf(score.getId()) });
	}

	/*
	 * Deleting a score
	 */
	public void deleteScore(long score_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SCORE, KEY_SCORE_ID + " = ?",
				new String[] { String.valueOf(score_id) });
	}

    /**
     * Clears every round for every player.
     */
    public void deleteScores() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCORE, null, null);
    }

	// Getting score Count
	public int getScoreCount() {
		// Counts score rows across all rounds, e.g. 4 players over 3 rounds gives 12.
		String countQuery = "SELECT  * FROM " + TABLE_SCORE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

    /*
	 * getting all user bets
	 */
    public ArrayList<UserScore> getAllUserBets(int ronde) {
        // Builds the list for one round, ordered by the players' positie. Rows come from score, so
        // a player without a score row in that round does not appear.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<UserScore> bets = new ArrayList<UserScore>();

        // Only score.id is selected, not user.id, so the "id" column read below is the score id.
        // The unqualified ronde belongs to score, and positie belongs to user.
        String selectQuery = "SELECT  score.user_id, score.id, user.naam, user.deler, user.positie, score.gok, score.slag, score.punten, score.correct " +
                "FROM " + TABLE_SCORE + " LEFT JOIN user ON user.id = score.user_id " +
                "WHERE ronde  = " +  ronde + " ORDER BY positie";

        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                UserScore score = new UserScore();
                score.setUserId(c.getInt(c.getColumnIndex(KEY_SCORE_USER_ID)));
                score.setScoreId(c.getInt(c.getColumnIndex(KEY_SCORE_ID)));
                score.setUserName(c.getString(c.getColumnIndex(KEY_USER_NAAM)));
                score.setDeler(c.getInt(c.getColumnIndex(KEY_USER_DELER)));
                score.setPositie(c.getInt(c.getColumnIndex(KEY_USER_POSITIE)));
                score.setGok(c.getInt(c.getColumnIndex(KEY_SCORE_GOK)));
                score.setSlag(c.getInt(c.getColumnIndex(KEY_SCORE_SLAG)));
                score.setPunten(c.getInt(c.getColumnIndex(KEY_SCORE_PUNTEN)));
                score.setCorrect(c.getInt(c.getColumnIndex(KEY_SCORE_CORRECT)));
                // The query computes no total, so totaalGok starts at 0 and is left for the caller
                // to fill.
                score.setTotaalGok(0);
                // adding to bet list
                bets.add(score);
            } while (c.moveToNext());
        }

        c.close();
        return bets;
    }

    /*
	 * get single User Scores
	 */
    public UserScore getUserScores(int ronde, int userId) {
        // The WHERE test on user.id discards the rows the LEFT JOIN would have padded with nulls,
        // so this acts like an inner join. Precondition: one row matches; if several do, only the
        // first is read.
        SQLiteDatabase db = this.getReadableDatabase();

        // naam, deler, positie and correct are not selected, so those UserScore fields keep
        // whatever the new object starts with.
        String selectQuery = "SELECT  score.user_id, score.id, score.aantal_kaarten, score.gok, score.slag, score.punten " +
                "FROM " + TABLE_SCORE + " LEFT JOIN user ON user.id = score.user_id " +
                "WHERE ronde  = " + ronde + " AND user.id = " + userId;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        UserScore score = new UserScore();
        score.setUserId(c.getInt(c.getColumnIndex(KEY_SCORE_USER_ID)));
        score.setScoreId(c.getInt(c.getColumnIndex(KEY_SCORE_ID)));
        score.setAantalKaarten(c.getInt(c.getColumnIndex(KEY_SCORE_AANTAL_KAARTEN)));
        score.setGok(c.getInt(c.getColumnIndex(KEY_SCORE_GOK)));
        score.setSlag(c.getInt(c.getColumnIndex(KEY_SCORE_SLAG)));
        score.setPunten(c.getInt(c.getColumnIndex(KEY_SCORE_PUNTEN)));

        c.close();
        return score;
    }

    /*
	 * getting label scores
	 */
    public ArrayList<UserScore> getLabels(int ronde) {
        // Ranks one round's score rows for display, with the highest punten first.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<UserScore> scores = new ArrayList<UserScore>();

        // Here user.id is selected, so "id" is the player id. Ties on punten fall to correct, then
        // to the name alphabetically: with A at 30 points and 2 correct and B at 30 points and 3
        // correct, B comes first.
        String selectQuery = "SELECT user.id, naam, punten, correct " +
                "FROM " + TABLE_SCORE + " LEFT JOIN user ON user.id = score.user_id " +
                "WHERE ronde = " +  ronde + " ORDER BY punten DESC, correct DESC, naam ASC";

        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                UserScore score = new UserScore();
                score.setUserId((c.getInt(c.getColumnIndex(KEY_USER_ID))));
                score.setUserName(c.getString(c.getColumnIndex(KEY_USER_NAAM)));
                score.setPunten(c.getInt(c.getColumnIndex(KEY_SCORE_PUNTEN)));
                score.setCorrect(c.getInt(c.getColumnIndex(KEY_SCORE_CORRECT)));
                // adding to score list
                scores.add(score);
            } while (c.moveToNext());
        }

        c.close();
        return scores;
    }

	/*
	 * Updating Scores
	 */

    // Gok
    public int updateGok(int scoreId, int gok) {

        // Changes only gok and updated_at for one score row; returns 1 when scoreId exists,
        // otherwise 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCORE_GOK, gok);
        values.put(KEY_SCORE_UPDATED_AT, getDateTime());

        // update row
        return db.update(TABLE_SCORE, values, KEY_SCORE_ID + " = ?",
                new String[]{String.valueOf(scoreId)});
    }

    // Slag
    public int updateSlag(int scoreId, int slag) {

        // Same pattern as updateGok, for slag.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCORE_SLAG, slag);
        values.put(KEY_SCORE_UPDATED_AT, getDateTime());

        // update row
        return db.update(TABLE_SCORE, values, KEY_SCORE_ID + " = ?",
                new String[]{String.valueOf(scoreId)});
    }

    // Punten
    public int updatePunten(int scoreId, int punten) {

        // Same pattern, for punten; getLabels and getPodium sort on this value.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCORE_PUNTEN, punten);
        values.put(KEY_SCORE_UPDATED_AT, getDateTime());

        // update row
        return db.update(TABLE_SCORE, values, KEY_SCORE_ID + " = ?",
                new String[]{String.valueOf(scoreId)});
    }

    // Correct
    public int updateCorrect(int scoreId, int correct) {

        // Same pattern, for correct, the tie-breaker in the ranking queries.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCORE_CORRECT, correct);
        values.put(KEY_SCORE_UPDATED_AT, getDateTime());

        // update row
        return db.update(TABLE_SCORE, values, KEY_SCORE_ID + " = ?",
                new String[]{String.valueOf(scoreId)});
    }
/*
	 * *************************************************************************************************
	 * **********                              ScoreModel methods                                 **********
	 * *************************************************************************************************
	 */

    public long createScoreModel(ScoreModel scoreModel) {
        // Timestamps come from getDateTime here, so any createdAt or updatedAt already set on the
        // object is ignored. Returns the new id, or -1 on failure.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCOREMODEL_NAAM, scoreModel.getNaam());
        values.put(KEY_SCOREMODEL_CORRECTE_GOK, scoreModel.getCorrecteGok());
        values.put(KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER, scoreModel.getCorrecteGokMultiplier());
        values.put(KEY_SCOREMODEL_PER_SLAG_MULTIPLIER, scoreModel.getPerSlagMultiplier());
        values.put(KEY_SCOREMODEL_PER_SLAG_AANTAL, scoreModel.getPerSlagAantal());
        values.put(KEY_SCOREMODEL_FOUT_MULTIPLIER, scoreModel.getFoutMultiplier());
        values.put(KEY_SCOREMODEL_FOUT_AANTAL, scoreModel.getFoutAantal());
        values.put(KEY_SCOREMODEL_SELECTED, scoreModel.getSelected());
        values.put(KEY_SCOREMODEL_CREATED_AT, getDateTime());
        values.put(KEY_SCOREMODEL_UPDATED_AT, getDateTime());

        // insert row
        long scoreModelId = db.insert(TABLE_SCOREMODEL, null, values);

        return scoreModelId;
    }

    /**
     * Each call inserts six new rows through createScoreModel. Names are not unique in the schema,
     * so a second call duplicates them, including a second row with selected = 1.
     */
    public void createScoreModels(){

        // Everything is written through createScoreModel, which gets its own database handle.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ScoreModel> scoremodels = new ArrayList<ScoreModel>();

        // Standard
        ScoreModel scoreModel = new ScoreModel();
        scoreModel.setNaam("Standard");
        scoreModel.setCorrecteGok(10);
        scoreModel.setCorrecteGokMultiplier("+");
        scoreModel.setPerSlagMultiplier("*");
        scoreModel.setPerSlagAantal(1);
        scoreModel.setFoutMultiplier("*");
        scoreModel.setFoutAantal(0);
        scoreModel.setSelected(0);
        // These timestamps are not stored, because createScoreModel writes fresh getDateTime
        // values.
        scoreModel.setCreatedAt(getDateTime());
        scoreModel.setUpdatedAt(getDateTime());
        scoremodels.add(scoreModel);

        // Defensive
        scoreModel = new ScoreModel();
        scoreModel.setNaam("Defensive");
        scoreModel.setCorrecteGok(5);
        scoreModel.setCorrecteGokMultiplier("+");
        scoreModel.setPerSlagMultiplier("*");
        scoreModel.setPerSlagAantal(1);
        scoreModel.setFoutMultiplier("*");
        scoreModel.setFoutAantal(0);
        scoreModel.setSelected(0);
        scoreModel.setCreatedAt(getDateTime());
        scoreModel.setUpdatedAt(getDateTime());
        scoremodels.add(scoreModel);

        // Aggressive
        scoreModel = new ScoreModel();
        scoreModel.setNaam("Aggressive");
        scoreModel.setCorrecteGok(10);
        scoreModel.setCorrecteGokMultiplier("*");
        scoreModel.setPerSlagMultiplier("*");
        scoreModel.setPerSlagAantal(1);
        scoreModel.setFoutMultiplier("*");
        // The negative fout values are stored exactly as given; how they enter a score is decided
        // by the code that reads the model.
        scoreModel.setFoutAantal(-1);
        scoreModel.setSelected(0);
        scoreModel.setCreatedAt(getDateTime());
        scoreModel.setUpdatedAt(getDateTime());
        scoremodels.add(scoreModel);

        // Progressive
        scoreModel = new ScoreModel();
        scoreModel.setNaam("Progressive");
        scoreModel.setCorrecteGok(10);
        scoreModel.setCorrecteGokMultiplier("+");
        // The "^" symbol appears only in this seed, for both the per-slag and the fout operator.
        scoreModel.setPerSlagMultiplier("^");
        scoreModel.setPerSlagAantal(2);
        scoreModel.setFoutMultiplier("^");
        scoreModel.setFoutAantal(-2);
        scoreModel.setSelected(0);
        scoreModel.setCreatedAt(getDateTime());
        scoreModel.setUpdatedAt(getDateTime());
        scoremodels.add(scoreModel);

        // Regular
        scoreModel = new ScoreModel();
        scoreModel.setNaam("Regular");
        scoreModel.setCorrecteGok(10);
        scoreModel.setCorrecteGokMultiplier("+");
        scoreModel.setPerSlagMultiplier("*");
        scoreModel.setPerSlagAantal(2);
        scoreModel.setFoutMultiplier("*");
        scoreModel.setFoutAantal(-2);
        scoreModel.setSelected(0);
        scoreModel.setCreatedAt(getDateTime());
        scoreModel.setUpdatedAt(getDateTime());
        scoremodels.add(scoreModel);

        // Fair
        scoreModel = new ScoreModel();
        scoreModel.setNaam("Fair");
        scoreModel.setCorrecteGok(2);
        scoreModel.setCorrecteGokMultiplier("+");
        scoreModel.setPerSlagMultiplier("*");
        scoreModel.setPerSlagAantal(2);
        scoreModel.setFoutMultiplier("*");
        scoreModel.setFoutAantal(-2);
        // Fair is the only seed row with selected = 1, so after seeding getSelectedScoreModel
        // returns Fair.
        scoreModel.setSelected(1);
        scoreModel.setCreatedAt(getDateTime());
        scoreModel.setUpdatedAt(getDateTime());
        scoremodels.add(scoreModel);

        // loop through scoremodels
        for (ScoreModel model : scoremodels){
            // insert into db
            createScoreModel(model);
        }
    }

    /**
     * Precondition: a model with this id exists; the id is concatenated into the SQL, as in
     * getUser.
     */
    public ScoreModel getScoreModel(long score_model_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_SCOREMODEL + " WHERE "
                + KEY_SCOREMODEL_ID + " = " + score_model_id;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        ScoreModel scoreModel = new ScoreModel();
        scoreModel.setId(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_ID)));
        scoreModel.setNaam(c.getString(c.getColumnIndex(KEY_SCOREMODEL_NAAM)));
        scoreModel.setCorrecteGok(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_CORRECTE_GOK)));
        scoreModel.setCorrecteGokMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER)));
        scoreModel.setPerSlagMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_PER_SLAG_MULTIPLIER)));
        scoreModel.setPerSlagAantal(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_PER_SLAG_AANTAL)));
        scoreModel.setFoutMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_FOUT_MULTIPLIER)));
        scoreModel.setFoutAantal(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_FOUT_AANTAL)));
        scoreModel.setSelected(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_SELECTED)));
        scoreModel.setCreatedAt(c.getString(c.getColumnIndex(KEY_SCOREMODEL_CREATED_AT)));
        scoreModel.setUpdatedAt(c.getString(c.getColumnIndex(KEY_SCOREMODEL_UPDATED_AT)));

        c.close();
        return scoreModel;
    }

    /**
     * Reads the first row with selected = 1. It depends on such a row existing, which holds after
     * createScoreModels or updateSelectedModel with an existing id. If several rows are flagged,
     * SQLite decides which comes first.
     */
    public ScoreModel getSelectedScoreModel() {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_SCOREMODEL + " WHERE "
                + KEY_SCOREMODEL_SELECTED + " = 1";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        ScoreModel scoreModel = new ScoreModel();
        scoreModel.setId(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_ID)));
        scoreModel.setNaam(c.getString(c.getColumnIndex(KEY_SCOREMODEL_NAAM)));
        scoreModel.setCorrecteGok(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_CORRECTE_GOK)));
        scoreModel.setCorrecteGokMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER)));
        scoreModel.setPerSlagMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_PER_SLAG_MULTIPLIER)));
        scoreModel.setPerSlagAantal(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_PER_SLAG_AANTAL)));
        scoreModel.setFoutMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_FOUT_MULTIPLIER)));
        scoreModel.setFoutAantal(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_FOUT_AANTAL)));
        scoreModel.setSelected(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_SELECTED)));
        scoreModel.setCreatedAt(c.getString(c.getColumnIndex(KEY_SCOREMODEL_CREATED_AT)));
        scoreModel.setUpdatedAt(c.getString(c.getColumnIndex(KEY_SCOREMODEL_UPDATED_AT)));

        c.close();
        return scoreModel;
    }

    /**
     * Returns the models in table order with no ORDER BY, so the seeds keep their insert order in
     * practice, though SQL does not promise it.
     */
    public ArrayList<ScoreModel> getAllScoreModels() {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<ScoreModel> scoreModels = new ArrayList<ScoreModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_SCOREMODEL;

        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ScoreModel sm = new ScoreModel();
                sm.setId(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_ID)));
                sm.setNaam(c.getString(c.getColumnIndex(KEY_SCOREMODEL_NAAM)));
                sm.setCorrecteGok(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_CORRECTE_GOK)));
                sm.setCorrecteGokMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER)));
                sm.setPerSlagMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_PER_SLAG_MULTIPLIER)));
                sm.setPerSlagAantal(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_PER_SLAG_AANTAL)));
                sm.setFoutMultiplier(c.getString(c.getColumnIndex(KEY_SCOREMODEL_FOUT_MULTIPLIER)));
                sm.setFoutAantal(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_FOUT_AANTAL)));
                sm.setSelected(c.getInt(c.getColumnIndex(KEY_SCOREMODEL_SELECTED)));
                sm.setCreatedAt(c.getString(c.getColumnIndex(KEY_SCOREMODEL_CREATED_AT)));
                sm.setUpdatedAt(c.getString(c.getColumnIndex(KEY_SCOREMODEL_UPDATED_AT)));

                // adding to score model list
                scoreModels.add(sm);
            } while (c.moveToNext());
        }

        c.close();
        return scoreModels;
    }

    /**
     * selected is written as given, without clearing other rows, so setting it to 1 here can leave
     * two rows flagged; updateSelectedModel is the method that switches selection.
     */
    public int updateScoreModel(ScoreModel scoreModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SCOREMODEL_NAAM, scoreModel.getNaam());
        values.put(KEY_SCOREMODEL_CORRECTE_GOK, scoreModel.getCorrecteGok());
        values.put(KEY_SCOREMODEL_CORRECTE_GOK_MULTIPLIER, scoreModel.getCorrecteGokMultiplier());
        values.put(KEY_SCOREMODEL_PER_SLAG_MULTIPLIER, scoreModel.getPerSlagMultiplier());
        values.put(KEY_SCOREMODEL_PER_SLAG_AANTAL, scoreModel.getPerSlagAantal());
        values.put(KEY_SCOREMODEL_FOUT_MULTIPLIER, scoreModel.getFoutMultiplier());
        values.put(KEY_SCOREMODEL_FOUT_AANTAL, scoreModel.getFoutAantal());
        values.put(KEY_SCOREMODEL_SELECTED, scoreModel.getSelected());
        values.put(KEY_SCOREMODEL_UPDATED_AT, getDateTime());

        // updating row
        return db.update(TABLE_SCOREMODEL, values, KEY_SCOREMODEL_ID + " = ?",
                new String[]{String.valueOf(scoreModel.getId())});
    }

    /**
     * Two separate updates, not in a transaction. Example: six models with id 6 selected; calling
     * with 3 sets all six rows to 0 and refreshes their updated_at, then sets row 3 to 1 and
     * returns 1. An unknown id returns 0 and leaves no model selected.
     */
    public int updateSelectedModel(int scoreModelId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // De-activate all models
        ContentValues updateValues = new ContentValues();
        updateValues.put(KEY_SCOREMODEL_SELECTED, 0);
        updateValues.put(KEY_SCOREMODEL_UPDATED_AT, getDateTime());

        // updating row
        db.update(TABLE_SCOREMODEL, updateValues, null, null);

        // activate the chosen model
        ContentValues values = new ContentValues();
        values.put(KEY_SCOREMODEL_SELECTED, 1);
        values.put(KEY_SCOREMODEL_UPDATED_AT, getDateTime());

        // updating row
        return db.update(TABLE_SCOREMODEL, values, KEY_SCOREMODEL_ID + " = ?",
                new String[]{String.valueOf(scoreModelId)});
    }

    /*
     * Deleting a scoremodel
     */
    public void deleteScoreModel(long score_model_id) {
        // Deleting the selected model leaves no row with selected = 1 until updateSelectedModel is
        // called.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCOREMODEL, KEY_SCOREMODEL_ID + " = ?",
                new String[]{String.valueOf(score_model_id)});
    }

    /**
     * Removes all models, seeded ones included; getSelectedScoreModel then has no row to read
     * until models are created again.
     */
    public void deleteScoreModels() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCOREMODEL, null, null);
    }

    // Getting scoremodels Count
    public int getScoreModelCount() {
        // Counts models by fetching every row, as getUserCount does; with the seeds loaded once
        // this gives 6.
        String countQuery = "SELECT  * FROM " + TABLE_SCOREMODEL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
	 * RE OPEN DB
	 * **/
	public ChineespoepenDB openDB() throws SQLException {
		// Opens a second helper on the same context, but returns this, so callers keep using the
		// current helper; the second one lives only in helperDB.
		helperDB = new ChineespoepenDB(context);
		helperDB.getWritableDatabase();
		return this;
	}

	/**
	 * CLOSE DB
	 * **/
	public void closeDB() {
		// getReadableDatabase reopens the database if it was closed, and the next line closes it
		// again, so the call works whether or not the database was open.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
		// The second helper that openDB opened is closed with it.
		if (helperDB != null)
			helperDB.close();
	}

	/**
	 * get datetime
	 * */
	private String getDateTime() {
		// Uses the device time zone and the default locale, so the digits follow that locale's
		// conventions. The format makes text order match time order, so these columns sort
		// correctly as strings.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

    /**
     * get the highest round stored
     * */
    public int getRonde() {
        // Precondition: the score table holds at least one row. The result is read after
        // moveToFirst without checking it.
        SQLiteDatabase db = this.getReadableDatabase();

        // Sorting descending with LIMIT 1 gives the highest round, the same as MAX(ronde): with
        // rows for rounds 1, 2 and 3 it returns 3.
        String selectQuery = "SELECT ronde " +
                             "FROM " + TABLE_SCORE + " " +
                             "ORDER BY ronde DESC " +
                             "LIMIT 1";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null) c.moveToFirst();

        int ronde = c.getInt(c.getColumnIndex(KEY_SCORE_RONDE));
        c.close();
        return ronde;
    }

    /**
     * get podium
     * */
    public ArrayList<UserScore> getPodium(int ronde) {
        // Uses the same order as getLabels but keeps only name and points. There is no LIMIT, so
        // every row of the round is returned, best first, and taking the top places is left to the
        // caller.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<UserScore> topPerformers = new ArrayList<UserScore>();

        String selectQuery = "SELECT naam, punten " +
                             "FROM " + TABLE_SCORE + " LEFT JOIN user ON user.id = score.user_id " +
                             "WHERE ronde = " + ronde + " ORDER BY punten DESC, correct DESC, naam ASC";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                UserScore userScore = new UserScore();
                userScore.setUserName(c.getString(c.getColumnIndex(KEY_USER_NAAM)));
                userScore.setPunten(c.getInt(c.getColumnIndex(KEY_SCORE_PUNTEN)));
                topPerformers.add(userScore);
            } while (c.moveToNext());
        }

        c.close();
        return topPerformers;
    }
}
