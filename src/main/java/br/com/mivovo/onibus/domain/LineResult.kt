/*
 * Holds cor, linha, linhaResultado, a PesquisaStatus that starts at PENDING, and an onibusResult
 * string set.
 */
package br.com.mivovo.onibus.domain

class LineResult(
    var cor: Int,
    var linha: String,
    var linhaResultado: String,
    var status: PesquisaStatus = PesquisaStatus.PENDING
) {
    val onibusResult: MutableSet<String> = mutableSetOf()
}
