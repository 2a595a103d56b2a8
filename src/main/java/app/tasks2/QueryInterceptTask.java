/*
 * A Runnable holding a selector and three objects, which run() casts according to the branch.
 * Branch 0 null-checks a database, a query and an interceptor program, then reads the query's SQL.
 * Any other selector passes the three objects to v7_2.a.
 */
package app.tasks2;

import android.view.ViewGroup;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;

import com.inmobi.media.d8_2;
import com.inmobi.media.v7_2;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteQuery;

// Runs one of several small tasks, chosen by type.
public final class QueryInterceptTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object query;
    public final Object interceptor;

    /**
     * The selector comes last here, after the three operands.
     */
    public QueryInterceptTask(Object owner, Object query, Object interceptor, int type) {
        this.type = type;
        this.owner = owner;
        this.query = query;
        this.interceptor = interceptor;
    }

    @Override
    public final void run() {
        // The fields are read into locals once, and each branch then casts them to the types it
        // needs.
        Object interceptorArg = this.interceptor;
        Object queryArg = this.query;
        Object ownerArg = this.owner;
        switch (this.type) {
            case 0:
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) ownerArg;
                SupportSQLiteQuery query = (SupportSQLiteQuery) queryArg;
                QueryInterceptorProgram program = (QueryInterceptorProgram) interceptorArg;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(program, "$queryInterceptorProgram");
                query.getSql();
                throw null;
            // Every selector other than 0 lands here, so the objects must fit v7_2.a's parameter
            // types.
            default:
                v7_2.a((v7_2) ownerArg, (d8_2) queryArg, (ViewGroup) interceptorArg);
                return;
        }
    }
}
