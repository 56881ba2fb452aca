/*
 * View binding for the two_text_item layout: bind finds the title and subtitle views under a
 * ConstraintLayout root and wraps them, and it fails with a NullPointerException that names the
 * first missing id; inflate builds the view tree and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class TwoTextItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TypeFacedTextView titleView;
    @NonNull
    public final TypeFacedTextView subtitleView;

    /**
     * Reached only from bind, once both child views have been found.
     */
    private TwoTextItemBinding(ConstraintLayout rootView, TypeFacedTextView titleView, TypeFacedTextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextItemBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so when the labeled block is left early it
        // names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.title_view;
            TypeFacedTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                // Breaking out skips the return and falls through to the error below.
                break missingId;
            }

            id = R.id.subtitle_view;
            TypeFacedTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new TwoTextItemBinding((ConstraintLayout) rootView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if title_view is absent, the message ends with that view's full resource name
        // and subtitle_view is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so bind receives the item's own
        // root rather than the parent; attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.two_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
