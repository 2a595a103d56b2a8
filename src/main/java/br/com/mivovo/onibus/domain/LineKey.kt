/*
 * Data-class key of regiao and id; toString gives regiao:id, for example a:1.
 */
package br.com.mivovo.onibus.domain

data class LineKey(
    val regiao: String,
    val id: String
) {
    override fun toString(): String {
        return regiao + ":" + id
    }
}
