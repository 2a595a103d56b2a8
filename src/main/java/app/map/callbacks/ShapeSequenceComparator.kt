package app.map.callbacks

import br.com.mivovo.onibus.domain.ShapesDTO

class ShapeSequenceComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Throws ClassCastException unless both are ShapesDTO; orders ascending by
        // shapePtSequence.
        val aa = a as ShapesDTO
        val bb = b as ShapesDTO
        return compareValues(aa.shapePtSequence, bb.shapePtSequence)
    }
}

/** RouteRenderer's name for the shape-point order. */
typealias ShapeOrderComparator = ShapeSequenceComparator<Any>
