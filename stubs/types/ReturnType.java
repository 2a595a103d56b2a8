// Stand-in for kotlin-reflect's KotlinType (a function's return type) (kotlin.reflect.jvm.internal.impl), renamed in the app as
// types.ReturnType: it is only named as a type, so it has no members.
package types;

public interface ReturnType {
}
