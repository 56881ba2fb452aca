/*
 * Binds the overview fragment layout to typed references for its header text, a ViewPager2 and a
 * TabLayout, failing fast when any of them is absent. Both inflate overloads inflate
 * prepare_overview_fragment unattached and then call bind, which looks each child up by id under
 * the root.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class PrepareOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView overviewHeaderTv;

  @NonNull
  public final ViewPager2 prepareViewPager;

  @NonNull
  public final TabLayout viewPagerTabLayout;

  private PrepareOverviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView overviewHeaderTv, @NonNull ViewPager2 prepareViewPager,
      @NonNull TabLayout viewPagerTabLayout) {
    this.rootView = rootView;
    this.overviewHeaderTv = overviewHeaderTv;
    this.prepareViewPager = prepareViewPager;
    this.viewPagerTabLayout = viewPagerTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation, so a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.prepare_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareOverviewFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error below while id still
    // holds the id that was being searched for; only when all three are found does the return
    // inside the block run.
    missingId: {
      id = R.id.overview_header_tv;
      TypeFacedTextView overviewHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (overviewHeaderTv == null) {
        break missingId;
      }

      id = R.id.prepare_view_pager;
      ViewPager2 prepareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (prepareViewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_tab_layout;
      TabLayout viewPagerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTabLayout == null) {
        break missingId;
      }

      return new PrepareOverviewFragmentBinding((ConstraintLayout) rootView, overviewHeaderTv,
          prepareViewPager, viewPagerTabLayout);
    }
    // Example: if the layout lacks the tab layout, the first two lookups succeed, id is
    // view_pager_tab_layout, and the message ends with that id's full resource name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
