// Stand-in for kotlin-reflect's ClassDescriptor (kotlin.reflect.jvm.internal.impl), renamed in the app as
// declarations.ClassDeclaration: it is only named as a type, so it has no members.
package declarations;

public interface ClassDeclaration {
}
