/*
 * Holds a mutable pair of floats; both components default to 0.
 */
package shape

data class Vector(
    var x: Float = 0f,
    var y: Float = 0f
)
