// Stand-in for Crashlytics' CrashlyticsReportJsonTransform (com.google.firebase.crashlytics.internal
// .model.serialization in firebase-crashlytics, not on the class path here, where ObjectParser is
// private): a parser of one JSON object of a stored report into its model.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class CrashlyticsReportJsonTransform {
    private CrashlyticsReportJsonTransform() {
    }

    public interface ObjectParser<T> {
        T parse(JsonReader reader) throws IOException;
    }
}
