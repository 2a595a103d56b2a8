// Stand-in for a Firebase Crashlytics analytics receiver under its shrunk name (w8.a_2): b takes one
// analytics event, its parameters in a Bundle.
package w8;

import android.os.Bundle;

public interface a_2 {
    void b(Bundle bundle);
}
