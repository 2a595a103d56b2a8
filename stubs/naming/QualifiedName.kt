// Stand-in for kotlin-reflect's FqName (kotlin.reflect.jvm.internal.impl.name), renamed in the app:
// a dotted name, equal to another with the same text.
package naming

data class QualifiedName(val fqName: String) {
    override fun toString(): String = fqName
}
