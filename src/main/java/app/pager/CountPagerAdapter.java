/*
 * A ViewPager2 adapter whose pages live in a FragmentRegistry. Creating pages and looking them up
 * by type are delegated to the registry, and the item count comes from the registry's
 * getCount(showAll). Changing showAll refreshes the pager only when the value actually changes.
 */
package app.pager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 *  Pager adapter over a FragmentRegistry; unless showAll is set, the last of several pages is left out.
 */
public final class CountPagerAdapter extends FragmentStateAdapter {
    private final FragmentRegistry pages;
    /**
     * Starts as false, so a new adapter hides the last page whenever there are two or more.
     */
    private boolean showAll;

    public CountPagerAdapter(Fragment fragment, FragmentRegistry countViewPagerAdapterImpl) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(countViewPagerAdapterImpl, "countViewPagerAdapterImpl");
        pages = countViewPagerAdapterImpl;
    }

    // Default-argument constructor: bit 2 of the mask selects a new registry
    public CountPagerAdapter(Fragment fragment, FragmentRegistry registry, int mask, DefaultConstructorMarker marker) {
        // When bit 2 is set, the registry argument is ignored and replaced by a new, empty
        // registry.
        this(fragment, (mask & 2) != 0 ? new FragmentRegistry() : registry);
    }

    @Override
    public Fragment createFragment(int position) {
        // The position comes from the range given by getItemCount. An index outside the list makes
        // ArrayList.get throw.
        return pages.get2(position);
    }

    public final void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Adding a page does not notify the pager, so the new count is picked up only at the next
        // data-set change.
        pages.add(fragment);
    }

    public final boolean hasFragmentOfType(int index, Class type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return pages.isOfType(index, type);
    }

    public final Integer indexOfType(Class type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return pages.indexOfType(type);
    }

    public final void setShowAll(boolean showAll) {
        boolean previous = this.showAll;
        this.showAll = showAll;
        // Comparing with the previous value avoids a full refresh when setShowAll is called with
        // the same value.
        if (showAll != previous) {
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return pages.getCount(showAll);
    }
}
