/*
 * Captures the generic type List<LegacyPesquisa> so Gson can deserialize such lists.
 */
package br.com.mivovo.onibus.domain.repositories

import br.com.mivovo.onibus.domain.LegacyPesquisa
import com.google.gson.reflect.TypeToken

class LegacyPesquisaListTypeToken : TypeToken<List<LegacyPesquisa>>()
