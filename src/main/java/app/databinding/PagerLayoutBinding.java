/*
 * Abstract data-binding base for the pager_layout layout. It exposes six views: two text views, a
 * ComposeView, a content FrameLayout, a LinearLayout tab container and a ViewPager2. It also keeps
 * an OffsiteCaptureViewModel variable that a subclass binds through setViewModel. Instances come
 * from inflating the layout through ViewDataBinding, which returns the concrete binding cast to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import offsite.capture.OffsiteCaptureViewModel;

public abstract class PagerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView headerView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TypeFacedTextView titleView;

    /**
     * Receives the views in this fixed parameter order from the inflated layout and stores each
     * one unchanged; the slot count goes to ViewDataBinding.
     */
    protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TypeFacedTextView headerView, ComposeView composeView, FrameLayout contentFrame, LinearLayout tabContainer, ViewPager2 pager, TypeFacedTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.headerView = headerView;
        this.composeView = composeView;
        this.contentFrame = contentFrame;
        this.tabContainer = tabContainer;
        this.pager = pager;
        this.titleView = titleView;
    }

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    @NonNull
    public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * inflateInternal inflates R.layout.pager_layout; if attachToRoot is true the new view is
     * added to root, otherwise root is only used for layout parameters.
     */
    @NonNull
    public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PagerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_layout, root, attachToRoot, component);
    }

    /**
     * Stays null until a subclass's setViewModel stores a model.
     */
    protected OffsiteCaptureViewModel viewModel;

    public abstract void setViewModel(@Nullable OffsiteCaptureViewModel viewModel);
}
