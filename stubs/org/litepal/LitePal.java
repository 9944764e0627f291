// Stand-in for the LitePal ORM library (org.litepal): holds the app's SQLite database, which
// DataSupport (crud/DataSupport.java) fills with one table per entity class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context c) {
        if (database != null) {
            database.close();
            database = null;
        }
        context = c.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
