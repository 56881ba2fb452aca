/*
 * Runs an RFID tag search for the filter and GTIN list passed in the intent and shows the tags
 * found as a live, sorted list with in-range and total counts. The reader stream searches until
 * the trigger button is released, waits for the next release, then repeats, and each observation
 * must pass the hard-tag and GTIN whitelist filters before it is stored. A 500 ms timer copies the
 * stored observations, counts and sorts them, and pushes them to the list, but only while the
 * reader reports itself active. Pausing drops all subscriptions, and a later button-press event
 * from the view model starts scanning again.
 */
package com.galneto.retail.dravavex.search.results;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.galneto.retail.domain.filters.CompositeFilterAdapter;
import com.galneto.retail.domain.filters.FilterModule;
import com.galneto.retail.domain.settings.SettingsRepository;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ActivitySearchResultsBinding;
import com.galneto.retail.dravavex.devices.domain.EpcObservation;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.domain.epc.TDTModule;
import com.galneto.retail.dravavex.domain.util.LocaleUtil;
import com.galneto.retail.dravavex.log.ReportingLogger;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;
import com.galneto.retail.dravavex.readers.status.BaseReaderActiveActivity;
import com.galneto.retail.dravavex.search.results.filters.Filter;
import com.galneto.retail.dravavex.search.results.filters.GtinWhitelistFilter;
import com.galneto.retail.dravavex.search.results.filters.HardTagFilter;
import ixrarex.IxraRexColorsInput;
import ixrarex.IxraRexContent;
import ixrarex.IxraRexInputModel;
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@SuppressLint("NotifyDataSetChanged")
public class SearchResultsActivity extends BaseReaderActiveActivity implements IxraRexWidgetFragment.PassportHost {
	/**
	 * Intent keys written by startActivity and read in bindPassportData, onCreate and
	 * createGtinFilter.
	 */
	public static final String EXTRA_GTINS = "extra_gtins";
	public static final String EXTRA_FILTER = "extra_filter";
	public static final String EXTRA_INFO_BAR_TEXT = "extra_info_bar";

	// an article counts as in range when it was seen within this many milliseconds
	private static final long ARTICLE_IN_RANGE_TIMEOUT = 2000L;

	/**
	 * Sorts the list relative to a reference time that refreshList resets before each sort.
	 */
	private final EPCComparator epcComparator = new EPCComparator();
	/**
	 * Keyed by EpcObservation equality, so each tag appears once and its newest sighting replaces
	 * the older entry.
	 */
	private final Set<EpcObservation> observations = new HashSet<>(512);
	private final CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * Mirrors the reader's active status; the refresh timer skips its ticks while this is false.
	 */
	private final AtomicBoolean countActive = new AtomicBoolean(false);
	/**
	 * True until the first onPause; restartScanning refuses to run while it is still true, and
	 * onCreate scans only while it is true.
	 */
	private final AtomicBoolean firstStart = new AtomicBoolean(true);
	private ActivitySearchResultsBinding binding;
	private ResultsListView resultsList;
	private SearchFilter searchFilter;
	private final HashSet<String> gtins = new HashSet<>();
	private Filter hardTagFilter;
	private Filter gtinWhitelistFilter;
	/**
	 * Makes sure the view model's button-press LiveData is observed only once, however often the
	 * activity pauses.
	 */
	private boolean buttonObserverRegistered;

	@NonNull
	@Override
	public IxraRexColorsInput getPassportModel() {
		return IxraRexColorsInput.withGrayOnWhiteColor();
	}

	@Override
	public void bindPassportData(@NotNull MutableLiveData<Object> mediatorLiveData) {
		final ArrayList<String> gtins = getIntent().getStringArrayListExtra(EXTRA_GTINS);
		// Enum.valueOf throws if the extra is missing or is not an exact SearchFilter name, so
		// every launch must go through startActivity.
		searchFilter = SearchFilter.valueOf(getIntent().getStringExtra(EXTRA_FILTER));

		// With no GTINs nothing is posted, so the passport widget gets no article content.
		if (gtins != null && !gtins.isEmpty()) {
			mediatorLiveData.postValue(new IxraRexContent.ArticleContent(new IxraRexInputModel(gtins, null, true, true), false));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(0);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_search_results);

		// Must run before the list and scanning set up, because it sets searchFilter and both tag
		// filters that the rest of onCreate and the tag stream use.
		readIntentExtras();
		binding.setShouldShowInfoBar(searchFilter != SearchFilter.GtinLabels);
		binding.setInfoBarText(getIntent().getStringExtra(EXTRA_INFO_BAR_TEXT));
		binding.setIsHelperVisible(true);
		binding.setInRangeQuantity(LocaleUtil.localizedString(0));
		binding.setTotalQuantity(LocaleUtil.localizedString(0));

		resultsList = binding.activitySearchResultsListview;
		resultsList.setShowEmptyLabelInfo(searchFilter == SearchFilter.EmptyLabels);
		// The list gets its own blacklist filters, separate from the hard-tag and whitelist
		// filters applied to incoming tags.
		resultsList.setEmptyTagFilter(createFilterAdapter());

		if (firstStart.get()) {
			startScanning();
		}
	}

	@Override
	protected void onPause() {
		// The button observer is registered at the first pause, so a press can restart scanning
		// only after scanning has been stopped here.
		observeButtonPressEvents();
		firstStart.set(false);
		// clear() unsubscribes everything but leaves the composite usable, so it reports no
		// subscriptions and restartScanning can add new ones.
		subscriptions.clear();
		super.onPause();
	}

	private void startScanning() {
		subscribeToTags();
		observeActiveStatus();
		startRefreshTimer();
	}

	private void startRefreshTimer() {
		// Ticks arrive on a background scheduler and are filtered there, so the list is touched on
		// the main thread only for active ticks.
		subscriptions.add(Observable.interval(500, TimeUnit.MILLISECONDS)
				.filter(tick -> countActive.get())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(tick -> {
					refreshList();
				}, throwable -> ReportingLogger.Factory.get().e("Could not update found items when searching", throwable)));
	}

	private void refreshList() {
		final long now = System.currentTimeMillis();
		// Sets the comparator's reference time to the same instant used for the in-range count, so
		// the order and the count agree.
		epcComparator.setReferenceTime(now);

		// For example, with now = 10000 the cutoff is 8000: a tag seen at 8500 counts as in range,
		// one seen at 7999 does not.
		final long inRangeDue = now - ARTICLE_IN_RANGE_TIMEOUT;

		int inRange = 0;
		int total;
		final List<EpcObservation> copy;
		// The set is copied under its lock so counting and sorting work on a stable snapshot.
		synchronized (observations) {
			copy = new ArrayList<>(observations);
		}

		for (EpcObservation observation : copy) {
			if (inRangeDue <= observation.getTimestamp()) {
				inRange++;
			}
		}
		total = copy.size();
		Collections.sort(copy, epcComparator);

		resultsList.setList(copy);
		resultsList.notifyDataSetChanged();
		// While the reader is inactive the in-range count reads 0, but the total still shows every
		// tag collected so far.
		binding.setInRangeQuantity(LocaleUtil.localizedString(countActive.get() ? inRange : 0));
		binding.setTotalQuantity(LocaleUtil.localizedString(total));
	}

	private void subscribeToTags() {
		binding.setIsHelperVisible(false);

		// Only the first reader emitted is used; the search stops when its button is released, as
		// searchReader shows.
		Observable<EpcObservation> search = currentReader().take(1).concatMap(searchFunction());
		// Each cycle searches until the button is released, then waits for one more release before
		// repeat() resubscribes and searches again.
		subscriptions.add(Observable.concat(search, listenForButtonPress())
				.repeat()
				.filter(this::passesHardTagFilter)
				.filter(this::passesGtinFilter)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(epcObservation -> {
					// HashSet.add keeps the existing equal element, so it is removed first to
					// store the newer observation with its fresh timestamp.
					observations.remove(epcObservation);
					observations.add(epcObservation);
				}, throwable -> Timber.e(throwable, "While inserting articles")));
	}

	private Observable<EpcObservation> listenForButtonPress() {
		// Emits no tags; it only completes after the next button release, which holds concat back
		// before the next repeat.
		return currentReader().take(1).flatMap(SearchResultsActivity::waitForButtonUp);
	}

	@NonNull
	private Boolean passesHardTagFilter(EpcObservation observation) {
		return hardTagFilter.filter(observation);
	}

	@NonNull
	private Boolean passesGtinFilter(EpcObservation observation) {
		return gtinWhitelistFilter.filter(observation);
	}

	private Func1<? super RfidReader, ? extends Observable<? extends EpcObservation>> searchFunction() {
		return this::searchReader;
	}

	private static Observable emptyObservable(Void aVoid) {
		return Observable.empty();
	}

	private static Observable waitForButtonUp(RfidReader reader) {
		// The release event is mapped to an empty stream, so the caller sees completion without
		// any EpcObservation values.
		return reader.buttonUp().take(1).flatMap(SearchResultsActivity::emptyObservable);
	}

	private Observable searchReader(RfidReader reader) {
		// The search is limited to the chosen filter and the GTIN set gathered from the intent.
		return reader.search(searchFilter, gtins)
				.onBackpressureDrop() // when data is not consumed fast enough, drop the tags.
				.takeUntil(reader.buttonUp()); // when the button is released, present the results
	}

	private void restartScanning(Object ignore) {
		// Runs only after a pause has cleared all subscriptions, so a button press never starts a
		// second scanning pipeline beside a running one.
		if (!firstStart.get() && !subscriptions.hasSubscriptions()) {
			startScanning();
		}
	}

	/**
	 * The GTIN list is copied into an ArrayList because the intent extra requires that type; the
	 * filter travels as its enum name.
	 */
	public static void startActivity(@NonNull Context context, @NonNull List<String> gtins, @NonNull SearchFilter filter, @NonNull String infoBarText) {
		Intent intent = new Intent(context, SearchResultsActivity.class);
		intent.putStringArrayListExtra(EXTRA_GTINS, new ArrayList<>(gtins));
		intent.putExtra(EXTRA_FILTER, filter.name());
		intent.putExtra(EXTRA_INFO_BAR_TEXT, infoBarText);
		context.startActivity(intent);
	}

	private Observable rfidReaderConnector() {
		return RfidReaderManagerModule.get(this).getRfidReaderManager().getRfidReaderConnector();
	}

	private Observable<RfidReader> currentReader() {
		// Resolves the reader through the connector each time it is subscribed, so every search
		// cycle asks for the current reader.
		return rfidReaderConnector().flatMap(new Func1<RfidReaderConnector, Observable>() {
			@Override
			public Observable call(RfidReaderConnector rfidReaderConnector) {
				return rfidReaderConnector.getCurrentRfidReader();
			}
		});
	}

	private void readIntentExtras() {
		searchFilter = SearchFilter.valueOf(getIntent().getStringExtra(EXTRA_FILTER));
		createHardTagFilter();
		createGtinFilter();
	}

	private void createHardTagFilter() {
		final SettingsRepository settingsRepository = SettingsRepositoryModule.provideRepository(this);
		hardTagFilter = new HardTagFilter(settingsRepository);
	}

	private void createGtinFilter() {
		ArrayList<String> gtinsFromIntent = getIntent().getStringArrayListExtra(EXTRA_GTINS);
		// A missing extra leaves the set empty rather than failing.
		if (gtinsFromIntent != null) {
			gtins.addAll(gtinsFromIntent);
		}

		// The whitelist filter shares the same gtins set that searchReader passes to the reader.
		gtinWhitelistFilter = new GtinWhitelistFilter(searchFilter, gtins, TDTModule.getInstance().provideTDT());
	}

	private void observeActiveStatus() {
		// Each active-status value updates both the shared flag that gates the refresh timer and
		// the bound view.
		Subscription subscription = currentReader().flatMap(new Func1<RfidReader, Observable<Boolean>>() {
			@Override
			public Observable<Boolean> call(RfidReader rfidReader) {
				return rfidReader.activeStatus();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
						// Completion or an error is treated as inactive, so counting stops and the
						// in-range display stays frozen.
						countActive.set(false);
						binding.setCountActive(false);
					}

					@Override
					public void onError(Throwable throwable) {
						Timber.e(throwable, "While observing reader active status");
						countActive.set(false);
						binding.setCountActive(false);
					}

					@Override
					public void onNext(Boolean active) {
						countActive.set(active);
						binding.setCountActive(active);
						// Resets the in-range count at once rather than waiting for the next tick,
						// which the timer would skip while inactive.
						if (!active) {
							binding.setInRangeQuantity(LocaleUtil.localizedString(0));
						}
						resultsList.disableItems(!active);
						resultsList.notifyDataSetChanged();
					}
				});
		subscriptions.add(subscription);
	}

	private CompositeFilterAdapter createFilterAdapter() {
		// Builds the list with an instance-initializer block: one filter for empty tags and one
		// for encoded GTINs, which needs the activity as context.
		return FilterModule.provideCompositeFilterAdapter(new ArrayList<>() {{
			add(FilterModule.provideEmptyTagBlacklistFilter());
			add(FilterModule.provideEncodedGtinBlacklistFilter(SearchResultsActivity.this));
		}});
	}

	private void observeButtonPressEvents() {
		if (buttonObserverRegistered) {
			return;
		}
		buttonObserverRegistered = true;
		SearchResultModule.currentViewModel(this)
				.getButtonPressedEvent()
				.observe(this, this::restartScanning);
	}
}
