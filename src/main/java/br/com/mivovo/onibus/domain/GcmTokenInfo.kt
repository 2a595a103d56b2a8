/*
 * updateAttributes takes the value of each Attribute keyed gcm, so the last one wins, null
 * included.
 */
package br.com.mivovo.onibus.domain

class GcmTokenInfo(
    var gcm: String? = null
) {
    fun updateAttributes(attributes: List<Attribute>) {
        for (attribute in attributes) {
            if (attribute.key == "gcm") {
                gcm = attribute.value
            }
        }
    }
}
