package adconfig

import br.com.mivovo.onibus.presenter.ad.config.AdPatternConfig
import br.com.mivovo.onibus.presenter.ad.config.Times

/**
 * O estado dos anúncios do LVOAdFragment: o padrão carregado do Remote Config (ou o padrão
 * DEFAULT) e em que ponto a rotação está. Cada refreshAds avança uma entrada de `times`; o time
 * dessa entrada é o intervalo do timer em segundos, e o skip a contagem antes de poder fechar.
 */
class AdConfigState {
    /**
     * Replaced whole when a pattern loads. times and refreshInterval read it on each access, so
     * they follow the new pattern at once. With three entries and refreshCount 5, times is entry 2
     * (5 % 3).
     */
    var config: AdPatternConfig = AdPatternConfig.DEFAULT

    /** The pattern as MapActivity reads it (`adFragment.adConfig.pattern`). */
    val pattern: AdPatternConfig get() = config

    /** How many times refreshAds has run; picks the entry of config.times. */
    var refreshCount = 0

    /** Position of the rotation when estrategiaProvedor is not "peso". */
    var index = 0

    /** The current entry of config.times, or null when the pattern lists none. */
    val times: Times?
        get() = config.times.takeIf { it.isNotEmpty() }?.let { it[refreshCount % it.size] }

    /** Seconds of one timer cycle: the current times entry, else auto_reload_sec. */
    fun refreshInterval(): Int = times?.time ?: config.autoReloadSec
}
