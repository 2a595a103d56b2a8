// Stand-in for the Facebook SDK's GraphResponse, renamed in the app's sdk package: the answer to an
// app-index request; sent tells whether Facebook took it, error why not.
package sdk;

public final class IndexResult {
    public final boolean sent;
    public final String error;

    public IndexResult(boolean sent, String error) {
        this.sent = sent;
        this.error = error;
    }
}
