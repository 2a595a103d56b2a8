/*
 * Annotation name that HiddenAnnotationFilter uses to hide marked members.
 */
package app.resolve.scope

import naming.QualifiedName

object PlatformDependentIds {
    val PLATFORM_DEPENDENT_FQ_NAME = QualifiedName("kotlin.internal.PlatformDependent")
}
