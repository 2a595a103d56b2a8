/*
 * Captures the generic type List<Pesquisa> so Gson can deserialize such lists.
 */
package br.com.mivovo.onibus.domain.repositories

import br.com.mivovo.onibus.domain.Pesquisa
import com.google.gson.reflect.TypeToken

class PesquisaListTypeToken : TypeToken<List<Pesquisa>>()
