/*
 * A ViewPager2 adapter that holds an ordered list of fragments given through addFragment, one page
 * per fragment, and gives a TabLayout's tabs custom views. Fragments must be added before the
 * pager asks for pages, because createFragment indexes the list directly and getItemCount reports
 * its size. attachTabViews works only on tabs that already exist in the TabLayout. It inflates one
 * view per tab, with a title and icon chosen by position: position 0 gets the first pair and every
 * other position gets the second. The activity supplies the inflater, resources and parent view,
 * so the adapter must not outlive it.
 */
package app.tabs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_TABS = 8;
    private final FragmentActivity activity;
    /**
     * Starts with room for two fragments and grows if more are added. List order is page order.
     */
    private final ArrayList fragments;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public FragmentTabAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.activity = fragmentActivity;
        this.fragments = new ArrayList(2);
    }

    private final int getTabIconRes(int position) {
        // Position 0 gets the first icon. Any other position, such as 1 or 5, gets the second.
        return position == 0 ? DrawableIds.firstTabIcon : DrawableIds.secondTabIcon;
    }

    private final CharSequence getTabTitle(int position) {
        return position == 0 ? this.activity.getResources().getString(ResourceIds2.attempt_to_get_next_batch_of_tasks_from_data_warehouse_web_service) : this.activity.getResources().getString(ResourceIds2.ellipsoide_y);
    }

    private final View createTabView(int position) {
        // The activity's view is passed as the parent only for layout params. Because attachToRoot
        // is false, the new view stays unattached until the tab takes it.
        View tabView = LayoutInflater.from(this.activity).inflate(LayoutIds.ServerEmpty, (ViewGroup) this.activity.findViewById(ViewIds.savedStateRegistry), false);
        ((TypeFacedTextView) tabView.findViewById(ViewIds.date)).setText(getTabTitle(position));
        ((ImageView) tabView.findViewById(ViewIds.offline_banner)).setBackgroundResource(getTabIconRes(position));
        Intrinsics.checkNotNullExpressionValue(tabView, "apply(...)");
        return tabView;
    }

    @Override
    public Fragment createFragment(int position) {
        // A position at or beyond the number of added fragments throws IndexOutOfBoundsException.
        Object fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return (Fragment) fragment;
    }

    public final void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Inserting at index size() appends, so fragments become pages in the order they are
        // added.
        this.fragments.add(this.fragments.size(), fragment);
    }

    public final void attachTabViews(TabLayout tabLayout) {
        Intrinsics.checkNotNullParameter(tabLayout, "tabLayout");
        // Every tab present gets a view, even past the number of fragments. Tabs beyond position 0
        // all share the second title and icon.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A null tab at an index is skipped rather than failing the loop.
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The page count follows the fragment list, so it is 0 until addFragment has been called.
        return this.fragments.size();
    }
}
