// Stand-in for kotlin-reflect's Name (kotlin.reflect.jvm.internal.impl), renamed in the app as
// names.Name: it is only named as a type, so it has no members.
package names;

public interface Name {
}
