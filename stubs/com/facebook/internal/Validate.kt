// Stand-in for the Facebook SDK's Validate (com.facebook.internal in facebook-core): argument checks.
package com.facebook.internal

object Validate {
    @JvmStatic
    fun <T> notEmptyAndContainsNoNulls(container: Collection<T>) {
        require(container.isNotEmpty()) { "Container cannot be empty" }
        for (item in container) {
            requireNotNull(item) { "Container cannot contain null values" }
        }
    }
}
