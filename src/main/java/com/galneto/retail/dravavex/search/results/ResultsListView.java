/*
 * Lists scanned EPC observations through a private adapter that reads this view's fields each time
 * it binds a row. Callers set the list, the empty-tag filter and the display flags, then call
 * notifyDataSetChanged to redraw. The adapter is attached only after inflation, and not in the
 * layout editor preview. When empty-label info is on, rows that fail the empty-tag filter get a
 * second view type.
 */
package com.galneto.retail.dravavex.search.results;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.domain.article.ArticleRepositoryAdapter;
import com.galneto.retail.domain.article.ArticleRepositoryModule;
import com.galneto.retail.domain.filters.CompositeFilterAdapter;
import com.galneto.retail.dravavex.databinding.ViewSearchResultsListItemBinding;
import com.galneto.retail.dravavex.devices.domain.EpcObservation;

import java.util.List;

/**
 * ListView to display scanned results using {@link ResultsAdapter}
 */
@SuppressLint("NotifyDataSetChanged")
public class ResultsListView extends ListView {
    private boolean showEmptyLabelInfo = false;
    /**
     * Must be set before any row is bound: every row passes it to the row item, which calls
     * isAllowedThrough on it, as does getItemViewType when empty-label info is shown.
     */
    private CompositeFilterAdapter emptyTagFilter = null;
    private boolean itemsDisabled = false;
    private final BaseAdapter adapter;

    public ResultsListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultsListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Created here but attached in onFinishInflate, once the inflated view hierarchy is
        // complete.
        adapter = new ResultsAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        this.setAdapter(adapter);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Rebinding every row recomputes each row's enabled state from its observation age and the
        // disabled flag.
        this.notifyDataSetChanged();
    }

    /**
     * Method to control activation/deactivation of each item
     *
     * @param itemsDisabled indicates whether each ListViewItem is inactive
     */
    public void disableItems(final boolean itemsDisabled) {
        // Only stored; it takes effect when rows are next bound after a notify.
        this.itemsDisabled = itemsDisabled;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    void setEmptyTagFilter(CompositeFilterAdapter emptyFilter) {
        this.emptyTagFilter = emptyFilter;
    }

    @Nullable
    private List<EpcObservation> observations;

    /**
     * Keeps the caller's list by reference, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public void setList(@Nullable final List<EpcObservation> currentEPCs) {
        this.observations = currentEPCs;
    }

    /**
     * Indicate whether empty label information should be displayed
     * @param showEmptyLabelInfo whether to show empty label information
     */
    void setShowEmptyLabelInfo(boolean showEmptyLabelInfo) {
        this.showEmptyLabelInfo = showEmptyLabelInfo;
    }

    /**
     * Adapter to populate an instance of {@link ResultsListViewItem} with the
     * data set
     */
    private class ResultsAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final ArticleRepositoryAdapter articleRepository;

        private ResultsAdapter(final Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            articleRepository = ArticleRepositoryModule.getArticleRepositoryAdapter(context);
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getItem is never reached while the list is null.
            return observations == null ? 0 : observations.size();
        }

        @Override
        public EpcObservation getItem(final int position) {
            Preconditions.checkState(observations != null,"Scanned article list is null.");
            return observations.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The ID comes from the observation's hashCode, so observations with equal hash codes
            // share an ID.
            return getItem(position).hashCode();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(final int position) {
            // The empty-tag filter is consulted only when empty-label info is on.
            if (!showEmptyLabelInfo) {
                // empty label information not shown, single view type
                return 0;
            }

            EpcObservation epcObservation = getItem(position);

            if (emptyTagFilter.isAllowedThrough(epcObservation.getEpcHex())) {
                // only 'real' epcs
                return 0;
            }

            // only 'empty' sgtins
            return 1;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Reused rows are cast back to the row item type and rebound; new rows are inflated
            // and initialised once.
            ResultsListViewItem currentViewItem = (ResultsListViewItem) convertView;
            if (currentViewItem == null) {
                ViewSearchResultsListItemBinding binding = ViewSearchResultsListItemBinding.inflate(inflater, parent, false);
                currentViewItem = binding.getRoot();
                currentViewItem.initView(binding);
            }
            currentViewItem.setEPCObservation(getItem(position), articleRepository, emptyTagFilter);
            // The first row hides its divider; INVISIBLE still reserves its space, unlike GONE.
            currentViewItem.setDividerVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

            // Applied after setEPCObservation, which sets enabled by observation age; disabling
            // here overrides that, and without the flag the age-based state stands.
            if (itemsDisabled) {
                currentViewItem.setEnabled(false);
            }

            return currentViewItem;
        }
    }
}
