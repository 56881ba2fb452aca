/*
 * Defines the binding type for the Compose host layout. It holds a ComposeView, a container
 * LinearLayout and two text views, plus a content variable that subclasses bind through
 * setContent. The static inflate methods inflate Layouts.composeHost through ViewDataBinding and
 * cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import composehost.ComposeContent;
import res.Layouts;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ComposeHostBinding2 extends ViewDataBinding {

    @NonNull
    public final ComposeView
            composeView;
    @NonNull
    public final LinearLayout
            containerLayout;
    @NonNull
    public final TypeFacedTextView
            titleText;
    @NonNull
    public final TypeFacedTextView
            subtitleText;

    // variables
    protected ComposeContent content;

    /**
     * Stores the views a subclass located. localFieldCount tells the base class how many
     * observable fields the subclass may register.
     */
    protected ComposeHostBinding2(
            Object bindingComponent, View rootView, int localFieldCount,
            ComposeView composeView,
            LinearLayout containerLayout,
            TypeFacedTextView titleText,
            TypeFacedTextView subtitleText) {
        super(bindingComponent, rootView, localFieldCount);
        this.composeView = composeView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setContent(@Nullable ComposeContent Content);

    @NonNull
    public static ComposeHostBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Uses the process-wide default DataBindingComponent, which is null if none was set.
        return inflate(inflater, root, attachToRoot, component);
    }

    @NonNull
    public static ComposeHostBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout extends this type; otherwise
        // it throws ClassCastException.
        return (ComposeHostBinding2) ViewDataBinding.inflateInternal(inflater, Layouts.composeHost, root, attachToRoot, component);
    }
}
