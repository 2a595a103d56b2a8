// Stand-in for kotlin-reflect's SimpleType (kotlin.reflect.jvm.internal.impl), renamed in the app as
// types.ResolvedType: it is only named as a type, so it has no members.
package types;

public interface ResolvedType {
}
