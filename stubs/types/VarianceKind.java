// Stand-in for kotlin-reflect's Variance (kotlin.reflect.jvm.internal.impl.types), renamed in the app.
package types;

public enum VarianceKind {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
