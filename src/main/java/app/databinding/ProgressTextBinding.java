/*
 * View binding for the progress-text layout: it finds a progress bar and a status text inside a
 * ConstraintLayout root and exposes them as fields. bind resolves each required child by id and
 * fails with the name of the first one missing. inflate inflates the layout and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ProgressTextBinding
    implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TypeFacedTextView statusText;
    @NonNull
    private final ConstraintLayout rootView;
    
    private ProgressTextBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
        @NonNull TypeFacedTextView statusText
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static ProgressTextBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of the labeled block with id still holding that view's id;
        // success returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = ResourceIds.progressIndicator;
            final ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ResourceIds.progressStatusText;
            final TypeFacedTextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new ProgressTextBinding((ConstraintLayout)view, progressBar, statusText);
        }
        // Example: the progress bar is found but the status text is missing, so id is
        // progressStatusText and the message names that resource.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToRoot false so that parent only supplies layout params; the view is
        // added below only on request, and a null parent with attachToParent true throws at
        // addView.
        final View root = inflater.inflate(LayoutIds.progressText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
