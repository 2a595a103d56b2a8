// Stand-in for Room's InvalidationTracker (androidx.room), renamed in the app's invalidation package,
// with the members the app's merged runnables use: the observer map (also its lock), the per-table
// observer counts that say when triggers must change, the database holder, and the trigger sync that
// makes writes to an observed table mark it in room_table_modification_log.
package invalidation;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class InvalidationTracker {
    private static final String[] TRIGGERS = {"UPDATE", "DELETE", "INSERT"};

    public final SafeIterableMap<Observer, ObserverWrapper> observerMap = new SafeIterableMap<>();
    public final ObserverChecker observerChecker;
    public final SupportHelper helper;
    public final String[] tableNames;

    public InvalidationTracker(SupportHelper helper, String... tableNames) {
        this.helper = helper;
        this.tableNames = tableNames;
        this.observerChecker = new ObserverChecker(tableNames.length);
    }

    /** Creates the triggers of every observed table and drops those of tables nobody observes. */
    public void syncTriggers(SupportSQLiteDatabase database) {
        boolean[] observed = observerChecker.observedTables();
        database.beginTransaction();
        try {
            for (int id = 0; id < tableNames.length; id++) {
                for (String trigger : TRIGGERS) {
                    String name = "`room_table_modification_trigger_" + tableNames[id] + "_" + trigger + "`";
                    if (observed[id]) {
                        // Room first adds the table's row with INSERT OR IGNORE INTO
                        // room_table_modification_log VALUES(id, 0) and then creates the trigger.
                        // This stub only creates the trigger, so its UPDATE marks nothing unless
                        // that row is already there.
                        database.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS " + name + " AFTER " + trigger
                                + " ON `" + tableNames[id] + "` BEGIN UPDATE room_table_modification_log"
                                + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
                    } else {
                        database.execSQL("DROP TRIGGER IF EXISTS " + name);
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Told which of its tables changed. */
    public abstract static class Observer {
        public final String[] tables;

        protected Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /** An observer with the ids and names of the tables it watches. */
    public static final class ObserverWrapper {
        public final Observer observer;
        public final int[] tableIds;
        public final String[] tableNames;

        public ObserverWrapper(Observer observer, int[] tableIds, String[] tableNames) {
            this.observer = observer;
            this.tableIds = tableIds;
            this.tableNames = tableNames;
        }

        /** Tells the observer which of the named tables (case-insensitively) it watches. */
        public void notifyTables(String[] tables) {
            Set<String> invalidated = new HashSet<>();
            for (String table : tables) {
                for (String own : tableNames) {
                    if (own.equalsIgnoreCase(table)) invalidated.add(own);
                }
            }
            if (!invalidated.isEmpty()) observer.onInvalidated(invalidated);
        }
    }

    /** How many observers watch each table; a table's triggers change when its count leaves or reaches 0. */
    public static final class ObserverChecker {
        private final long[] counts;

        public ObserverChecker(int tableCount) {
            counts = new long[tableCount];
        }

        public synchronized boolean onAdded(int... tableIds) {
            boolean changed = false;
            for (int id : tableIds) {
                if (counts[id]++ == 0) changed = true;
            }
            return changed;
        }

        public synchronized boolean onRemoved(int... tableIds) {
            boolean changed = false;
            for (int id : tableIds) {
                if (--counts[id] == 0) changed = true;
            }
            return changed;
        }

        synchronized boolean[] observedTables() {
            boolean[] observed = new boolean[counts.length];
            for (int id = 0; id < counts.length; id++) observed[id] = counts[id] > 0;
            return observed;
        }

        @Override
        public synchronized String toString() {
            return Arrays.toString(counts);
        }
    }
}
