package types.capture

import typemodel.CapturedConstructorMarker
import types.TypeArgumentProjection
import types.TypeConstructorBase

/**
 * Type constructor of a captured type, bound to a type projection.
 */
interface CapturedTypeMarker : TypeConstructorBase, CapturedConstructorMarker {

    /**
     * Type projection to which this captured type is bound
     */
    val projection: TypeArgumentProjection
}
