package br.com.mivovo.onibus.domain.repositories

import app.data.dao.RegiaoDao
import transit.gtfs.Regiao

/**
 * O corpo da transação de RegiaoRepository.salvarLocal: apaga as regiões guardadas e grava as novas,
 * de modo que uma lista vazia deixa a tabela limpa.
 */
object SalvarLocalCoroutine {
    @JvmStatic
    fun save(dao: RegiaoDao, regioes: List<Regiao>) {
        dao.deleteAll()
        dao.insertAll(regioes)
    }
}
