/*
 * A Member that exposes a KotlinType and narrows its container to DescriptorContainer.
 */
package app.descriptor;

import types.KotlinType;

public interface TypedDescriptor extends Member {
    @Override
    DescriptorContainer getContainer();

    KotlinType getType();
}
