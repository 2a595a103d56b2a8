// Stand-in for datatransport's LogEventDropped (com.google.android.datatransport.runtime.firebase
// .transport, in transport-runtime, not on the class path here): why events were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    /**
     * Only MESSAGE_TOO_OLD exists here; the library has more reasons.
     */
    public enum Reason {
        /** The event stayed in the store longer than it may. */
        MESSAGE_TOO_OLD(1);

        private final int number;

        Reason(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
