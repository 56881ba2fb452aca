/*
 * Shows the refill suggestions for one stock room and sales floor pair in an expandable list, with
 * a progress header, a next-suggestion button, a move button and a warning when the suggestions
 * are more than a day old. The hosting activity must implement RefillSuggestionsHost, which
 * supplies the option list, cache and suggestion date and handles detail and move navigation.
 * Location names are resolved from the argument IDs in onCreate on first creation, or restored
 * from saved state in onActivityCreated; in both cases the adapter is built from them before
 * setUpList wires the list, header and callbacks. applyFilterGroups later narrows which options
 * the adapter shows and redraws the progress.
 */
package com.galneto.retail.dravavex.refill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.domain.refill.model.RefillProgressUnitModel;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.FragmentRefillSuggestionsBinding;
import com.galneto.retail.dravavex.domain.LocationProvider;
import com.galneto.retail.dravavex.domain.LocationProviderModule;
import com.galneto.retail.dravavex.location.FromLocationToLocationFragment;
import com.galneto.retail.dravavex.location.SelectedSiteFragment;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Exposes the resolved origin and destination names through getOrigin and getDestination to
 * satisfy the FromLocationToLocationFragment contract.
 */
public class RefillSuggestionsFragment extends Fragment implements FromLocationToLocationFragment.FromLocationToLocationFragmentContract {
    /**
     * Argument keys written by create and read in onCreate; the sales floor ID resolves to the
     * destination name and the stock room ID to the origin name.
     */
    public static final String EXTRA_REFILL_SALES_FLOOR_ID = "extra_refill_sales_floor_id";
    public static final String EXTRA_REFILL_STOCK_ROOM_ID = "extra_refill_stock_room_id";
    /**
     * Saved-state keys written in onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String STATE_SCROLL_OFFSET = "state_scroll_offset";
    private static final String STATE_ORIGIN_NAME = "state_origin_name";
    private static final String STATE_DESTINATION_NAME = "state_destination_name";
    private FragmentRefillSuggestionsBinding binding;
    private ExpandableListView expandableListView;
    private RefillSuggestionsAdapter suggestionsAdapter;
    private String originName;
    private String destinationName;
    /**
     * Last visible flat list position, recorded by the scroll listener and passed to
     * smoothScrollToPosition when the list is set up again; 0 until the list first scrolls.
     */
    private int scrollOffset;

    /**
     * Bound to the layout through binding.setCallback in setUpCallbacks.
     */
    public interface OnRefillNextSuggestionClickedListener {
        void onRefillNextSuggestionClicked();

        void onMoveButtonTapped();
    }

    /**
     * Both IDs must resolve through the LocationProvider, because onCreate reads the name field of
     * each lookup result directly.
     */
    public static RefillSuggestionsFragment create(String salesFloorId, String stockRoomId) {
        final RefillSuggestionsFragment fragment = new RefillSuggestionsFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_REFILL_SALES_FLOOR_ID, salesFloorId);
        args.putString(EXTRA_REFILL_STOCK_ROOM_ID, stockRoomId);
        fragment.setArguments(args);
        return fragment;
    }

    public RefillSuggestionsFragment() {
        scrollOffset = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the list view is kept in a
        // field because the scroll, next-button and expand logic all read it later.
        binding = FragmentRefillSuggestionsBinding.inflate(inflater, container, false);
        expandableListView = binding.fragmentRefillSuggestionsLv;
        // The move button's enabled state is read from the settings repository each time the view
        // is created.
        binding.setIsMoveEnabled(SettingsRepositoryModule.provideRepository(requireContext()).get(Settings.IsMoveEnabled.INSTANCE));
        return binding.getRoot();
    }

    /**
     * Expands every group the adapter currently reports; it runs again after filtering because the
     * group count can change.
     */
    private void expandAllGroups() {
        for (int i = 0; i < suggestionsAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * originName and destinationName must already be set and the fragment attached, since the host
     * is obtained by casting the activity.
     */
    private void createAdapter() {
        suggestionsAdapter = new RefillSuggestionsAdapter(requireContext(), createOptionListener(), getSuggestionsHost().getOptionList(), originName, destinationName, getSuggestionsHost().getCache(), SettingsRepositoryModule.provideRepository(requireContext()));
    }

    private void setUpList() {
        expandableListView.setAdapter(suggestionsAdapter);
        expandableListView.setOnScrollListener(createScrollListener());
        // Consuming every group click stops the user from collapsing groups, so the groups opened
        // by expandAllGroups stay open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // These steps need the adapter and binding to exist, which is why setUpList runs only
        // after createAdapter and onCreateView.
        updateProgress();
        setUpCallbacks();
        showOutdatedWarning();
        expandAllGroups();
        updateNextButton();

        // replace rather than add, so calling setUpList again after recreation leaves a single
        // SelectedSiteFragment in the container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_refill_suggestions_selectedlocationfragment, new SelectedSiteFragment())
                .commit();
        expandableListView.smoothScrollToPosition(scrollOffset);
    }

    private void setUpCallbacks() {
        final OnRefillNextSuggestionClickedListener callback = new OnRefillNextSuggestionClickedListener() {
            @Override
            public void onRefillNextSuggestionClicked() {
                // Converts the first visible flat position into the group it belongs to.
                final long packedPosition = expandableListView.getExpandableListPosition(expandableListView.getFirstVisiblePosition());
                final int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);

                // Scans forward from the top group for the first unchecked one; the value stays -1
                // when every remaining group is checked.
                int foundIndex = -1;
                for (int i = groupPosition; i < suggestionsAdapter.getGroupCount(); i++) {
                    if (!suggestionsAdapter.getGroup(i).isChecked()) {
                        foundIndex = i;
                        break;
                    }
                }
                // Scrolls only forward. With groups 1 and 2 checked and group 3 unchecked, a top
                // group of 1 gives foundIndex 3, and the list scrolls to group 3's flat position.
                // An unchecked top group (foundIndex equals groupPosition) or no match leaves the
                // list where it is.
                if (foundIndex > groupPosition) {
                    final long newPackedPosition = ExpandableListView.getPackedPositionForGroup(foundIndex);

                    expandableListView.smoothScrollToPosition(expandableListView.getFlatListPosition(newPackedPosition));
                }
            }

            @Override
            public void onMoveButtonTapped() {
                getSuggestionsHost().openMove();
            }
        };

        binding.setCallback(callback);
    }

    private void showOutdatedWarning() {
        final Date suggestionsDate = getSuggestionsHost().getSuggestionsDate();
        // Outdated means older than 24 hours; a null date never counts. A date 30 hours old is
        // earlier than now minus 86,400,000 ms, so the warning appears. This method only ever
        // shows the warning and never hides it.
        boolean outdated = suggestionsDate != null && suggestionsDate.getTime() < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        if (outdated) {
            binding.fragmentRefillCountOutdatedTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateNextButton() {
        // The next button appears only when the group at the top of the list is already checked,
        // inviting the user to jump to the next unchecked one.
        final long packedPosition = expandableListView.getExpandableListPosition(expandableListView.getFirstVisiblePosition());
        final int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);

        boolean showNext = false;

        // Check if the group is in range and the group is checked.
        if (groupPosition >= 0 && groupPosition < suggestionsAdapter.getGroupCount() && suggestionsAdapter.getGroup(groupPosition).isChecked()) {
            showNext = true;
        }

        binding.fragmentRefillSuggestionsNextIv.setVisibility(showNext ? View.VISIBLE : View.GONE);
    }

    private void updateProgress() {
        // With a total of 0 the progress bar section is hidden and the no-options text shown
        // instead. Otherwise, for example, 3 selected of 10 sets the bar max to 10 and progress to
        // 3, and the label string is chosen by whether progress is counted in options or items.
        final RefillProgress progress = suggestionsAdapter.calculateProgress();
        binding.fragmentRefillSuggestionsProgressLl.setVisibility(progress.getTotal() == 0 ? View.GONE : View.VISIBLE);
        binding.fragmentRefillSuggestionsNoOptionsLeftTv.setVisibility(progress.getTotal() == 0 ? View.VISIBLE : View.GONE);
        final String progressLabel = getString(progress.getUnit() == RefillProgressUnitModel.OPTION ? R.string.refill_header_progress : R.string.refill_header_progress_item, progress.getSelected(), progress.getTotal());
        binding.fragmentRefillSuggestionsProgressTv.setText(progressLabel);
        binding.fragmentRefillSuggestionsProgressPb.setMax(progress.getTotal());
        binding.fragmentRefillSuggestionsProgressPb.setProgress(progress.getSelected());
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            scrollOffset = savedInstanceState.getInt(STATE_SCROLL_OFFSET);
            originName = savedInstanceState.getString(STATE_ORIGIN_NAME);
            destinationName = savedInstanceState.getString(STATE_DESTINATION_NAME);
            expandableListView.smoothScrollToPosition(scrollOffset);
            createAdapter();
        }
        setUpList();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails early if the activity does not implement RefillSuggestionsHost, because
        // getSuggestionsHost casts without checking.
        Preconditions.assertContract(getActivity(), RefillSuggestionsHost.class);

        // Only on first creation; a recreated fragment takes the names from saved state instead.
        if (savedInstanceState == null) {
            final LocationProvider locationProvider = LocationProviderModule.getInstance().getLocationProvider();
            destinationName = locationProvider.getLocationById(getArguments().getString(EXTRA_REFILL_SALES_FLOOR_ID)).name;
            originName = locationProvider.getLocationById(getArguments().getString(EXTRA_REFILL_STOCK_ROOM_ID)).name;
            createAdapter();
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The scroll position and the location names survive recreation.
        outState.putInt(STATE_SCROLL_OFFSET, scrollOffset);
        outState.putString(STATE_ORIGIN_NAME, originName);
        outState.putString(STATE_DESTINATION_NAME, destinationName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Valid only while the fragment is attached to an activity that passed the onCreate contract
     * check.
     */
    private RefillSuggestionsHost getSuggestionsHost() {
        return (RefillSuggestionsHost) getActivity();
    }

    /**
     * Toggling an option refreshes the progress header and the next button; tapping its photo
     * hands the option to the host for the detail view.
     */
    private OnRefillOptionClickedListener createOptionListener() {
        return new OnRefillOptionClickedListener() {
            @Override
            public void onRefillOptionClicked() {
                updateProgress();
                updateNextButton();
            }

            @Override
            public void onRefillOptionPhotoClicked(RefillOption refillOption) {
                getSuggestionsHost().showOptionDetails(refillOption);
            }
        };
    }

    private AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            // Scroll offset estimated on the previous callback, starting at 0.
            private int previousOffset;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // do nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list has no child to measure, so the callback returns early.
                final View child = expandableListView.getChildAt(0);
                if (child == null) {
                    return;
                }
                // Estimated pixel offset, assuming equal row heights. With first visible position
                // 3, row height 100 and a top of -40, it gives 300 + 40 = 340. The next button is
                // recomputed only when this changes.
                final int offset = expandableListView.getFirstVisiblePosition() * child.getHeight() - child.getTop();
                if (offset != previousOffset) {
                    updateNextButton();
                }
                previousOffset = offset;
                // Keeps the last visible position, which is the value restore scrolls back to.
                scrollOffset = expandableListView.getLastVisiblePosition();
            }
        };
    }

    @Override
    public String getDestination() {
        return destinationName;
    }

    @Override
    public String getOrigin() {
        return originName;
    }

    /**
     * An option is shown only if it matches every active filter group, meaning those with at least
     * one checked entry. With two active groups, an option matching only one gets foundMatches 1
     * against a size of 2 and stays hidden. With no active groups, 0 equals 0 and every option is
     * shown. Options without decorators never match, so they are shown only when no filter is
     * active. Only the first decorator is examined, cast to RefillArticleDecorator.
     */
    void applyFilterGroups(List<RefillFilterGroup> filterGroups) {
        suggestionsAdapter.clearVisibleIndices();
        // A set, so filter groups that compare equal are counted once against foundMatches.
        final Set<RefillFilterGroup> activeFilterGroups = new HashSet<>(filterGroups.size());

        for (RefillFilterGroup filterGroup : filterGroups) {
            if (filterGroup.hasCheckedEntry()) {
                activeFilterGroups.add(filterGroup);
            }
        }

        final List<RefillOption> refillOptions = getSuggestionsHost().getOptionList();
        final ListIterator<RefillOption> listIterator = refillOptions.listIterator();
        while (listIterator.hasNext()) {
            final RefillOption refillOption = listIterator.next();

            int foundMatches = 0;

            if (refillOption.getDecorators().size() > 0) {
                for (RefillFilterGroup filterGroup : activeFilterGroups) {

                    final String value = filterGroup.getValueFor(((RefillArticleDecorator) refillOption.getDecorators().get(0)).getRefillFilterValues());

                    if (value != null && filterGroup.isChecked(value)) {
                        foundMatches++;
                    }
                }
            }

            if (activeFilterGroups.size() == foundMatches) {
                // After next(), previousIndex is the position of the current option in the host's
                // list, which is the index the adapter keeps.
                suggestionsAdapter.addVisibleIndex(listIterator.previousIndex());
            }
        }

        // The adapter is refreshed before recomputing progress and re-expanding groups, since both
        // depend on the new visible set.
        suggestionsAdapter.refresh();
        updateProgress();

        expandAllGroups();
    }

    /**
     * Must be implemented by the activity hosting this fragment; onCreate asserts this.
     */
    interface RefillSuggestionsHost {
        List<RefillOption> getOptionList();

        Date getSuggestionsDate();

        void showOptionDetails(RefillOption refillOption);

        RefillCache getCache();

        void openMove();
    }
}
