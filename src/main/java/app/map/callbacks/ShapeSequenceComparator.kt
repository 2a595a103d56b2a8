/*
 * Orders ShapesDTO values by shapePtSequence; an argument of any other type makes the cast throw
 * ClassCastException.
 */
package app.map.callbacks

import br.com.mivovo.onibus.domain.ShapesDTO

class ShapeSequenceComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val shapeA = a as ShapesDTO
        val shapeB = b as ShapesDTO
        return compareValues(shapeA.shapePtSequence, shapeB.shapePtSequence)
    }
}
