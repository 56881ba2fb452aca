/*
 * Row view for one EPC observation, wired once through initView and rebound for each observation
 * through setEPCObservation. Binding decodes a GTIN from the EPC hex, then shows either an empty
 * label with the raw hex, the matching article's description, or the bare GTIN when no article is
 * found or the lookup throws. The signal icon level is derived from RSSI, and the row is enabled
 * only for observations less than two seconds old.
 */
package com.galneto.retail.dravavex.search.results;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galneto.retail.domain.article.ArticleRepositoryAdapter;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.domain.filters.CompositeFilterAdapter;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ViewSearchResultsListItemBinding;
import com.galneto.retail.dravavex.devices.domain.EpcObservation;
import com.galneto.retail.dravavex.domain.epc.TDTModule;

import java.util.Locale;

import timber.log.Timber;

/**
 * View item for {@link ResultsListView}
 */
public class ResultsListViewItem extends RelativeLayout {
    /**
     * Set in initView; accessing it before then fails.
     */
    public View mDivider;
    private TextView nameTextView;
    private TextView epcUriTextView;
    private ImageView signalImage;

    public ResultsListViewItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultsListViewItem(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    private String formatArticleName(final Article article) {
        final String color = article.getOption();
        final String size = article.getSizeDescription();
        final String code = article.getCode();
        final String name;
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            if (TextUtils.isEmpty(code)) {
                name = String.format(Locale.US, "%s %s", color, size);
            } else {
                name = String.format(Locale.US, "%s %s (%s)", color, size, code);
            }
        } else {
            name = article.getGtin();
        }
        return name;
    }

    private void showArticle(@NonNull final Article article) {
        nameTextView.setText(formatArticleName(article));
        // The text colour is reset because a recycled row may have shown an empty label with its
        // own colour.
        nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dravavex_text_dark_gray));
        epcUriTextView.setVisibility(View.GONE);
    }

    private void showEmptyLabel(final String epcHex) {
        nameTextView.setText(getResources().getText(R.string.search_general_empty_label));
        // A colour state list, so the label text follows the row's enabled state.
        nameTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_search_label_text_color));
        epcUriTextView.setText(epcHex);
        epcUriTextView.setVisibility(View.VISIBLE);
    }

    private void showPlainName(String name) {
        nameTextView.setText(name);
        nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dravavex_text_dark_gray));
        epcUriTextView.setVisibility(View.GONE);
    }

    public void initView(ViewSearchResultsListItemBinding binding) {
        mDivider = binding.viewSearchResultsListitemDivider;
        nameTextView = binding.viewSearchResultsListitemNameTv;
        epcUriTextView = binding.viewSearchResultsListitemEpcuriTv;
        signalImage = binding.viewSearchResultsListitemSignaltv;

        // The EPC text colour is set once here because it never changes between observations.
        epcUriTextView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_search_empty_label_text_color));
    }

    public void setEPCObservation(@NonNull final EpcObservation epcObservation, @NonNull final ArticleRepositoryAdapter articleRepository, @NonNull final CompositeFilterAdapter emptyLabelFilter) {
        String gtin = TDTModule.getInstance().provideTDT().gtinFromHex(epcObservation.getEpcHex());
        // The empty label is shown when no GTIN can be decoded or the filter rejects the EPC.
        if (gtin == null || gtin.isEmpty() || !emptyLabelFilter.isAllowedThrough(epcObservation.getEpcHex())) {
            showEmptyLabel(epcObservation.getEpcHex());
        } else {
            try {
                Article article = articleRepository.getArticleByGtin(gtin);
                if (article == null) {
                    showPlainName(gtin);
                } else {
                    showArticle(article);
                }
            } catch (Exception e) {
                // The row falls back to the plain GTIN, so a recycled row never keeps the content it
                // showed before.
                Timber.w(e, "Swallowing exception when querying article database for gtin");
                showPlainName(gtin);
            }
        }

        signalImage.setImageLevel(rssiToLevel(epcObservation.getRssi()));
        // Enabled only when seen within the last 2000 ms; an observation 2500 ms old is disabled.
        setEnabled(2000L >
                System.currentTimeMillis() - epcObservation.getTimestamp());
    }

    private int rssiToLevel(int rssi) {
        // Integer division truncates toward zero, then negative results are clamped to 0. For
        // example, -550 gives -5 + 8 = 3 and -1200 gives 0.
        return Math.max(0, rssi / 100 + 8);
    }

    /**
     * @return Whether the views of this item have been bound
     */
    public boolean hasEmptyLabelView() {
        // True once initView has run, because initView is the only place the views are assigned.
        return nameTextView != null;
    }


    /**
     * Requires initView to have run first, because the divider is assigned there.
     */
    void setDividerVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }
}
