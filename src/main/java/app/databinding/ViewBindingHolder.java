/*
 * Binds the compose_text_screen layout without data binding. inflate builds the views, and bind
 * looks up three required children by id and holds them together with the root ConstraintLayout.
 * If a child is missing, binding ends with an exception that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ViewBindingHolder implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TypeFacedTextView titleText;

    @NonNull
    public final NestedScrollView scrollView;

    private ViewBindingHolder(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
            @NonNull TypeFacedTextView titleText, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.titleText = titleText;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindingHolder inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the view by hand uses parent only for layout
        // parameters; when attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.compose_text_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBindingHolder bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the id that was
        // missing, so the message below names that view.
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.text_header;
            TypeFacedTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a ConstraintLayout raises
            // ClassCastException.
            return new ViewBindingHolder((ConstraintLayout) rootView, composeView, titleText,
                    scrollView);
        }
        // getResourceName turns the missing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
