// Stand-in for datatransport's LogResponse (com.google.android.datatransport.cct.internal, in
// transport-backend-cct, which is not on the class path here because its backend is package-private):
// the server's answer to an upload, of which only the wait before the next request is read.
package com.google.android.datatransport.cct.internal;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponse {
    public abstract long getNextRequestWaitMillis();

    static LogResponse create(final long nextRequestWaitMillis) {
        return new LogResponse() {
            @Override
            public long getNextRequestWaitMillis() {
                return nextRequestWaitMillis;
            }
        };
    }

    /** Reads {"nextRequestWaitMillis": n}, n a number or a numeric string; other fields are skipped. */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                String name = json.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    if (json.peek() == JsonToken.STRING) {
                        return create(Long.parseLong(json.nextString()));
                    }
                    return create(json.nextLong());
                }
                json.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            json.close();
        }
    }
}
