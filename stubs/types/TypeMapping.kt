// Stand-in for kotlin-reflect's TypeSubstitution (kotlin.reflect.jvm.internal.impl.types), renamed in
// the app: the projection a type is replaced by (null: left as it is), and whether contravariant
// captured types are approximated.
package types

abstract class TypeMapping {
    abstract fun approximateProjection(type: TypeRef): TypeArgumentProjection?

    open fun isMarkedNullable(): Boolean = false
}
