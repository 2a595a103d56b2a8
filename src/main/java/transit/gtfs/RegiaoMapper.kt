/*
 * Converts a RegiaoResponse into a Regiao, then into a RegionItem, carrying the bounding-box
 * limits through both steps.
 */
package transit.gtfs

import br.com.mivovo.onibus.domain.repositories.dto.RegiaoResponse
import ui.search.RegionItem

/**
 * A null id or nome throws and a null ordem becomes 0; Y bounds feed latitude and X bounds feed
 * longitude as Float.
 */
fun RegiaoResponse.toRegiao(): Regiao = Regiao(
    Id = id!!,
    Nome = nome!!,
    Pais = pais,
    Ordem = ordem ?: 0,
    PaisNome = paisNome,
    LatMin = minY?.toFloat(),
    LatMax = maxY?.toFloat(),
    LngMin = minX?.toFloat(),
    LngMax = maxX?.toFloat(),
)

fun Regiao.toRegiaoDisponivel(): RegionItem = RegionItem(
    id = Id,
    nome = Nome,
    pais = Pais,
    paisNome = PaisNome,
    maxY = LatMax,
    minY = LatMin,
    maxX = LngMax,
    minX = LngMin,
)

/** The mapper as its callers name it: `RegiaoMapper.toRegiaoDisponivel(regiao)`. */
object RegiaoMapper {
    fun toRegiaoDisponivel(regiao: Regiao): RegionItem = regiao.toRegiaoDisponivel()
}
