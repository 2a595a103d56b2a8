/*
 * Extends callable, typed descriptors with suspend, overridable and exported flags and a type
 * reference.
 */
package app.descriptor;

public interface ParameterizedDescriptor extends CallableDescriptor, Typed {
    boolean isSuspend();
    boolean isOverridable();
    @Override
    ReceiverParameterDescriptor getDispatchReceiver();
    boolean isExported();
    TypeRef getTypeRef();
}
