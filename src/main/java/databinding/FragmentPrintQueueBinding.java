/*
 * Data-binding class for the print queue fragment layout, whose layout id comes from
 * ResourceIdsBlockOne. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * returns the generated implementation for that layout. The constructor keeps the pager, tab
 * layout and bottom button it is given as public fields. setViewModel, left to that
 * implementation, is how a PrinterStatusViewModel reaches the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.ResourceIdsBlockOne;
import printer.ui.PrinterStatusViewModel;

/**
 * Binding for the print queue screen (print_queue_fragment): the task pages and their tabs, and
 * the bottom button of the PrinterStatusViewModel.
 */
public abstract class FragmentPrintQueueBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 printTasksVp;

  @NonNull
  public final TabLayout printTasksTl;

  @NonNull
  public final Button bottomButton;

  /**
   * Backs getViewModel and stays null until a setViewModel implementation assigns it.
   */
  @Nullable
  protected PrinterStatusViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; it is the number of observable fields the
   * implementation tracks.
   */
  protected FragmentPrintQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 printTasksVp, TabLayout printTasksTl, Button bottomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printTasksVp = printTasksVp;
    this.printTasksTl = printTasksTl;
    this.bottomButton = bottomButton;
  }

  public abstract void setViewModel(@Nullable PrinterStatusViewModel viewModel);

  @Nullable
  public PrinterStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default binding component DataBindingUtil holds, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The component is handed on to
    // the binding it creates.
    return ViewDataBinding.<FragmentPrintQueueBinding>inflateInternal(inflater, ResourceIdsBlockOne.PRINT_QUEUE_FRAGMENT, root, attachToRoot, component);
  }
}
