// Stand-in for kotlin-reflect's member-descriptor type (kotlin.reflect.jvm.internal.impl.descriptors),
// renamed in the app: only the member TypedDescriptor overrides.
package app.descriptor;

public interface Member {
    Object getContainer();
}
