/*
 * Decides whether a member of a class declaration is visible. AlwaysVisible accepts every member,
 * and HiddenAnnotationFilter rejects members that carry the PlatformDependent annotation.
 */
package app.resolve.scope

import declarations.ClassDeclaration
import declarations.MemberDeclaration

interface VisibilityChecker {

    fun isVisible(classDescriptor: ClassDeclaration, dependentField: MemberDeclaration): Boolean

    object AlwaysVisible : VisibilityChecker {

        override fun isVisible(classDescriptor: ClassDeclaration, dependentField: MemberDeclaration) =
            true
    }

    object HiddenAnnotationFilter : VisibilityChecker {

        /**
         * Only the member's annotations are checked; the class argument is ignored.
         */
        override fun isVisible(classDescriptor: ClassDeclaration, dependentField: MemberDeclaration) =
            !dependentField.annotations.hasAnnotation(PlatformDependentIds.PLATFORM_DEPENDENT_FQ_NAME)
    }
}
