package app.data.dao;

import br.com.mivovo.onibus.LVODatabase;
import transit.gtfs.Frequency;

public final class FrequencyInsertAdapter extends t1.d_2 {
   public FrequencyInsertAdapter(LVODatabase db) {
      super(db, 1);
   }

   @Override
   public String b() {
      // nullif(?, 0) turns a bound 0 into SQL NULL, so a Frequency whose _id is 0 is written with
      // a NULL _id rather than 0.
      return "INSERT OR REPLACE INTO `Frequency` (`_id`,`TripId`,`StartTime`,`EndTime`,`HeadwaySecs`) VALUES (nullif(?, 0),?,?,?,?)";
   }

   @Override
   public void d(x1.f_2 statement, Object item) {
      Frequency entity = (Frequency)item;
      // _id and HeadwaySecs go through w with no null check; only the three string fields are
      // null-checked.
      statement.w(1, entity.get_id());
      if (entity.getTripId() == null) {
         statement.X(2);
      } else {
         statement.v(2, entity.getTripId());
      }

      if (entity.getStartTime() == null) {
         statement.X(3);
      } else {
         statement.v(3, entity.getStartTime());
      }

      if (entity.getEndTime() == null) {
         statement.X(4);
      } else {
         statement.v(4, entity.getEndTime());
      }

      statement.w(5, entity.getHeadwaySecs());
   }
}
