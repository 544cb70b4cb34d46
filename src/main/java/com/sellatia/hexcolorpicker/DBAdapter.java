/*
 * Keeps a counter in a one-column SQLite table. open must run before any other method, because it
 * sets the db field they all use, and close releases it. On first creation the helper makes the
 * table and seeds one row holding 0. gettimes reads the stored value as a string, increaseTimes
 * writes that value plus one back, insertTimes appends rows and deleteitall empties the table.
 * Version upgrades run SQL scripts from the app's assets one step at a time.
 */
package com.sellatia.hexcolorpicker;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class DBAdapter {

    public static final String KEY_NAME = "number";
    private static final String DATABASE_NAME = "adatabase.db";
    private static final String DATABASE_TABLE = "thescores";
    private static final int DATABASE_VERSION = 1;
    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    public DBAdapter(Context ctx) {
        this.context = ctx;
    }

    public DBAdapter open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();

        return this;
    }
    public void close() {
        dbHelper.close();
    }
    public void insertTimes(String times) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, times);
        db.insert(DATABASE_TABLE,null, values);

    }
    /**
     * Returns the value of the last row the query yields as a decimal string, or a single space
     * when the table is empty. Callers parse the result with Integer.parseInt, so they rely on at
     * least one row existing. With the seeded row holding 3, it returns "3".
     */
    public String gettimes() {
        String[] columns = new String[]{KEY_NAME};
        Cursor cursor = db.query(DATABASE_TABLE, columns, null, null, null, null, null);
        String times = " ";
        int index = cursor.getColumnIndex(KEY_NAME);
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                times = String.valueOf((cursor.getInt(index)));
                cursor.moveToNext();
            }

        }

        cursor.close();
        return times;
    }

    /**
     * Read-modify-write in two statements: with the row holding 4, it parses "4" and stores 5 in
     * the row with the smallest rowid.
     */
    public void increaseTimes(){
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, Integer.parseInt(gettimes()) + 1);
        db.update(DATABASE_TABLE, values, "rowid=(SELECT MIN(rowid) FROM " + DATABASE_TABLE + ")", null);

    }

    /**
     * VACUUM after the delete rebuilds the file to reclaim space; afterwards gettimes returns a
     * single space until a row is inserted again.
     */
    public void deleteitall(){
        db.execSQL("delete from " + DATABASE_TABLE);
        db.execSQL("VACUUM");
    }
    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF not exists " + DATABASE_TABLE + " (" +
                    KEY_NAME + " INTEGER NOT NULL);";
            db.execSQL(sql);

            ContentValues times = new ContentValues();
            // the counter starts at 0
            times.put(KEY_NAME, 0);
            db.insert(DATABASE_TABLE, null, times);

        }

        /**
         * Runs one asset script per version step, named from_<old>_to_<new>.sql: going from 1 to 3
         * executes from_1_to_2.sql and then from_2_to_3.sql.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db,
                              int oldVersion, int newVersion) {
            for(int i = oldVersion; i < newVersion; i++){
                String migrationName = String.format("from_%d_to_%d.sql", i, (i+1));
                readAndExecuteSQLScript(db, context, migrationName);
            }
        }

        /**
         * The empty override keeps the existing table when the stored version is higher, where
         * SQLiteOpenHelper would otherwise throw.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private void readAndExecuteSQLScript(SQLiteDatabase db, Context ctx, String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            BufferedReader reader = null;
            try {
                AssetManager assetManager = ctx.getAssets();
                InputStream is = assetManager.open(fileName);
                InputStreamReader isr = new InputStreamReader(is);
                reader = new BufferedReader(isr);
                executeSQLScript(db, reader);
            } catch (IOException e) {
                // a missing or unreadable migration script is skipped
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }

        }

        /**
         * Ends a statement only at a line ending in a semicolon. A statement may span lines, a
         * semicolon followed by trailing spaces does not end it, and text after the last such line
         * is never executed.
         */
        private void executeSQLScript(SQLiteDatabase db, BufferedReader reader) throws IOException {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line);
                statement.append("\n");
                if (line.endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement = new StringBuilder();
                }
            }
        }
    }
}
