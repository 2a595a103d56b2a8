// Stand-in for the Facebook SDK's GraphRequest (com.facebook, obfuscated package a4). A request to
// Facebook's Graph API, which cannot be had here: it keeps what it was built with and is never sent.
// f_2 is its nested ParcelableResourceWithMimeType, a file or content Uri carried as a parameter.
package a4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.internal.m0_2;

public final class GraphRequest {
    public final AccessToken accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final HttpMethod httpMethod;
    public final m0_2 callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
            HttpMethod httpMethod, m0_2 callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static final class f_2 implements Parcelable {
        public final Parcelable resource;

        public f_2(Parcelable resource) {
            this.resource = resource;
        }

        @Override
        public int describeContents() {
            return Parcelable.CONTENTS_FILE_DESCRIPTOR;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only the resource is written; the SDK class writes its mime type first.
            out.writeParcelable(resource, flags);
        }
    }
}
