/*
 * Converts a LinhasResponse into a Linha, then a Linha into a SearchKey, carrying the key, line
 * and both direction fields.
 */
package transit.gtfs

import br.com.mivovo.onibus.domain.repositories.dto.LinhasResponse
import ui.search.SearchKey

fun Linha.toAutoComplete(): SearchKey = SearchKey(
    rawKey = Id,
    linha = Linha,
    ida = Ida,
    volta = Volta,
)

/**
 * A null chave throws; a null regiao becomes empty.
 */
fun LinhasResponse.toLinha(): Linha = Linha(
    Id = chave!!,
    Linha = linha,
    Ida = ida,
    Volta = volta,
    Regiao = regiao ?: "",
)

/** The mapper as its callers name it: `AutoCompleteMapper.toAutoComplete(linha)`. */
object AutoCompleteMapper {
    fun toAutoComplete(linha: Linha): SearchKey = linha.toAutoComplete()
}
