/*
 * Keeps a Gson-serialized list of Pesquisa entries, each matched by its linha and regiao pair,
 * with add, lookup and removal by that pair.
 */
package br.com.mivovo.onibus.domain

import com.google.gson.annotations.SerializedName

class Tracker (
    @SerializedName("g")
    var gcm: String? = null,

    @SerializedName("l")
    var pesquisa: ArrayList<Pesquisa> = arrayListOf()
) {

    fun addSearch(index: Int, linha: String, regiao: String) {
        // Removing first makes re-adding a pair replace its old entry instead of duplicating it.
        remove(linha, regiao)

        val pesquisa = Pesquisa(index, linha, linha, regiao)
        this.pesquisa.add(pesquisa)
    }

    fun hasLinha(linha: String, regiao: String): Boolean {
        // Both fields must match, so the same linha under another regiao counts as absent.
        return pesquisa.firstOrNull { it.linha == linha && it.regiao == regiao } != null
    }

    fun remove(linha: String, regiao: String) {
        pesquisa.removeAll { it.linha == linha && it.regiao == regiao }
    }

    fun removeAll() {
        pesquisa.clear()
    }

}
