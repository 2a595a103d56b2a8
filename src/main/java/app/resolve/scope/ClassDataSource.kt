package app.resolve.scope

import app.descriptor.ClassStub
import naming.ClassIdentifier
import naming.QualifiedName
import naming.ShortName

/**
 * Source of class data, looked up by class id or by package.
 */
interface ClassDataSource {

    /**
     * Returns the class with the specified id.
     *
     * @param classId the ID of the class to get the data for.
     * @return the class, or null.
     */
    fun getClassMapping(classId: ClassIdentifier): ClassStub?

    /**
     * Returns the classes in the specified package.
     *
     * @param fqName the name of the package to get the classes for.
     * @return the collection of classes.
     */
    fun getClassesInPackage(fqName: QualifiedName): Collection<ClassStub>

    /**
     * Returns true if the specified package has a class with the specified
     * short name.
     *
     * @param packageName the package name to check for classes.
     * @param className   the short class name to check for.
     * @return true if such a class exists, false otherwise.
     */
    fun hasClassMember(packageName: QualifiedName, className: ShortName): Boolean
}
