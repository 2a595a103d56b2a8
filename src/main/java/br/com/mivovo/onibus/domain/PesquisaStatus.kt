/*
 * Three states, PENDING, ERROR and SUCCESS; LineResult starts at PENDING.
 */
package br.com.mivovo.onibus.domain

enum class PesquisaStatus {
    PENDING, ERROR, SUCCESS
}
