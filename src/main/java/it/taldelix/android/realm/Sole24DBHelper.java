/*
 * Keeps one process-wide helper for a legacy SQLite database file. The helper opens that file
 * writable once, in its constructor, and keeps the handle in a static field that the other methods
 * share. createInstance must run before getInstance, which otherwise returns null, and before
 * tableExists or getOldDataWithQuery, which read through that static handle. Reads are generic:
 * tableExists looks up a name in sqlite_master, and getOldDataWithQuery turns any query result
 * into a list of column-name-to-string maps.
 */
package it.taldelix.android.realm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class Sole24DBHelper extends SQLiteOpenHelper {

	private Context mContext;

	private static Sole24DBHelper instance;

	/**
	 * Only the first call constructs the helper; later calls, even with a different context, keep
	 * the first one.
	 */
	public static void createInstance(Context context) {
		if(instance == null) {
			instance = new Sole24DBHelper(context);
		}
	}

	public static Sole24DBHelper getInstance() {
		return instance;
	}

	private static final String DATABASE_NAME = "Sole24DB.sqlite";
	/**
	 * Stays at version 1 and onUpgrade is empty, so no schema change is ever applied on upgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String _PREFERITI_ARTICLE_DB_COLUMNS = "artid text unique, testata text, testata_descr text, issue text, issue_descr text, edizione text, edizione_descr text, sezione text, pagina text, occhiello text, titolo text, sottotitolo text, firma text, testo text, dttm, tags text";
	public static final String TABLE_FAVORITES_OLD = "PREFERITI_ARTICLE";

	private static final String _ISSUES_DB_COLUMNS = "id text unique, testata text, testata_descr text, issue text, issue_descr text, edizione text, edizione_descr text, dttm timestamp";
	public static final String TABLE_ISSUES_OLD = "issues";

	private static final String _INBOX_DB_COLUMNS = "id text unique, date text, preview text, subject text, body text, status text";

	private static SQLiteDatabase database;

	private Sole24DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
		// Opening here can trigger onCreate, which reads mContext, so the context must be stored
		// first.
		database = this.getWritableDatabase();
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables are created only when the database file is found on disk; IF NOT EXISTS leaves
		// any existing table untouched.
		if(oldDBExist(mContext)) {
			db.execSQL("CREATE TABLE IF NOT EXISTS "+ TABLE_FAVORITES_OLD + " (" + _PREFERITI_ARTICLE_DB_COLUMNS + ");");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ISSUES_OLD + " (" + _ISSUES_DB_COLUMNS + ");");
			db.execSQL("CREATE TABLE IF NOT EXISTS INBOX_MESSAGES (" + _INBOX_DB_COLUMNS + ");");
		}

	}


	public static boolean oldDBExist(Context context) {
		if(context.getDatabasePath(DATABASE_NAME).exists()) {
			return true;
		}
		return false;
	}


	public static boolean tableExists(Context context, String tableName) {
		// When the file is missing this returns false without querying; otherwise any matching row
		// in sqlite_master counts, and the cursor is closed before returning.
		if(context.getDatabasePath(DATABASE_NAME).exists()) {
			// table name is bound as an argument, not concatenated into the SQL
			Cursor c = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
			boolean found = c != null && c.getCount() > 0;
			if(c != null) {
				c.close();
			}
			if(found) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The query runs as given with no bound arguments. Each row becomes a map from column name to
	 * its value read as a string, in cursor order. If a column name repeats, only its last value
	 * is kept, and an empty result yields an empty list.
	 */
	public ArrayList<HashMap<String, String>> getOldDataWithQuery(String query) {
		Cursor cursor = database.rawQuery(query, null);
		ArrayList<HashMap<String, String>> retList = new ArrayList<>();

		cursor.moveToFirst();

		while (!(cursor.isAfterLast())) {
			int total_columns = cursor.getColumnCount();

			HashMap<String, String> row = new HashMap<>();
			for (int i = 0; i < total_columns; i++) {
				String key = cursor.getColumnName(i);
				String value = cursor.getString(i);
				row.put(key, value);
			}
			retList.add(row);

			cursor.moveToNext();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}


		return retList;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	} 

}
