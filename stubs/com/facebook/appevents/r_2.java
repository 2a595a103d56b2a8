// Stand-in for the Facebook SDK's FlushReason under its obfuscated name (com.facebook.appevents.r_2):
// why the waiting app events are sent.
package com.facebook.appevents;

public enum r_2 {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
