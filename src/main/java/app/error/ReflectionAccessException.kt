/*
 * Wraps an IllegalAccessException as the cause of a general Exception.
 */
package app.error

class ReflectionAccessException(throwable: IllegalAccessException) : Exception(throwable)
