/*
 * Holds a key and an optional value; GcmTokenInfo reads these pairs.
 */
package br.com.mivovo.onibus.domain

class Attribute(
    var key: String,
    var value: String? = null
)
