// Stand-in for the Facebook SDK's SessionEventsState under its obfuscated name
// (com.facebook.appevents.w_2): the events of one token and app waiting to be sent; a adds one.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class w_2 {
    public final List<d_2> events = new ArrayList<>();

    public synchronized void a(d_2 event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }
}
