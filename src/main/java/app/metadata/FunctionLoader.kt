/*
 * Exposes MemberDeserializer.loadFunction as a two-argument callable reference that reports its
 * owner, name and JVM signature the way a reflective member reference would.
 */
package app.metadata

import qd.MemberDeserializer
import yc.h
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

object FunctionLoader : FunctionReference(2), Function2<MemberDeserializer, h, Any?> {
    override fun getOwner(): KDeclarationContainer = MemberDeserializer::class

    override val name: String get() = "loadFunction"

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Returns whatever loadFunction produces, unchanged.
     */
    override fun invoke(p1: MemberDeserializer, p2: h): Any {
        return p1.loadFunction(p2)
    }
}
