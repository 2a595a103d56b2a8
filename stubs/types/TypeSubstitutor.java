// Stand-in for kotlin-reflect's TypeSubstitutor (kotlin.reflect.jvm.internal.impl), renamed in the app as
// types.TypeSubstitutor: it is only named as a type, so it has no members.
package types;

public interface TypeSubstitutor {
}
