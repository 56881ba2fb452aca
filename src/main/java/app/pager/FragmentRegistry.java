/*
 * Keeps fragments in the order they were added. Type lookups compare class names, and getCount can
 * leave out the last page.
 */
package app.pager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 *  Ordered list of the pager's fragments.
 */
public final class FragmentRegistry {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Starts with room for three fragments and grows as more are added.
     */
    private final ArrayList fragments = new ArrayList(3);
    public static final int STABILITY = 8;

    /**
     * Returns size - 1 when there is more than one fragment, otherwise the size itself. So 3 gives
     * 2, while 1 and 0 stay 1 and 0, which means a single page is never hidden.
     */
    private final int lastPageIndex() {
        return this.fragments.size() > 1 ? this.fragments.size() - 1 : this.fragments.size();
    }

    public final void add(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ArrayList list = this.fragments;
        // Inserting at index size() appends the fragment at the end.
        list.add(list.size(), fragment);
    }

    public final Fragment get2(int position) {
        Object fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return (Fragment)fragment;
    }

    public final int getCount(boolean showAll) {
        return showAll ? this.fragments.size() : lastPageIndex();
    }

    public final boolean isOfType(int index, Class type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Compares fully qualified class names, so only the exact class matches and a subclass
        // does not. An index out of range throws.
        return Intrinsics.areEqual(((Fragment)this.fragments.get(index)).getClass().getName(), type.getName());
    }

    public final Integer indexOfType(Class type) {
        Intrinsics.checkNotNullParameter(type, "type");
        int size = this.fragments.size();

        // Returns the first index whose class name matches, or null when none does.
        for(int i = 0; i < size; ++i) {
            if (Intrinsics.areEqual(((Fragment)this.fragments.get(i)).getClass().getName(), type.getName())) {
                return i;
            }
        }

        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
