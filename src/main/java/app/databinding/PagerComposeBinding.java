/*
 * Declares a layout with a ViewPager2, a ComposeView, a FrameLayout, an image and two text views
 * inside a LinearLayout, tied to one StatusViewModel variable kept in pagerState. The concrete
 * subclass is created by ViewDataBinding.inflateInternal from LayoutIds.layoutPagerCompose. It
 * implements setPagerState and passes the views to this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import status.StatusViewModel;

public abstract class PagerComposeBinding extends ViewDataBinding {

    /**
     * Storage for the layout variable, set through setPagerState, which the subclass implements.
     */
    protected StatusViewModel pagerState;
    public final LinearLayout container;
    public final ComposeView composeView;
    public final FrameLayout frame;
    public final AppCompatImageView imageView;
    public final TypeFacedTextView textView;
    public final TypeFacedTextView titleView;
    public final ViewPager2 viewPager;

    public abstract void setPagerState(StatusViewModel statusViewModel);

    /**
     * Only the names differ from the fields: linearLayout is stored as container, frameLayout as
     * frame, viewPager2 as viewPager and typeFacedTextView as titleView.
     */
    protected PagerComposeBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, TypeFacedTextView textView, ComposeView composeView, FrameLayout frameLayout, ViewPager2 viewPager2, AppCompatImageView imageView, TypeFacedTextView typeFacedTextView) {
        super(bindingComponent, root, localFieldCount);
        this.container = linearLayout;
        this.textView = textView;
        this.composeView = composeView;
        this.frame = frameLayout;
        this.viewPager = viewPager2;
        this.imageView = imageView;
        this.titleView = typeFacedTextView;
    }

    public static PagerComposeBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    public static PagerComposeBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast requires the binding generated for this layout to extend PagerComposeBinding.
        return (PagerComposeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutPagerCompose, viewGroup, attachToParent, bindingComponent);
    }
}
