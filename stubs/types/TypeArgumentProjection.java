// Stand-in for kotlin-reflect's TypeProjection (kotlin.reflect.jvm.internal.impl.types), renamed in
// the app: a type with the variance it is projected by.
package types;

public interface TypeArgumentProjection {
    VarianceKind getProjectionKind();

    TypeRef getType();
}
