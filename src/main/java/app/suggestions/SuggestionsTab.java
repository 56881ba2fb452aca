/*
 * Parcelable singleton navigation item that opens a new SummaryFragment2. It writes a single int,
 * and on reading it discards that int and returns INSTANCE, so unparceling never creates a second
 * instance.
 */
package app.suggestions;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import navigation.IdentifyItem;

public final class SuggestionsTab implements IdentifyItem {
   public static final Parcelable.Creator<SuggestionsTab> CREATOR = new Parcelable.Creator<SuggestionsTab>() {
      public SuggestionsTab createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Consumes the int written by writeToParcel so the parcel's read position stays aligned
         // with what was written.
         parcel.readInt();
         return SuggestionsTab.INSTANCE;
      }

      public SuggestionsTab[] newArray(int size) {
         return new SuggestionsTab[size];
      }
   };
   public static final SuggestionsTab INSTANCE = new SuggestionsTab();
   
   private SuggestionsTab() {
   }
   
   public int describeContents() {
      return 0;
   }
   
   @Override
   public Fragment createFragment() {
      return new SummaryFragment2();
   }
   
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(1);
   }
}
