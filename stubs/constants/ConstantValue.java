// Stand-in for kotlin-reflect's ConstantValue (kotlin.reflect.jvm.internal.impl.resolve.constants),
// renamed in the app: it is only named as a type, so it has no members.
package constants;

public interface ConstantValue<T> {
}
