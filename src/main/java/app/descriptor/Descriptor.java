/*
 * Declares the read-only contract for a descriptor: modifier and kind flags, links to its original
 * and initial descriptors, its container and members, and type substitution. A nested fluent
 * Builder, obtained from newBuilder(), collects settings until build() produces the resulting
 * descriptor.
 */
package app.descriptor;

import java.util.Collection;
import java.util.List;

import annotations.Annotations;
import names.Name;
import types.KotlinType;
import types.ReturnType;
import types.TypeSubstitutor;

public interface Descriptor extends DeclarationDescriptor {
    boolean isHidden();
    boolean isStatic();
    boolean isFinal();
    boolean isAbstract();
    boolean isDefault();
    Descriptor getOriginal();
    @Override
    DescriptorContainer getContainer();
    Descriptor substitute(TypeSubstitutor substitutor);
    @Override
    Collection<? extends Descriptor> getMembers();
    boolean isBridge();
    boolean isSynthetic();
    /**
     * Each Builder setter returns a Builder so calls chain. setInternal, setRaw and setOriginal
     * return the raw Builder type, so a chain that continues past them gets build() typed as
     * Descriptor rather than D.
     */
    Descriptor.Builder<? extends Descriptor> newBuilder();
    Descriptor getInitial();
    interface Builder<D extends Descriptor> {
        Descriptor.Builder<D> setValueParameters(List<ValueParameterDescriptor> parameters);
        Descriptor.Builder<D> setReturnType(ReturnType returnType);
        D build();
        Descriptor.Builder<D> setStatic();
        Descriptor.Builder setInternal();
        Descriptor.Builder setRaw();
        Descriptor.Builder<D> setSubstituted();
        Descriptor.Builder<D> setSynthesized();
        Descriptor.Builder<D> setType(KotlinType type);
        Descriptor.Builder<D> setOwner(DeclarationDescriptor.Builder owner);
        Descriptor.Builder<D> setReturnTypeRef(TypeRef typeRef);
        Descriptor.Builder<D> setSource(SourceElement source);
        Descriptor.Builder<D> setAnnotations(Annotations annotations);
        Descriptor.Builder<D> setContainer(DescriptorContainer container);
        Descriptor.Builder<D> setDispatchReceiverParameter(ReceiverParameterDescriptor receiver);
        Descriptor.Builder<D> setName(Name name);
        Descriptor.Builder setOriginal(OriginalDescriptor original);
        Descriptor.Builder<D> setPreserveSource();
    }
}
