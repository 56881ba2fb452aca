/*
 * Immutable row model for the overview list: id, title, date, status and search list type, all
 * checked non-null in the constructor. equals and hashCode cover all five fields in the same
 * order. The nested ItemStatus enum supplies the four states that OverviewColors groups into two
 * row looks.
 */
package app.overview4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import searchlist.SearchListType;

public final class OverviewListItemModel {
   private final String id;
   private final String title;
   private final Date date;
   private final ItemStatus status;
   private final SearchListType type;

   public OverviewListItemModel(String id, String title, Date date, ItemStatus status, SearchListType type) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.title = title;
      // The Date is stored as passed in and getDate returns that same object. Date is mutable, so
      // a change made through either reference changes equals and hashCode for this model.
      this.date = date;
      this.status = status;
      this.type = type;
   }

   public final Date getDate() {
      return this.date;
   }

   public final String getId() {
      return this.id;
   }

   public final ItemStatus getStatus() {
      return this.status;
   }

   public final String getTitle() {
      return this.title;
   }

   public final SearchListType getType() {
      return this.type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OverviewListItemModel)) {
         return false;
      } else {
         OverviewListItemModel model = (OverviewListItemModel)other;
         if (!Intrinsics.areEqual(this.id, model.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, model.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.date, model.date)) {
            // The status is an enum, so comparing by reference is value equality. The type is also
            // compared by reference.
            return false;
         } else if (this.status != model.status) {
            return false;
         } else {
            return this.type == model.type;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folded with multiplier 31 in the same field order as equals, so equal models hash alike.
      return (((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.date.hashCode()) * 31 + this.status.hashCode()) * 31 + this.type.hashCode();
   }

   @Override
   public String toString() {
      String id = this.id;
      String title = this.title;
      Date date = this.date;
      ItemStatus status = this.status;
      SearchListType type = this.type;
      return "OverviewListItemModel(id=" + id + ", title=" + title + ", date=" + date + ", status=" + status + ", type=" + type + ")";
   }

   /**
    * OverviewColors treats STARTED and UPCOMING alike, and EXPIRED and FINISHED alike.
    */
   public static enum ItemStatus {
      STARTED,
      UPCOMING,
      EXPIRED,
      FINISHED;

      /**
       * Built from values(), so the entries follow declaration order: STARTED, UPCOMING, EXPIRED,
       * FINISHED.
       */
      private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   }
}
