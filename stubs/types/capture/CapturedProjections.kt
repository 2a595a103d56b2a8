// Stand-in for kotlin-reflect's private TypeProjection.createCapturedIfNeeded (CapturedTypeConstructor.kt
// in kotlin.reflect.jvm.internal.impl.resolve.calls.inference): an invariant projection, or one whose
// kind the type parameter already declares, keeps its type; any other is replaced by a captured type.
package types.capture

import app.descriptor.TypeParameter
import types.TypeArgumentProjection
import types.TypeConstructorBase
import types.TypeRef
import types.VarianceKind

object CapturedProjections {
    fun capture(projection: TypeArgumentProjection, parameter: TypeParameter?): TypeArgumentProjection? {
        if (parameter == null || projection.projectionKind == VarianceKind.INVARIANT) return projection
        // A star projection keeps its type directly here, unlike kotlin-reflect, which wraps it in
        // a lazily computed type.
        if (parameter.variance == projection.projectionKind) return invariant(projection.type)
        val constructor = CapturedTypeConstructor(projection)
        return invariant(object : TypeRef {
            override fun getConstructor(): TypeConstructorBase = constructor
            override fun toString(): String = "Captured(${projection})"
        })
    }

    private fun invariant(type: TypeRef) = object : TypeArgumentProjection {
        override fun getProjectionKind(): VarianceKind = VarianceKind.INVARIANT
        override fun getType(): TypeRef = type
    }
}
