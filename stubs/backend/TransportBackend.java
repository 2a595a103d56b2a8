// Stand-in for Firebase Crashlytics' report queue (ReportQueue), renamed in the app's backend package,
// with the member the app's merged runnables read: the datatransport Transport its reports are sent
// through.
package backend;

import com.google.android.datatransport.Transport;

import events.EventPayload;

public final class TransportBackend {
    public final Transport<EventPayload> transport;

    public TransportBackend(Transport<EventPayload> transport) {
        this.transport = transport;
    }
}
