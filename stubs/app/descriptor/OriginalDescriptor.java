// Stand-in for a kotlin-reflect descriptor type (kotlin.reflect.jvm.internal.impl.descriptors), renamed
// in the app as OriginalDescriptor: it is only named as a type, so it has no members.
package app.descriptor;

public interface OriginalDescriptor {
}
