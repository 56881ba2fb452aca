/*
 * Serves pages to a ViewPager2 by delegating everything to one PageFragmentList, which holds the
 * shared fragment list. The page count, the fragment at each position and the page titles all come
 * from that list. addFragment appends to the same list that getItemCount and createFragment read.
 */
package printer.ui;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentPagerAdapter extends FragmentStateAdapter {
   private final FragmentActivity fragmentActivity;
   private final PageFragmentList adapterImpl;

   public FragmentPagerAdapter(FragmentActivity fragmentActivity, PageFragmentList adapterImpl) {
      super(fragmentActivity);
      Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
      Intrinsics.checkNotNullParameter(adapterImpl, "adapterImpl");
      this.fragmentActivity = fragmentActivity;
      this.adapterImpl = adapterImpl;
   }

   // Default-argument overload: bit 2 of the mask means no adapterImpl was passed.
   public FragmentPagerAdapter(FragmentActivity activity, PageFragmentList adapterImpl, int mask, DefaultConstructorMarker marker) {
      // Mask 2 builds a new PageFragmentList from the activity, which serves as its Context; mask
      // 0 uses the adapterImpl passed in. Other bits are ignored.
      this(activity, (mask & 2) != 0 ? new PageFragmentList(activity) : adapterImpl);
   }

   // Number of pages.
   @Override
   public int getItemCount() {
      // Reads the list's current size, so a fragment added by addFragment is counted at the next
      // query.
      return this.adapterImpl.getCount();
   }

   // Fragment shown at the given page.
   @Override
   public Fragment createFragment(int position) {
      // A position outside the list throws from the list's ArrayList lookup.
      return this.adapterImpl.getFragment(position);
   }

   public final void addFragment(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.adapterImpl.addFragment(fragment);
   }

   public final String getPageTitle(int position) {
      // Titles exist only for positions 0 and 1; any other position throws IllegalStateException.
      return this.adapterImpl.getTitle(position);
   }
}
