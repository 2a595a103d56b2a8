/*
 * Logs a fixed app-events message under the IndexingManager tag whenever an index send completes,
 * ignoring the result passed in.
 */
package app.tasks;

import com.facebook.internal.y_2;

import sdk.IndexResult;
import sdk.IndexSender;
import sdk.LogCategory;

public final class IndexSentListener implements IndexSender.IndexSentCallback {
    @Override
    public final void onIndexSent(IndexResult indexResult) {
        y_2.a_2.a(LogCategory.APP_EVENTS, IndexingManager.getTag(), "App index sent to FB!");
    }
}
