// Stand-in for an R8 outline of AndroidX Activity under its obfuscated name (androidx.activity.e_2):
// d checks that a lambda's captured value is there.
package androidx.activity;

import java.util.Objects;

public final class e_2 {
    private e_2() {}

    public static void d(Object value) {
        Objects.requireNonNull(value);
    }
}
