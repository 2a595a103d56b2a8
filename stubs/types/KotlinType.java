// Stand-in for kotlin-reflect's KotlinType (kotlin.reflect.jvm.internal.impl), renamed in the app as
// types.KotlinType: it is only named as a type, so it has no members.
package types;

public interface KotlinType {
}
