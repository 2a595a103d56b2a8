/*
 * Wraps a type mapping and delegates to it, except that nullability is fixed by markedNullable and
 * approximated projections are re-captured.
 */
package types.capture

import app.descriptor.TypeParameter
import types.DelegatedTypeMapping
import types.TypeArgumentProjection
import types.TypeMapping
import types.TypeRef

class NullableCapturedType(delegate: TypeMapping, private val markedNullable: Boolean) :
    DelegatedTypeMapping(delegate) {

    override fun isMarkedNullable(): Boolean = markedNullable

    /**
     * Returns null when the delegate does; the type parameter passed is null when the descriptor
     * isn't a TypeParameter.
     */
    override fun approximateProjection(type: TypeRef): TypeArgumentProjection? {
        return delegate.approximateProjection(type)?.let {
            CapturedProjections.capture(
                it,
                type.getConstructor().getDeclarationDescriptor() as? TypeParameter
            )
        }
    }
}
