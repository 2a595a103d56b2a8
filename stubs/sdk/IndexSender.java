// Stand-in for the Facebook SDK's GraphRequest as the codeless ViewIndexer builds it, renamed in the
// app's sdk package: the app-index request (the view tree, for the app id, with the user's token), and
// IndexSentCallback, told its result. Facebook's Graph API cannot be had, so send() answers that the
// index was not sent.
package sdk;

public final class IndexSender {
    public final String tree;
    public final Session session;
    public final String appId;
    public final IndexSentCallback callback;

    public IndexSender(String tree, Session session, String appId, IndexSentCallback callback) {
        this.tree = tree;
        this.session = session;
        this.appId = appId;
        this.callback = callback;
    }

    public IndexResult send() {
        IndexResult result = new IndexResult(false, "Facebook's Graph API cannot be reached");
        if (callback != null) callback.onIndexSent(result);
        return result;
    }

    public interface IndexSentCallback {
        void onIndexSent(IndexResult result);
    }
}
