// Stand-in for Kotlin's Intrinsics (kotlin.jvm.internal.Intrinsics) under the obfuscated name the app's
// shrinker gave it (qb.k_2): f checks a parameter and e an expression value against null, through the
// real Intrinsics.
package qb;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    private k_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
