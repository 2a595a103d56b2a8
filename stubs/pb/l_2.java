// Stand-in for Kotlin's Function1 (kotlin.jvm.functions.Function1) under the shrunk name the app's
// merged callbacks cast to (pb.l_2): a one-argument function, invoked through the real interface.
package pb;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
}
