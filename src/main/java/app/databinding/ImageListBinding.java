/*
 * Abstract data-binding base for the image_list layout. It exposes an ImageView and the
 * LinearLayout container, keeps an ImageListViewModel variable behind an abstract setter for a
 * subclass to bind, and creates instances by inflating the layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import images.ImageListViewModel;

import com.galneto.retail.dravavex.R;

public abstract class ImageListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;

    /**
     * Receives views already found in the inflated layout and passes the observer slot count on to
     * ViewDataBinding.
     */
    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.container = container;
    }

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    @NonNull
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * inflateInternal inflates R.layout.image_list and the returned binding is cast to this type;
     * attachToRoot decides whether the view joins root.
     */
    @NonNull
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_list, root, attachToRoot, component);
    }

    protected ImageListViewModel viewModel;

    public abstract void setViewModel(@Nullable ImageListViewModel viewModel);
}
