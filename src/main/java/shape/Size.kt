/*
 * Holds a size in dp together with a mass and its variance, and offers three presets from 6 to 10
 * dp.
 */
package shape

data class Size(
    val sizeInDp: Int,
    val mass: Float = 5f,
    val massVariance: Float = .2f
) {
    init {
        // A mass of zero is rejected with IllegalArgumentException.
        require(mass != 0f) { "mass=$mass must be != 0" }
    }

    override fun toString(): String =
        "Size(sizeInDp=$sizeInDp, mass=$mass, massVariance=$massVariance)"

    companion object {
        val small = Size(sizeInDp = 6, mass = 4f)

        /**
         * Takes the default mass of 5.
         */
        val medium = Size(sizeInDp = 8)

        val large = Size(sizeInDp = 10, mass = 6f)
    }
}
