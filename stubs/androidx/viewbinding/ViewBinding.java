// Stand-in for AndroidX View Binding's runtime (androidx.databinding:viewbinding, which Maven Central
// does not serve): the interface the balloon library's generated layout bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
