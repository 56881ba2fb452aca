/*
 * Wraps a layout whose root view is itself the RecyclerView, exposing that one view as both the
 * root and list. inflate builds the view and then hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIdsBlockOne;

public final class RecyclerListBinding2 implements androidx.viewbinding.ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView list;

    public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view itself when attachToParent is true, so parent must
        // be non-null in that case.
        View root = inflater.inflate(ResourceIdsBlockOne.recyclerListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static RecyclerListBinding2 bind(View root) {
        // A null root throws with the message rootView; a root that is not a RecyclerView fails
        // the cast below with a ClassCastException.
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            RecyclerView recyclerView = (RecyclerView) root;
            return new RecyclerListBinding2(recyclerView, recyclerView);
        }
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    private RecyclerListBinding2(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }
}
