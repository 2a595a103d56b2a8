/*
 * Hook for rewriting a type computed for a class id; IdentityTypeAdjuster returns the computed
 * type unchanged.
 */
package app.resolve.scope

import naming.ClassIdentifier
import types.ResolvedType

interface TypeAdjuster {
    fun adjustType(classId: ClassIdentifier, computedType: ResolvedType): ResolvedType

    object IdentityTypeAdjuster : TypeAdjuster {

        override fun adjustType(classId: ClassIdentifier, computedType: ResolvedType): ResolvedType {
            return computedType
        }
    }
}
