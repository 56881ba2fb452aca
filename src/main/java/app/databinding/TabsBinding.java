/*
 * View binding for a tabs layout whose root is a ConstraintLayout holding a ComposeView, a title
 * text view, a ViewPager2 and a TabLayout. inflate inflates the layout detached, optionally adds
 * it to the parent and passes the root to bind. bind looks up the four children by id in a fixed
 * order and builds the binding only when all of them are found. The first missing child ends the
 * search with a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class TabsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TypeFacedTextView textView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    private TabsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
            @NonNull TypeFacedTextView textView, @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.textView = textView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflater returns the layout's own root. A true attachToParent
        // then requires a non-null parent.
        View root = inflater.inflate(LayoutIds.tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out leaves id at the first
        // missing view. For example, if the ComposeView is found but the title is not, id is
        // ResourceIds.tabsTitle and the message names that resource.
        missingId: {
            id = ResourceIds.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = ResourceIds.tabsTitle;
            TypeFacedTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ResourceIds.tabsViewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = ResourceIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new TabsBinding((ConstraintLayout) rootView, composeView, textView, viewPager,
                    tabLayout);
        }
        // getResourceName gives the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
