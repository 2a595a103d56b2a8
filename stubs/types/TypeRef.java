// Stand-in for kotlin-reflect's KotlinType (kotlin.reflect.jvm.internal.impl.types), renamed in the
// app as TypeRef: only its constructor is asked of it.
package types;

public interface TypeRef {
    TypeConstructorBase getConstructor();
}
