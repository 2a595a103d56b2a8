// Stand-in for the part of Room's RoomDatabase (androidx.room) that its InvalidationTracker reads,
// renamed in the app's invalidation package: the open database, if any, and the open helper that
// opens it.
package invalidation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class SupportHelper {
    public volatile SupportSQLiteDatabase database;
    private final SupportSQLiteOpenHelper helper;

    public SupportHelper(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SupportSQLiteOpenHelper getHelper() {
        return helper;
    }
}
