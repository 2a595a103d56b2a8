// Stand-in for the Facebook SDK's codeless ViewIndexer, under the name the app uses
// (app.tasks.IndexingManager): it sends the activity's view tree to Facebook every second (timer,
// indexingTask), skipping a tree whose hash was sent last (lastHash). Companion.buildRequest builds
// the app-index request, told to IndexSentListener; process sends it.
package app.tasks;

import java.util.Timer;
import java.util.TimerTask;

import sdk.IndexResult;
import sdk.IndexSender;
import sdk.Session;

public final class IndexingManager {
    public static final String TAG = IndexingManager.class.getCanonicalName();
    public static final Companion Companion = new Companion();

    public String lastHash;
    public Timer timer;
    public TimerTask indexingTask;

    public static String getTag() {
        return TAG;
    }

    /** Sends the request; the tree's hash is kept only when Facebook took it. */
    public void process(IndexSender request, String hash) {
        if (request == null) return;
        IndexResult result = request.send();
        if (result.sent) lastHash = hash;
    }

    public static final class Companion {
        private Companion() {}

        public IndexSender buildRequest(String tree, Session session, String appId) {
            if (tree == null) return null;
            return new IndexSender(tree, session, appId, new IndexSentListener());
        }
    }
}
