/*
 * Holds the ad settings that Gson maps from JSON keys: promotion and open-app options, banner and
 * top-sheet flags, auto-reload, provider and type strategies with fallbacks, weighted providers
 * that each hold weighted ad types, and a list of time entries. A few read-only getters expose
 * fields under other names, and one of them inverts its field. DEFAULT builds a complete pattern
 * in code.
 */
package br.com.mivovo.onibus.presenter.ad.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so AdPatternConfig() gives autoReload false, both flags true,
 * null strategies and promotion, empty lists and autoReloadSec 50.
 */
data class AdPatternConfig(
    @SerializedName("promocional")
    val promocional: PromocaoConfig? = null,

    @SerializedName("open_app_ad")
    val openAppAdConfig: OpenAppAdConfig? = null,

    @SerializedName("auto_reload")
    val autoReload: Boolean = false,

    @SerializedName("banner_pesquisa")
    val bannerPesquisa: Boolean = true,

    @SerializedName("top_sheet_non_block")
    val topSheetNonBlock: Boolean = true,

    @SerializedName("estrategia_provedor")
    val estrategiaProvedor: String? = null,

    @SerializedName("estrategia_provedor_fallback")
    val estrategiaProvedorFallback: String? = null,

    @SerializedName("estrategia_tipo")
    val estrategiaTipo: String? = null,

    @SerializedName("estrategia_tipo_fallback")
    val estrategiaTipoFallback: String? = null,

    @SerializedName("provedores")
    val provedores: List<Provedores> = arrayListOf(),

    @SerializedName("times")
    val times: List<Times> = arrayListOf(),

    @SerializedName("auto_reload_sec")
    val autoReloadSec: Int = 50,
) {
    // Nomes com que a MapActivity lê este padrão.
    val promocao: PromocaoConfig? get() = promocional
    val topBannerEnabled: Boolean get() = bannerPesquisa
    /**
     * With the default topSheetNonBlock of true this is false; only a false "top_sheet_non_block"
     * makes it true.
     */
    val hideTopSheetOnSearch: Boolean get() = !topSheetNonBlock

    companion object {
        /**
         * The provider weights 95 and 5 add up to 100, and each provider's two types weigh 50
         * each. The four time entries rise from 8 to 48, each with fail and skip of 5. Promotion
         * and open-app settings stay null.
         */
        val DEFAULT = AdPatternConfig(
            estrategiaProvedor = "peso",
            estrategiaProvedorFallback = "proximo_entao_anterior",

            estrategiaTipo = "ordenacao",
            estrategiaTipoFallback = "proximo_entao_anterior",

            provedores = arrayListOf(
                Provedores(
                    peso = 95,
                    nome = "Admob",
                    tipos = arrayListOf(
                        Tipos(
                            tipo = "native:default",
                            peso = 50
                        ),
                        Tipos(
                            tipo = "banner:big",
                            peso = 50
                        )
                    )
                ),
                Provedores(
                    peso = 5,
                    nome = "Appodeal",
                    tipos = arrayListOf(
                        Tipos(
                            tipo = "native:big",
                            peso = 50
                        ),
                        Tipos(
                            tipo = "banner:big",
                            peso = 50
                        )
                    )
                )
            ),

            times = arrayListOf(
                Times(
                    time = 8, fail = 5, skip = 5
                ),
                Times(
                    time = 18, fail = 5, skip = 5
                ),
                Times(
                    time = 32, fail = 5, skip = 5
                ),
                Times(
                    time = 48, fail = 5, skip = 5
                ),
            )
        )
    }
}
