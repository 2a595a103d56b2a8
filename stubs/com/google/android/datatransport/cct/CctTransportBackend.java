// Stand-in for datatransport's CCT backend (com.google.android.datatransport:transport-backend-cct),
// whose class and members are package-private in the library, so the app's merged upload function
// (app.map.callbacks.CallbackAdapter, kind 1) cannot reach the real one: the encoder of the request
// body, the read timeout, and the request and response of one upload.
package com.google.android.datatransport.cct;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class CctTransportBackend {
    /** Writes a request body as JSON. */
    public final DataEncoder dataEncoder;
    /** Read timeout of an upload connection, in milliseconds. */
    public final int readTimeout;

    public CctTransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where it goes, the batch it carries, and the API key header, if any. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }

        /** The same request sent elsewhere, after a redirect. */
        public HttpRequest withUrl(URL newUrl) {
            return new HttpRequest(newUrl, requestBody, apiKey);
        }
    }

    /** The answer to an upload: its HTTP code, where a redirect points, and how long to wait. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
