package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;

public final class DeleteAllRegionsStatement extends t1.w_2 {
  public DeleteAllRegionsStatement(LVODatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    // No WHERE clause, so every row of Regiao is removed.
    final String _query = "DELETE FROM Regiao";
    return _query;
  }
}
