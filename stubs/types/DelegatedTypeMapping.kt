// Stand-in for kotlin-reflect's DelegatedTypeSubstitution (kotlin.reflect.jvm.internal.impl.types),
// renamed in the app: a TypeMapping that hands every question to its delegate.
package types

open class DelegatedTypeMapping(val delegate: TypeMapping) : TypeMapping() {
    override fun approximateProjection(type: TypeRef): TypeArgumentProjection? =
        delegate.approximateProjection(type)

    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()
}
