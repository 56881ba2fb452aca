/*
 * Holds the typed views of the counter image layout, a frame and an image, plus a CounterViewModel
 * slot set through setViewModel. The two inflate overloads create it through the data-binding
 * runtime, and the shorter one uses the default component.
 */
package app.databinding;

import android.view.View;

public abstract class ImageFrameBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView imageView;

    // variables
    protected app.counter.CounterViewModel mViewModel;

    /**
     * The image view comes before the frame here, the reverse of the field order, so arguments
     * must follow this parameter list.
     */
    protected ImageFrameBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }
    public abstract void setViewModel(app.counter.CounterViewModel viewModel);

    public static ImageFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImageFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ImageFrameBinding>inflateInternal(inflater, app.resources.LayoutIds.counterImage, root, attachToRoot, bindingComponent);
    }
}
