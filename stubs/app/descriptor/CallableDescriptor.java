// Stand-in for kotlin-reflect's CallableDescriptor (kotlin.reflect.jvm.internal.impl.descriptors),
// renamed in the app: only the member ParameterizedDescriptor overrides.
package app.descriptor;

public interface CallableDescriptor {
    Object getDispatchReceiver();
}
