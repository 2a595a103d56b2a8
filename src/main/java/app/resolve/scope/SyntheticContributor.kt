/*
 * Hooks that add extra functions, constructors and nested classes, or their names, for a class
 * declaration. Each result is a Collection<Any?>, so callers must check or cast each element.
 */
package app.resolve.scope

import declarations.ClassDeclaration
import naming.ShortName

interface SyntheticContributor {
    fun getFunctionsNamed(name: ShortName, classDescriptor: ClassDeclaration): Collection<Any?>

    fun getNestedClasses(classDescriptor: ClassDeclaration): Collection<Any?>

    fun getNestedClassNames(classDescriptor: ClassDeclaration): Collection<Any?>

    fun getConstructors(classDescriptor: ClassDeclaration): Collection<Any?>

    /**
     * Stateless no-op implementation: all four methods ignore their arguments and return an empty
     * list.
     */
    object EmptyContributor : SyntheticContributor {

        override fun getFunctionsNamed(name: ShortName, classDescriptor: ClassDeclaration) =
            listOf<Any?>()

        override fun getConstructors(classDescriptor: ClassDeclaration) =
            listOf<Any?>()

        override fun getNestedClasses(classDescriptor: ClassDeclaration) =
            listOf<Any?>()

        override fun getNestedClassNames(classDescriptor: ClassDeclaration) =
            listOf<Any?>()
    }
}
