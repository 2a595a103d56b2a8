package app.data.dao;

import app.tasks2.InsertionAdapter;
import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Regiao;
import sqlite.f_2;

/**
 * OR REPLACE on Regiao means a region clashing on a unique key is overwritten with these nine
 * values.
 */
public final class RegiaoInsertAdapter extends InsertionAdapter<Regiao> {
  public RegiaoInsertAdapter(final LVODatabase database) {
    super(database, 1);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Regiao` (`Id`,`Nome`,`Pais`,`PaisNome`,`Ordem`,`LatMax`,`LatMin`,`LngMax`,`LngMin`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final f_2 statement, final Regiao entity) {
    if (entity.getId() == null) {
      statement.X(1);
    } else {
      statement.v(1, entity.getId());
    }
    if (entity.getNome() == null) {
      statement.X(2);
    } else {
      statement.v(2, entity.getNome());
    }
    if (entity.getPais() == null) {
      statement.X(3);
    } else {
      statement.v(3, entity.getPais());
    }
    if (entity.getPaisNome() == null) {
      statement.X(4);
    } else {
      statement.v(4, entity.getPaisNome());
    }
    // Ordem is bound without a null check, unlike the bounds below.
    statement.w(5, entity.getOrdem());
    if (entity.getLatMax() == null) {
      statement.X(6);
    } else {
      // Bounds are narrowed with floatValue before binding. Near 23 degrees, floats are about
      // 0.000002 apart, so finer digits are lost.
      statement.W(entity.getLatMax().floatValue(), 6);
    }
    if (entity.getLatMin() == null) {
      statement.X(7);
    } else {
      statement.W(entity.getLatMin().floatValue(), 7);
    }
    if (entity.getLngMax() == null) {
      statement.X(8);
    } else {
      statement.W(entity.getLngMax().floatValue(), 8);
    }
    if (entity.getLngMin() == null) {
      statement.X(9);
    } else {
      statement.W(entity.getLngMin().floatValue(), 9);
    }
  }
}
