// Stand-in for kotlin-reflect's ClassId (kotlin.reflect.jvm.internal.impl), renamed in the app as
// naming.ClassIdentifier: it is only named as a type, so it has no members.
package naming;

public interface ClassIdentifier {
}
