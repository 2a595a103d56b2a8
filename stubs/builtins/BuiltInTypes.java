// Stand-in for kotlin-reflect's KotlinBuiltIns (kotlin.reflect.jvm.internal.impl.builtins), renamed in
// the app: only the nullable Any type is asked of it.
package builtins;

import types.TypeRef;

public interface BuiltInTypes {
    TypeRef getNullableAnyType();
}
