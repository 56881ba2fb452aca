/*
 * Keeps an ordered list of fragments, appended in call order and looked up by position. Page
 * titles come from string resources through the stored Context, but only for the first two
 * positions and regardless of how many fragments were added. The Companion has no members.
 */
package printer.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceIds2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class PageFragmentList {
   /**
    * The Companion declares no members and exists here only as this static instance.
    */
   public static final PageFragmentList.Companion Companion = new PageFragmentList.Companion((DefaultConstructorMarker)null);
   public static final int SLOT_COUNT;
   private final Context context;
   private final ArrayList fragments;

   static {
      SLOT_COUNT = 8;
   }

   public PageFragmentList(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      // The capacity of 2 only presizes the list; it still grows when more fragments are added.
      this.fragments = new ArrayList(2);
   }

   public final void addFragment(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // Inserting at size() appends, so the first fragment added is at position 0, the next at 1,
      // and so on.
      this.fragments.add(this.fragments.size(), fragment);
   }

   public final Fragment getFragment(int position) {
      // ArrayList.get throws IndexOutOfBoundsException for a negative position or one at or past
      // getCount().
      Object item = this.fragments.get(position);
      // addFragment rejects null, so elements added through it always pass this check.
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      return (Fragment)item;
   }

   public final int getCount() {
      return this.fragments.size();
   }

   public final String getTitle(int position) {
      String title;
      // Titles depend only on position: position 1 gets a title even with one fragment, and
      // position 2 throws even with three.
      switch (position) {
         case 0:
            title = this.context.getResources().getString(ResourceIds2.firstPageTitle);
            break;
         case 1:
            title = this.context.getResources().getString(ResourceIds2.secondPageTitle);
            break;
         default:
            throw new IllegalStateException("Position cannot >= 2");
      }

      return title;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
