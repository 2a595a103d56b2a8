/*
 * Supplies Room with a reusable statement that deletes every row of Regiao and binds no arguments.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class DeleteAllRegionsStatement extends androidx.room.SharedSQLiteStatement {
  public DeleteAllRegionsStatement(LVODatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Regiao";
    return _query;
  }
}
