/*
 * Store table contract; replaceAll clears the table and then inserts the given list, and must keep
 * that order, because clearing afterwards would delete the rows just inserted.
 */
package app.storage3;

import app.entity.StoreEntity;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class StoreDao {
   public abstract List findByLocations(Set locations);

   public abstract StoreEntity findByLocation(String locationId);

   public abstract void clearTable();

   public void replaceAll(List entities) {
      Intrinsics.checkNotNullParameter(entities, "entities");
      this.clearTable();
      this.insertAll(entities);
   }

   public abstract int count();

   public abstract void insertAll(List entities);
}
