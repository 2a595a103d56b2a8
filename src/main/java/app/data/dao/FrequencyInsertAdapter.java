/*
 * Turns one Frequency into the five bound values of an INSERT OR REPLACE row, in the column order
 * of createQuery; FrequencyDaoImpl.insert passes it the whole list.
 */
package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Frequency;

public final class FrequencyInsertAdapter extends androidx.room.EntityInsertionAdapter {
   public FrequencyInsertAdapter(LVODatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) writes NULL in place of an _id of 0. Any other _id is stored as given and,
      // through OR REPLACE, overwrites a row it clashes with.
      return "INSERT OR REPLACE INTO `Frequency` (`_id`,`TripId`,`StartTime`,`EndTime`,`HeadwaySecs`) VALUES (nullif(?, 0),?,?,?,?)";
   }

   @Override
   public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      Frequency entity = (Frequency)item;
      // _id and HeadwaySecs go through bindLong with no null check; only the three string fields are
      // null-checked.
      statement.bindLong(1, entity.get_id());
      if (entity.getTripId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getTripId());
      }

      if (entity.getStartTime() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getStartTime());
      }

      if (entity.getEndTime() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getEndTime());
      }

      statement.bindLong(5, entity.getHeadwaySecs());
   }
}
