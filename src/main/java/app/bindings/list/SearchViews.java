/*
 * Connects a SearchView to a Filterable adapter and builds per-position dividers for a
 * RecyclerView. The search field opens expanded but unfocused. Once itemsLoaded is true, typing
 * filters with the trimmed query; text typed before that is wiped. The divider decoration asks a
 * predicate about each position and returns either the list divider drawable or a transparent one;
 * the default predicate marks every position but the last.
 */
package app.bindings.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds;

import kotlin.text.StringsKt;

import java.util.concurrent.atomic.AtomicBoolean;

import ui.sticky.AbstractDividerItemDecoration;

public abstract class SearchViews {
    /**
     * itemsLoaded is read on every text change, so the caller can set it later without running
     * setup again.
     */
    public static final void setupSearchView(final SearchView searchView, final AtomicBoolean itemsLoaded, final Filterable adapter) {
        Intrinsics.checkNotNullParameter(searchView, "<this>");
        Intrinsics.checkNotNullParameter(itemsLoaded, "itemsLoaded");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        searchView.setFocusable(false);
        searchView.setIconified(false);
        // setIconified(false) expands the field and requests focus, so clearFocus comes after it
        // to leave the field unfocused.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                if (itemsLoaded.get()) {
                    // Kotlin's trim drops leading and trailing whitespace, so '  milk ' filters as
                    // 'milk'.
                    adapter.getFilter().filter(StringsKt.trim(query).toString());
                } else if (query.length() > 0) {
                    // setQuery fires this listener again with an empty query, which then changes
                    // nothing, so the wipe does not loop.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                }
                // onQueryTextChange always reports the event as handled; onQueryTextSubmit never does.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                // Returning false lets the SearchView run its default submit handling.
                return false;
            }
        });
        searchView.setOnCloseListener(() -> clearIfEmpty(searchView));
    }

    /**
     * Returning true overrides the default close, so with an empty query the field only loses
     * focus and stays expanded. A non-empty query returns false, and the default close then clears
     * and collapses the field.
     */
    private static final boolean clearIfEmpty(SearchView searchView) {
        Intrinsics.checkNotNullParameter(searchView, "$this_with");
        CharSequence query = searchView.getQuery();
        Intrinsics.checkNotNullExpressionValue(query, "getQuery(...)");
        if (query.length() == 0) {
            searchView.clearFocus();
            return true;
        }
        return false;
    }

    public static final AbstractDividerItemDecoration createDividerDecoration(RecyclerView.Adapter adapter, Context context, final Function1<? super Integer, Boolean> hasFollowingDivider) {
        Intrinsics.checkNotNullParameter(adapter, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(hasFollowingDivider, "hasFollowingDivider");
        final Drawable transparentDivider = new ColorDrawable(Color.TRANSPARENT);
        final Drawable divider = ContextCompat.getDrawable(context, AppIds.ActionIcons.list_divider);
        // A null from getDrawable throws here rather than failing later while drawing.
        Intrinsics.checkNotNull(divider);
        return new AbstractDividerItemDecoration() {
            @Override
            public Drawable getItemDivider(int position) {
                return hasFollowingDivider.invoke(Integer.valueOf(position)).booleanValue() ? divider : transparentDivider;
            }
        };
    }

    /**
     * Bit 1 of mask (value 2) marks hasFollowingDivider as omitted. In that case a position gets the
     * divider when it is below getItemCount() - 1; with getItemCount() at 5, positions 0 to 3 do and 4 does not. getItemCount() is
     * read on each call, not captured once.
     */
    public static AbstractDividerItemDecoration createDefaultDividerDecoration(final RecyclerView.Adapter adapter, Context context, Function1 hasFollowingDivider, int mask, Object unused) {
        // By default every item except the last one gets a divider
        final class NotLastPosition extends Lambda implements Function1 {
            NotLastPosition() {
                super(1);
            }

            public final Boolean isNotLastPosition(int position) {
                // With an empty adapter the bound is -1, so no position gets a divider.
                return position < adapter.getItemCount() - 1;
            }

            @Override
            public Object invoke(Object position) {
                return isNotLastPosition(((Number) position).intValue());
            }
        }
        // Only bit 1 of mask is read; when it is set, any passed hasFollowingDivider is ignored,
        // and unused is never read.
        return createDividerDecoration(adapter, context, (mask & 2) != 0 ? new NotLastPosition() : hasFollowingDivider);
    }
}
