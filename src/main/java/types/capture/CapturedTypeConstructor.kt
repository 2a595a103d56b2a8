/*
 * Type constructor for a captured type built from a projection. It has no parameters or
 * declaration, is not denotable, and takes its built-ins from the projected type's constructor.
 */
package types.capture

import app.descriptor.Classifier
import app.descriptor.TypeParameter
import builtins.BuiltInTypes
import typechecker.NewTypeConstructor
import types.TypeArgumentProjection
import types.TypeRef
import types.VarianceKind

class CapturedTypeConstructor(override val projection: TypeArgumentProjection) : CapturedTypeMarker {
    /**
     * Starts null and is never assigned within this class.
     */
    var newTypeConstructor: NewTypeConstructor? = null

    init {
        projection.getProjectionKind()
    }

    override fun getParameters(): List<TypeParameter> = emptyList()
    override fun getDeclarationDescriptor(): Classifier? = null
    /**
     * The supertype is chosen by variance: "out String" yields String, while "in String" or an
     * invariant projection yields the nullable Any type.
     */
    override fun getSupertypes(): Collection<TypeRef> =
        listOf(
            if (projection.getProjectionKind() == VarianceKind.OUT_VARIANCE)
                projection.type
            else
                projection.type.getConstructor().getBuiltIns().getNullableAnyType()
        )

    override fun isDenotable(): Boolean = false
    override fun getBuiltIns(): BuiltInTypes = projection.type.getConstructor().getBuiltIns()
    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
