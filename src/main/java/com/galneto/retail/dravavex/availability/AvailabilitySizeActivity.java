/*
 * Shows where one article, identified by the GTIN in the launching intent, is in stock: at the
 * selected site and at nearby stores. onCreate adds the article and local-stock fragments.
 * checkPlayServices then puts either MapFragment or StaticMapFragment in the remote-stock slot and
 * calls loadLocations. The request runs on an io thread. On the main thread its result fills
 * currentStores and nearbyStores, feeds the local-stock fragment, the store list adapter and the
 * map slot, selects the first nearby store and sets the outdated flag. Row clicks and marker
 * clicks meet in selectedId, through onClickedStore and selectStore.
 */
package com.galneto.retail.dravavex.availability;

import app.expectedstock2.ExpectedStockChecker;
import app.location.LocationProvider;
import app.permission.PermissionActivity;
import app.playservices.PlayServices;
import app.resources.ActionIcons;
import app.resources.ResourceIds2;
import app.settings2.SettingsModule;
import app.scanner.ValueLabelSearch;
import ui.sticky.TopDividerItemDecoration;
import client.ApiClient;
import io.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galneto.retail.domain.settings.model.Settings;
import com.google.android.gms.common.GoogleApiAvailability;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.article.ArticleImageActivity;
import com.galneto.retail.dravavex.databinding.ActivityAvailabilitySizeBinding;
import com.galneto.retail.dravavex.domain.model.AvailableGtinLocation;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStoreComparator;
import com.galneto.retail.dravavex.domain.model.LocationAddress;
import com.galneto.retail.dravavex.domain.model.Site;
import com.galneto.retail.dravavex.search.load.LoadActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AvailabilitySizeActivity extends PermissionActivity implements
        ArticleFragment.ArticleImageListener,
        MapFragment.MapCallbacks,
        AvailabilityStoreStockAdapter.AvailabilityStoreStockAdapterContract {
    /**
     * Request code given to the Play services error dialog; onActivityResult matches it to run the
     * check again.
     */
    private static final int PLAY_SERVICES = 9001;

    private final AvailableNearbyStoreComparator storeComparator = new AvailableNearbyStoreComparator();
    private final CompositeSubscription disposables = new CompositeSubscription();
    private ExpectedStockChecker stockChecker;
    private ActivityAvailabilitySizeBinding binding;
    /**
     * Stores at the selected site, with addresses copied from the site; they are passed to the
     * interactive map with nearbyStores.
     */
    private final List<AvailableNearbyStore> currentStores = new ArrayList<>(24);
    /**
     * All nearby stores, sorted by storeComparator; the map slot gets this whole list, while the
     * adapter gets only what StoreFilters keeps.
     */
    private final List<AvailableNearbyStore> nearbyStores = new ArrayList<>(24);
    private AvailabilityStoreStockAdapter adapter;
    private boolean isStockFresh = false;
    /**
     * Location of the store selected last. It starts as the site id in loadLocations and is handed
     * to the interactive map.
     */
    private String selectedId;
    private String gtin;
    /**
     * Lets the error dialog show at most once per activity instance, so the recheck in
     * onActivityResult falls back to the static map instead of reopening it.
     */
    private boolean playServicesDialogShown = false;

    private void checkPlayServices() {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        // Play services are checked first by result code, then by PlayServices, then by the
        // settings flag in showMapFragment; any failed step leads to showStaticMap.
        int code = googleApi.isGooglePlayServicesAvailable(this);
        // 0: Play services available, 9: installed Play services are invalid
        if (code == 0) {
            PlayServices services = new PlayServices(this);
            if (services.isAvailable()) {
                showMapFragment();
            } else {
                showStaticMap();
            }
        } else {
            // Example: a resolvable code other than 9 on the first check opens the dialog. The
            // same code on a later check, or any non-resolvable code, goes straight to the static
            // map.
            if (googleApi.isUserResolvableError(code) && code != 9 && !playServicesDialogShown) {
                playServicesDialogShown = true;
                // Cancelling the dialog falls back to the static map. A completed resolution comes
                // back through onActivityResult with PLAY_SERVICES instead.
                final Dialog dialog = googleApi.getErrorDialog(this, code, PLAY_SERVICES, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        showStaticMap();
                    }
                });
                dialog.show();
            } else {
                showStaticMap();
            }
        }
    }

    /**
     * The timestamp starts at now and drops to the oldest lastUpdated among the stores. Example:
     * stores updated at 09:30 and 11:00, now 12:00, gives 09:30. The result drives setShowOutdated
     * and is passed on by openInteractiveMap.
     */
    private void updateStock(AvailableGtinLocation result) {
        Date date = new Date();
        updateDateFromStores(date, result.currentLocations);
        updateDateFromStores(date, result.nearbyStores);
        // stockChecker is assigned after checkPlayServices in onCreate. It is already set here
        // because this runs from a result delivered on the main thread.
        isStockFresh = stockChecker.isOutdated(date.getTime());
        binding.setShowOutdated(isStockFresh);
    }

    /**
     * The GTIN extra key is the same literal that onCreate reads back.
     */
    public static Intent createIntent(String gtin, Context context) {
        Intent intent = new Intent(context, AvailabilitySizeActivity.class);
        intent.putExtra("extra_gtin", gtin);
        return intent;
    }

    private void loadLocations() {
        // The site is read once; its id becomes selectedId until a nearby store is selected, so
        // opening the map before any result arrives passes the site id.
        final Site site = LocationProvider.getInstance().createRepository().getSelectedSite();
        selectedId = site.id;
        Observable<AvailableGtinLocation> gtinLocations = ApiClient.getDefaultInstance().getDevicesApi().getAvailableGtinLocations(gtin, site.id);
        // Both steps touch views (the store list fragment and the adapter), so both run on the main
        // thread; only the request runs on io.
        disposables.add(gtinLocations.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<AvailableGtinLocation>() {
            @Override
            public void call(AvailableGtinLocation result) {
                // Current locations are appended to, not swapped into, currentStores; each is
                // given the site's own address so the maps can place it.
                currentStores.addAll(result.currentLocations);
                for (AvailableNearbyStore store : currentStores) {
                    fillStoreAddress(store, site.address);
                }
                // The local-stock slot holds the fragment added in onCreate, cast to
                // AvailabilityStoreStockListener; it is null once the error handler has removed
                // it.
                AvailabilityStoreStockListener callback = (AvailabilityStoreStockListener) getSupportFragmentManager().findFragmentById(R.id.fragment_availibility_local_stock);
                if (callback != null) {
                    callback.setStock(currentStores, site);
                }
                nearbyStores.addAll(result.nearbyStores);
                // Sorting happens before filtering, so the adapter receives stores already in
                // comparator order. The same sorted list later goes to the map slot in the
                // subscribe step.
                Collections.sort(nearbyStores, storeComparator);
                List sorted = StoreFilters.filterNearby(nearbyStores);
                adapter.appendStores(StoreFilters.limitToFive(sorted));
            }
        }).subscribe(new Action1<AvailableGtinLocation>() {
                    @Override
                    public void call(AvailableGtinLocation result) {
                        // This slot holds whichever of MapFragment or StaticMapFragment the last
                        // replace put there; both implement StoreListCallback.
                        StoreListCallback callback = (StoreListCallback) getSupportFragmentManager().findFragmentById(R.id.fragment_availibility_remote_stock);
                        if (callback != null) {
                            callback.showStores(nearbyStores, site);
                        }
                        // With no nearby stores nothing is selected, and the map button keeps the
                        // false set in onCreate. The map button shows only with the interactive map.
                        if (!nearbyStores.isEmpty()) {
                            // The first store in sorted order becomes the selection and is
                            // highlighted in the adapter; MapFragment does the same on its own
                            // from its showStores.
                            selectStore(nearbyStores.get(0).location);
                            binding.setShowAll(callback instanceof MapFragment);
                        }
                        // Loading ends only on success; the error path shows the error state
                        // instead.
                        binding.setLoading(false);
                        updateStock(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure both stock fragments are removed together, but only when both
                        // are still attached.
                        Logger.error(throwable, "Failed to retrieve and process available stock");
                        binding.setShowLoadingError(true);
                        Fragment storeList = getSupportFragmentManager().findFragmentById(R.id.fragment_availibility_local_stock);
                        Fragment stockFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_availibility_remote_stock);
                        if (storeList != null && stockFragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(storeList)
                                    .remove(stockFragment)
                                    .commit();
                        }
                    }
                }));
    }

    /**
     * Site coordinates are doubles but LocationAddress stores text, so they are converted here.
     * For example, latitude 12.5 becomes "12.5", which the map fragments parse back into numbers.
     */
    private void fillStoreAddress(AvailableNearbyStore store, Site.Address siteAddress) {
        store.address = new LocationAddress();
        store.address.latitude = Double.toString(siteAddress.latitude);
        store.address.longitude = Double.toString(siteAddress.longitude);
        store.address.addressLine1 = siteAddress.address;
        store.address.city = siteAddress.city;
        store.address.countryCode = siteAddress.countryCode;
        store.address.postalCode = siteAddress.zipcode;
    }

    /**
     * Mutates date in place, so the two calls in updateStock share one running minimum. Stores
     * without lastUpdated are skipped, and a date later than the current value never raises it, so
     * with no dated stores it stays at now.
     */
    private void updateDateFromStores(Date date, List<AvailableNearbyStore> stores) {
        for (AvailableNearbyStore store : stores) {
            Date storeDate = store.lastUpdated;
            if (storeDate != null && date.after(storeDate)) {
                date.setTime(store.lastUpdated.getTime());
            }
        }
    }

    private static boolean hasReadySim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // False when the device has no telephony service or the SIM is not ready, so a phone tap
        // then does nothing.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private void showMapFragment() {
        // The settings flag can still force the static map even when Play services pass both
        // checks.
        Boolean isPlayEnabled = (Boolean) SettingsModule.createSettingsRepository(this)
                .get(Settings.IsGooglePlayServicesEnabled.INSTANCE);
        if (isPlayEnabled) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_availibility_remote_stock, new MapFragment())
                    .commit();
            // The store list is clickable only with the interactive map, since onClickedStore only
            // has a map to move when MapFragment is present.
            binding.recyclerViewAvailabilityList.setClickable(true);
            loadLocations();
        } else {
            showStaticMap();
        }
    }

    private void showStaticMap() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_availibility_remote_stock, new StaticMapFragment())
                .commit();
        binding.recyclerViewAvailabilityList.setClickable(false);
        loadLocations();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, for example "tel:" followed by the
     * phone text; it does not place the call.
     */
    static void dialPhone(Activity context, String phone) {
        if (hasReadySim(context)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(String.format(Locale.US, "tel:%s", phone)));
            context.startActivity(intent);
        }
    }

    @Override
    public void showArticleImage() {
        ArticleImageActivity.start(this, getString(ResourceIds2.articleImageTitle), gtin);
    }

    @Override
    public void callStore(String phone) {
        // Checks the SIM here and again in dialPhone; both must pass for the dialer to open.
        if (hasReadySim(this)) {
            dialPhone(this, phone);
        }
    }

    @Override
    public void onClickedStorePhone(String phone) {
        callStore(phone);
    }

    @Override
    public void onClickedStore(String location) {
        // The selection is recorded even with the static map; only MapFragment is asked to pan to
        // it.
        selectedId = location;
        Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_availibility_remote_stock);
        if (mapFragment instanceof MapFragment) {
            ((MapFragment) mapFragment).select(location);
        }
    }

    @Override
    public void selectStore(String storeAddress) {
        // Called from MapFragment when a marker is tapped. The site marker's tag is the site id,
        // which selects no store row.
        selectedId = storeAddress;
        adapter.selectLocation(storeAddress);
    }

    @Override
    public void openInteractiveMap() {
        // Hands over both store lists, the current selection, the stock flag and the GTIN.
        AvailabilityInteractiveMapActivity.launch(
                this,
                currentStores,
                nearbyStores,
                selectedId,
                isStockFresh,
                gtin
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Play services request code is handled; any other result is left to the
        // superclass.
        switch (requestCode) {
            case PLAY_SERVICES: {
                checkPlayServices();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AvailabilityStoreStockAdapter(this, this);
        // binding must be set before checkPlayServices, because showMapFragment and showStaticMap
        // touch the recycler view right away. The adapter is created first because loadLocations
        // feeds it.
        binding = (ActivityAvailabilitySizeBinding) DataBindingUtil.setContentView(this, R.layout.activity_availability_size);
        binding.setLoading(true);
        binding.setShowAll(false);
        // The same key is written into the ArticleFragment arguments below, which ArticleFragment
        // reads as its own EXTRA_GTIN.
        gtin = getIntent().getStringExtra("extra_gtin");
        // After recreation the fragments are not added again, but checkPlayServices still runs,
        // so locations are reloaded.
        if (savedInstanceState == null) {
            Fragment article = new ArticleFragment();
            Bundle args = new Bundle();
            args.putString("extra_gtin", gtin);
            article.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_availibility_article_information, article)
                    .replace(R.id.fragment_availibility_local_stock, new AvailabilityThisStoreStockFragment())
                    .commit();
        }
        checkPlayServices();
        stockChecker = new ExpectedStockChecker(SettingsModule.createSettingsRepository(this));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes a pending location request, so its callbacks never reach this destroyed
        // activity's views.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the layout manager, adapter, animator and callbacks are set
        // again each time the activity returns to the foreground.
        binding.recyclerViewAvailabilityList.setLayoutManager(new LinearLayoutManager(this));
        TopDividerItemDecoration decoration = new TopDividerItemDecoration(
                ResourcesCompat.getDrawable(getResources(), ActionIcons.divider, null)
        );
        // The count check keeps repeated onStart calls from stacking a second divider on the same
        // list.
        if (binding.recyclerViewAvailabilityList.getItemDecorationCount() == 0) {
            binding.recyclerViewAvailabilityList.addItemDecoration(decoration);
        }
        binding.recyclerViewAvailabilityList.setNestedScrollingEnabled(false);
        binding.recyclerViewAvailabilityList.setAdapter(adapter);
        SimpleItemAnimator animator = new DefaultItemAnimator();
        // Change animations are off, so a row that changes, such as a new selection, updates in
        // place without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        binding.recyclerViewAvailabilityList.setItemAnimator(animator);
        binding.setSearchCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new GTIN search for the same article.
                startActivity(LoadActivity.createIntent(new ValueLabelSearch.Gtin(gtin), AvailabilitySizeActivity.this));
            }
        });
        binding.setMapCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInteractiveMap();
            }
        });
    }
}
