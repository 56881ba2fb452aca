/*
 * Presents refill options as an expandable list, where each visible group is one RefillOption and
 * its children are that option's article decorators. visibleIndices maps group positions to
 * positions in the options list, so callers can hide or reorder options by clearing it and adding
 * indices, without touching the options themselves. Tapping a group toggles the option's checked
 * state, mirrors it into the RefillCache under the option name, fades the row and notifies the
 * outer listener. calculateProgress counts checked visible options, weighted by item count only in
 * ITEM mode.
 */
package com.galneto.retail.dravavex.refill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.galneto.retail.domain.refill.model.RefillProgressUnitModel;
import com.galneto.retail.domain.settings.SettingsRepository;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ViewRefillListArticleItemBinding;
import com.galneto.retail.dravavex.databinding.ViewRefillListOptionGroupBinding;
import com.galneto.retail.dravavex.util.image.ImageLoaderModule;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class RefillSuggestionsAdapter extends BaseExpandableListAdapter {
    private final String stockroomLabel;
    private final String salesfloorLabel;
    /**
     * Elements must be RefillOption, because getGroup and hasAnyItemCount cast them.
     */
    private final List options;
    private final LayoutInflater inflater;
    private final OnRefillOptionClickedListener listener;
    // Indices into options of the groups currently shown
    private final List visibleIndices;
    private final RefillCache cache;
    /**
     * Computed once from the options at construction.
     */
    private boolean hasItemCounts = false;
    private final SettingsRepository settingsRepository;


    RefillSuggestionsAdapter(Context context, OnRefillOptionClickedListener listener, List options, String stockroomLabel, String salesFloorLabel,
                             RefillCache cache, SettingsRepository settingsRepository) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.options = options;
        this.stockroomLabel = stockroomLabel;
        this.salesfloorLabel = salesFloorLabel;
        this.cache = cache;
        this.settingsRepository = settingsRepository;

        hasItemCounts = hasAnyItemCount();
        visibleIndices = new ArrayList(options.size());
        initVisibleIndices();
    }

    /**
     * Falls back to OPTION unless the saved setting is ITEM and at least one option has an item
     * count, since weighting by items needs counts to weigh.
     */
    private RefillProgressUnitModel getProgressUnit() {
        RefillProgressUnitModel savedProgressUnit = RefillProgressUnitModel.Companion.fromString(settingsRepository.get(Settings.RefillProgressUnit.INSTANCE).getValue());
        RefillProgressUnitModel progressUnit = RefillProgressUnitModel.OPTION;

        if (hasItemCounts) {
            progressUnit = RefillProgressUnitModel.ITEM == savedProgressUnit ? RefillProgressUnitModel.ITEM : progressUnit;
        }

        return progressUnit;
    }

    /**
     * At first every option is visible, in list order; for three options the indices are 0, 1, 2.
     */
    private void initVisibleIndices() {
        for (int i = 0; i < options.size(); i++) {
            visibleIndices.add(Integer.valueOf(i));
        }
    }

    private boolean hasAnyItemCount() {
        for (RefillOption option : (List<RefillOption>) options) {
            if (option.hasItemCount()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys the cache by option name, so options with the same name map to the same key.
     */
    private void updateCache(RefillOption option) {
        if (option.isChecked()) {
            cache.add(option.getOptionName());
        } else {
            cache.remove(option.getOptionName());
        }
    }

    synchronized void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a fresh binding on every call and ignores convertView, so no recycled state
        // carries over between children.
        var binding = DataBindingUtil.<ViewRefillListArticleItemBinding>inflate(inflater, R.layout.view_refill_list_article_item, parent, false);
        View view = binding.getRoot();
        binding.setRefillArticle(getChild(groupPosition, childPosition));
        binding.executePendingBindings();
        view.setAlpha(this.alphaFor(getGroup(groupPosition).isChecked()));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getDecorators().size();
    }

    @Override
    public int getGroupCount() {
        return visibleIndices.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Returns the option's index in the full list rather than the group position, so an id
        // stays with its option when visibility changes, as hasStableIds declares.
        return (Integer) visibleIndices.get(groupPosition);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        var view = convertView;
        ViewRefillListOptionGroupBinding binding;
        // Reuses the recycled row's binding when the list passes a view back.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.view_refill_list_option_group, parent, false);
            view = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        var option = getGroup(groupPosition);
        binding.setOption(option);

        // Both labels use the same format resource, filled with a location label and that option's
        // total.
        var quantityString = view.getResources().getString(R.string.refill_suggestions_sublocation_quantity,
                salesfloorLabel, option.getSalesFloorTotal());

        binding.setStockroomName(view.getResources().getString(R.string.refill_suggestions_sublocation_quantity, stockroomLabel, option.getStockroomTotal()));
        binding.setSalesfloorName(quantityString);
        binding.setViewModel(this);

        // view and binding are reassigned above, so these copies are what the anonymous callback
        // can capture.
        var cView = view;
        var cBinding = binding;
        view.setAlpha(alphaFor(option.isChecked()));
        // A new callback is bound on every call, tied to the option now shown in this row.
        binding.setCallback(new OnRefillOptionClickedListener() {

            public void onRefillOptionClicked() {
                // The flag flips first so the checkbox, cache, fade and listener all see the new
                // state. The list is then redrawn so the children pick up the new alpha.
                option.setChecked(!option.isChecked());
                cBinding.refillOptionCheckedCb.setChecked(option.isChecked());
                updateCache(option);
                animateRow(RefillSuggestionsAdapter.this, cView, option.isChecked());
                getListener(RefillSuggestionsAdapter.this).onRefillOptionClicked();
                notifyDataSetChanged();
            }

            public void onRefillOptionPhotoClicked(RefillOption option) {
                getListener(RefillSuggestionsAdapter.this).onRefillOptionPhotoClicked(option);
            }
        });
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Iterates only over visible groups. For example, in ITEM mode a checked option with count 3,
     * an unchecked one with no count and an unchecked one with count 5 give 3 of 9; in OPTION mode
     * the same rows give 1 of 3.
     */
    RefillProgress calculateProgress() {
        int checkedOptions = 0;
        int totalOptions = 0;

        var progressUnit = getProgressUnit();

        for (int i = 0; i < getGroupCount(); i++) {
            var option = getGroup(i);

            int optionCount;
            if (progressUnit == RefillProgressUnitModel.ITEM && option.getItemCount() != null) {
                optionCount = (int) option.getItemCount();
            } else {
                optionCount = 1;
            }

            checkedOptions += option.isChecked() ? optionCount : 0;
            totalOptions += optionCount;
        }
        return new RefillProgress(checkedOptions, totalOptions, progressUnit);
    }

    @Override
    public RefillArticleDecorator getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getDecorators().get(childPosition);
    }

    @Override
    public RefillOption getGroup(int groupPosition) {
        // groupPosition must be below getGroupCount, and each stored index below the options size,
        // or the list lookups throw IndexOutOfBoundsException.
        return (RefillOption) options.get((Integer) visibleIndices.get(groupPosition));
    }


    static OnRefillOptionClickedListener getListener(RefillSuggestionsAdapter refillsuggestionsadapter) {
        return refillsuggestionsadapter.listener;
    }

    static void animateRow(RefillSuggestionsAdapter refillsuggestionsadapter, View view, boolean flag) {
        refillsuggestionsadapter.animateAlpha(view, flag);
    }

    static void updateCacheFor(RefillSuggestionsAdapter refillsuggestionsadapter, RefillOption refilloption) {
        refillsuggestionsadapter.updateCache(refilloption);
    }


    private void animateAlpha(View view, boolean checked) {
        view.animate().alpha(alphaFor(checked)).setDuration(200L).start();
    }

    private float alphaFor(boolean checked) {
        return checked ? .4f : 1.0f;
    }

    /**
     * Binding adapter for the refillImageUrl layout attribute, which hands loading to the shared
     * image loader to draw a rounded image.
     */
    @BindingAdapter("refillImageUrl")
    public static void imageUrl(AppCompatImageView imageView, String url) {
        ImageLoaderModule.getImageLoader().loadRoundedImage(imageView, url);
    }


    /**
     * Uses the option's representative article, the one resolved for its first decorator.
     */
    public String getImageUrl(RefillOption option) {
        return option.getArticle().getImageUrl();
    }

    /**
     * True when any of the option's resolved articles reported an image.
     */
    public boolean hasImageUrl(RefillOption option) {
        return option.hasImage();
    }

    /**
     * Each added index becomes the next group position. The view updates only after
     * notifyDataSetChanged, for example through refresh.
     */
    void addVisibleIndex(Integer index) {
        visibleIndices.add(index);
    }

    void clearVisibleIndices() {
        visibleIndices.clear();
    }
}
