// Stand-in for kotlin-reflect's NewCapturedTypeConstructor (kotlin.reflect.jvm.internal.impl), renamed in the app as
// typechecker.NewTypeConstructor: it is only named as a type, so it has no members.
package typechecker;

public interface NewTypeConstructor {
}
