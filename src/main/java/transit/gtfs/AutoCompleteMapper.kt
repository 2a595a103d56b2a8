package transit.gtfs

import br.com.mivovo.onibus.domain.repositories.dto.LinhasResponse
import ui.search.SearchKey

fun Linha.toAutoComplete(): SearchKey = SearchKey(
    rawKey = Id,
    first = Linha,
    second = Ida,
    third = Volta,
)

/**
 * Throws NullPointerException when chave is null. A null regiao becomes "".
 */
fun LinhasResponse.toLinha(): Linha = Linha(
    Id = chave!!,
    Linha = linha,
    Ida = ida,
    Volta = volta,
    Regiao = regiao ?: "",
)
