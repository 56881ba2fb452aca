/*
 * Shows the stock for one GTIN per store, both as map markers and as an adapter-backed list,
 * starting from store lists passed as JSON in the launch intent and loading more as the camera
 * moves. onCreate prepares the adapter, the own-store entry and the reference location, then
 * requests the map. onMapReady places the own store and then the nearby stores, opens the initial
 * selection, and only then installs the marker and camera listeners. Stores and markers live in
 * two maps keyed by location id; these only grow, so each later batch adds just the stores not yet
 * seen. Address search geocodes off the main thread, and a settled camera can schedule a delayed
 * stock request whose results feed the same maps.
 */
package com.galneto.retail.dravavex.availability;

import app.permission.PermissionActivity;
import client.ApiClient;
import core.R;
import app.databinding.SearchBinding;
import ui.sticky.TopDividerItemDecoration;
import app.geo.SphericalDistance;
import io.Logger;
import app.location.LocationProvider;
import serialization.GsonHolder;
import app.site.SiteSelectionManager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galneto.retail.dravavex.domain.model.AvailableGtinLocation;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.LocationAddress;
import com.galneto.retail.dravavex.domain.model.Site;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AvailabilityInteractiveMapActivity extends PermissionActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, AvailabilityStoreStockAdapter.AvailabilityStoreStockAdapterContract {
    private SearchBinding binding;
    private GoogleMap map;
    private Geocoder geocoder;
    private AvailabilityStoreStockAdapter storeAdapter;
    /**
     * Reference point for the store distances in showStores and the second point of the bounds
     * built in onClickedStore. It is set from SiteSelectionManager in onCreate.
     */
    private LatLng currentLocation;
    private AvailableNearbyStore ownStore;
    /**
     * Camera position from which stock was last loaded, set in onMapReady and whenever
     * onCameraIdle starts a reload; each idle event compares against it.
     */
    private CameraPosition cameraPosition;
    private final Gson jsonParser = GsonHolder.Companion.getInstance().getGson();
    /**
     * Holds at most one pending stock reload, because onCameraIdle clears it before adding one.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Each submit clears this, so a slower earlier lookup cannot move the camera after a newer
     * one.
     */
    private final CompositeSubscription searchSubscriptions = new CompositeSubscription();
    /**
     * Maps a location id to the AvailableNearbyStore of each placed marker. Nothing removes
     * entries, which is what lets repeated batches skip known stores.
     */
    private final Map storesByLocation = new HashMap(64);
    /**
     * Maps a location id to its Marker, filled alongside storesByLocation. Each marker's tag holds
     * the same id, so a tapped marker maps back to its store.
     */
    private final Map markersByLocation = new HashMap(64);

    static Geocoder geocoderOf(AvailabilityInteractiveMapActivity availabilityInteractiveMapActivity) {
        return availabilityInteractiveMapActivity.geocoder;
    }

    static GoogleMap mapOf(AvailabilityInteractiveMapActivity availabilityInteractiveMapActivity) {
        return availabilityInteractiveMapActivity.map;
    }

    static CompositeSubscription searchSubscriptionsOf(AvailabilityInteractiveMapActivity availabilityInteractiveMapActivity) {
        return availabilityInteractiveMapActivity.searchSubscriptions;
    }

    static AvailabilityStoreStockAdapter storeAdapterOf(AvailabilityInteractiveMapActivity availabilityInteractiveMapActivity) {
        return availabilityInteractiveMapActivity.storeAdapter;
    }

    static SearchBinding bindingOf(AvailabilityInteractiveMapActivity availabilityInteractiveMapActivity) {
        return availabilityInteractiveMapActivity.binding;
    }

    static void showStoresOn(AvailabilityInteractiveMapActivity availabilityInteractiveMapActivity, List list) {
        availabilityInteractiveMapActivity.showStores(list);
    }

    /**
     * Stores that are already shown are skipped, so reloads from onCameraIdle never duplicate a marker. The
     * existing entry keeps its old data and marker.
     */
    private void addStoreMarker(AvailableNearbyStore availableNearbyStore, BitmapDescriptor icon) {
        if (this.storesByLocation.containsKey(availableNearbyStore.location)) {
            return;
        }
        this.storesByLocation.put(availableNearbyStore.location, availableNearbyStore);
        Marker marker = this.map.addMarker(buildMarkerOptions(availableNearbyStore, icon));
        marker.setTag(availableNearbyStore.location);
        this.markersByLocation.put(availableNearbyStore.location, marker);
    }

    /**
     * Quantity starts at 0 and is summed in onMapReady from the current-store extra. Distance is 0 because
     * this is the reference site.
     */
    private AvailableNearbyStore buildCurrentStore() {
        // Position comes from the LocationProvider repository's selected site. Coordinates are
        // kept as strings, and buildMarkerOptions and onClickedStore parse them back.
        Site site = LocationProvider.getInstance().createRepository().getSelectedSite();
        AvailableNearbyStore availableNearbyStore = new AvailableNearbyStore();
        availableNearbyStore.location = site.id;
        availableNearbyStore.address = new LocationAddress();
        availableNearbyStore.address.latitude = String.valueOf(site.address.latitude);
        availableNearbyStore.address.longitude = String.valueOf(site.address.longitude);
        availableNearbyStore.distance = 0;
        availableNearbyStore.name = site.name;
        return availableNearbyStore;
    }

    private MarkerOptions buildMarkerOptions(AvailableNearbyStore availableNearbyStore, BitmapDescriptor icon) {
        String stockText;
        // A quantity of exactly 0 shows the no-stock text. Any other value picks the
        // stock_quantity plural, with the quantity cast to int as both the count and the argument,
        // so a quantity of 3 formats the count 3.
        if (availableNearbyStore.quantity == 0) {
            stockText = getString(R.string.no_stock);
        } else {
            Resources resources = getResources();
            int pluralId = R.plurals.stock_quantity;
            stockText = resources.getQuantityString(pluralId, (int) availableNearbyStore.quantity, Integer.valueOf((int) availableNearbyStore.quantity));
        }
        return new MarkerOptions().position(new LatLng(Double.valueOf(availableNearbyStore.address.latitude).doubleValue(), Double.valueOf(availableNearbyStore.address.longitude).doubleValue())).title(availableNearbyStore.name).snippet(stockText).icon(icon);
    }

    private List readStoreList(String extraKey) {
        // The anonymous TypeToken carries the generic element type, so Gson builds
        // AvailableNearbyStore objects rather than maps.
        return (List) this.jsonParser.fromJson(getIntent().getStringExtra(extraKey), new TypeToken<List<AvailableNearbyStore>>() {
        }.getType());
    }

    private void showStores(List list) {
        // Location.distanceBetween writes the distance in metres to results[0] and the initial
        // bearing to the second slot.
        float[] results = new float[2];
        List added = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AvailableNearbyStore availableNearbyStore = (AvailableNearbyStore) it.next();
            // Checked before addStoreMarker, which inserts the key. In the other order every store
            // would look already known and none would reach the adapter.
            if (!this.storesByLocation.containsKey(availableNearbyStore.location)) {
                added.add(availableNearbyStore);
            }
            // Marker hue is 145 with stock and 7 without; for a known location addStoreMarker
            // ignores it.
            addStoreMarker(availableNearbyStore, BitmapDescriptorFactory.defaultMarker((float) (availableNearbyStore.quantity > 0 ? 145.0d : 7.0d)));
            LatLng latLng = this.currentLocation;
            // Distance is set after the marker is built. For a location stored by an earlier
            // batch, it lands only on this incoming object, not on the stored entry. Example:
            // 1234.6 m rounds to 1235.
            Location.distanceBetween(latLng.latitude, latLng.longitude, Double.parseDouble(availableNearbyStore.address.latitude), Double.parseDouble(availableNearbyStore.address.longitude), results);
            availableNearbyStore.distance = Math.round(results[0]);
        }
        // Only stores new in this batch are passed to the adapter. Markers from earlier batches stay, because
        // nothing ever removes them.
        this.storeAdapter.appendStores(added);
        this.binding.list.setAdapter(this.storeAdapter);
    }

    /**
     * currentStores becomes the current-store extra and nearbyStores the nearby-stores extra.
     * selectedLocation is the location id selected at start, and gtin is the GTIN used for reloads.
     */
    static void launch(Activity activity, List currentStores, List nearbyStores, String selectedLocation, boolean outdatedStock, String gtin) {
        Intent intent = new Intent(activity, AvailabilityInteractiveMapActivity.class);
        Gson parser = GsonHolder.Companion.getInstance().getGson();
        // Extra keys written here must match those read in onMapReady, onStart and onCameraIdle;
        // readStoreList parses these JSON lists back.
        String nearbyJson = parser.toJson(nearbyStores);
        String currentJson = parser.toJson(currentStores);
        intent.putExtra("extra_nearby_stores", nearbyJson);
        intent.putExtra("extra_outdated_stock", outdatedStock);
        intent.putExtra("extra_current_store", currentJson);
        intent.putExtra("extra_selected_store", selectedLocation);
        intent.putExtra("extra_gtin", gtin);
        activity.startActivity(intent);
    }

    @Override
    public void onClickedStorePhone(String phone) {
        AvailabilitySizeActivity.dialPhone(this, phone);
    }

    @Override
    public void onClickedStore(String location) {
        // This does nothing until the map is ready. onMapReady calls it again with the initial selection.
        if (this.map == null) {
            return;
        }
        // Closes any search in progress: clears the active flag, the focus and the query text
        // without submitting it.
        this.binding.setSearchActive(false);
        this.binding.searchView.clearFocus();
        this.binding.searchView.setQuery("", false);
        // Bounds always include the reference location and the chosen store, so both fit on screen
        // with 100 px padding during a 500 ms animation.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(this.currentLocation);
        // location must be a key of both storesByLocation and markersByLocation, since the store
        // and the marker are used without a null check.
        AvailableNearbyStore availableNearbyStore = (AvailableNearbyStore) this.storesByLocation.get(location);
        builder.include(new LatLng(Double.valueOf(availableNearbyStore.address.latitude).doubleValue(), Double.valueOf(availableNearbyStore.address.longitude).doubleValue()));
        final Marker marker = (Marker) this.markersByLocation.get(location);
        this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100), 500, new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                // Runs only when the animation completes; a cancelled animation leaves the info
                // window closed.
                marker.showInfoWindow();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Padding is left 50, top 200, right 50 and bottom 0 pixels.
        googleMap.setPadding(50, 200, 50, 0);
        // All current-store entries are summed before the marker is built, because its snippet is
        // fixed then; entries of 2 and 3 give 5.
        for (AvailableNearbyStore availableNearbyStore : (List<AvailableNearbyStore>) readStoreList("extra_current_store")) {
            this.ownStore.quantity += availableNearbyStore.quantity;
        }
        // Added before the nearby stores, so a nearby entry with the own location id is skipped
        // and the own-store total stays.
        addStoreMarker(this.ownStore, BitmapDescriptorFactory.defaultMarker(197.0f));
        showStores(readStoreList("extra_nearby_stores"));
        String selectedLocation = getIntent().getStringExtra("extra_selected_store");
        this.storeAdapter.selectLocation(selectedLocation);
        onClickedStore(selectedLocation);
        // Taken before the listeners are set, because onCameraIdle reads cameraPosition and would
        // fail if it fired while this was still null.
        this.cameraPosition = this.map.getCameraPosition();
        this.map.setOnMarkerClickListener(this);
        this.map.setOnCameraIdleListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int position = this.storeAdapter.selectLocation((String) marker.getTag());
        // Both branches return false, so the map still does its default marker handling; a tag not
        // found in the list just skips scrolling.
        if (position == -1) {
            return false;
        }
        this.binding.list.smoothScrollToPosition(position);
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.storeAdapter = new AvailabilityStoreStockAdapter(this, this);
        this.binding = (SearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_availability_map);
        // ownStore must exist before onMapReady runs, because onMapReady adds to its quantity.
        this.ownStore = buildCurrentStore();
        this.geocoder = new Geocoder(this, Locale.getDefault());
        Site site = new SiteSelectionManager(this).getSelectedSite();
        // Distances and bounds use this SiteSelectionManager site, while the own-store marker uses
        // the LocationProvider site from buildCurrentStore.
        this.currentLocation = new LatLng(site.address.latitude, site.address.longitude);
        this.binding.list.addItemDecoration(new TopDividerItemDecoration(ResourcesCompat.getDrawable(getResources(), R.drawable.list_divider, null)));
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the map fragment onMapReady never runs and map stays null, so onClickedStore
        // returns early and no camera listener is set.
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the flag, the layout manager and the query listener are set
        // again each time.
        boolean outdatedStock = getIntent().getBooleanExtra("extra_outdated_stock", false);
        this.binding.setOutdatedStock(outdatedStock);
        this.binding.list.setLayoutManager(new LinearLayoutManager(this));
        this.binding.list.setNestedScrollingEnabled(false);
        this.binding.list.setClickable(true);
        this.binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the text turns the search-active flag off; other text changes leave it
                // as it is.
                if (TextUtils.isEmpty(query)) {
                    AvailabilityInteractiveMapActivity.bindingOf(AvailabilityInteractiveMapActivity.this).setSearchActive(false);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(final String query) {
                AvailabilityInteractiveMapActivity.searchSubscriptionsOf(AvailabilityInteractiveMapActivity.this).clear();
                AvailabilityInteractiveMapActivity.searchSubscriptionsOf(AvailabilityInteractiveMapActivity.this).add(Observable.defer(new Func0<Observable<List<Address>>>() {
                    @Override
                    public Observable<List<Address>> call() {
                        try {
                            // Deferred so that the blocking geocoder call runs on the IO scheduler
                            // at subscription. At most one address is requested, and an
                            // IOException becomes an error event.
                            return Observable.just(AvailabilityInteractiveMapActivity.geocoderOf(AvailabilityInteractiveMapActivity.this).getFromLocationName(query, 1));
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> list) {
                        AvailabilityInteractiveMapActivity.storeAdapterOf(AvailabilityInteractiveMapActivity.this).clearSelection();
                        // The selection is cleared for any result. A match zooms to level 12 and
                        // turns the search flag off, while an empty list turns it on, as the error
                        // handler below does.
                        if (!list.isEmpty()) {
                            Address address = (Address) list.get(0);
                            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                            AvailabilityInteractiveMapActivity.mapOf(AvailabilityInteractiveMapActivity.this).animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
                            AvailabilityInteractiveMapActivity.bindingOf(AvailabilityInteractiveMapActivity.this).searchView.clearFocus();
                            AvailabilityInteractiveMapActivity.bindingOf(AvailabilityInteractiveMapActivity.this).setSearchActive(false);
                            return;
                        }
                        AvailabilityInteractiveMapActivity.bindingOf(AvailabilityInteractiveMapActivity.this).setSearchActive(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        AvailabilityInteractiveMapActivity.bindingOf(AvailabilityInteractiveMapActivity.this).setSearchActive(true);
                    }
                }));
                return true;
            }
        });
    }

    @Override
    protected void onStop() {
        // clear unsubscribes but keeps both composites usable, so onCameraIdle and new searches
        // can add to them after a restart.
        this.subscriptions.clear();
        this.searchSubscriptions.clear();
        super.onStop();
    }

    @Override
    public void onCameraIdle() {
        // Cancels any reload still waiting on its timer, so idle events less than 2 seconds apart
        // keep only the last one.
        this.subscriptions.clear();
        CameraPosition position = this.map.getCameraPosition();
        LatLng target = position.target;
        float[] results = new float[2];
        LatLng previousTarget = this.cameraPosition.target;
        // The distance in metres between the last load's target and the new target goes to
        // results[0].
        Location.distanceBetween(previousTarget.latitude, previousTarget.longitude, target.latitude, target.longitude, results);
        float delta = Math.abs(this.cameraPosition.zoom - position.zoom);
        // Metres from the far-left corner of the visible region to the centre, used both as a
        // measure of the visible area and as the request radius.
        double distance = SphericalDistance.distanceMeters(this.map.getProjection().getVisibleRegion().farLeft, this.map.getCameraPosition().target);
        // Reload the nearby stock once the camera moved far enough, or changed while showing a wide area.
        if (results[0] > 25000.0f || (distance > 50000.0d && delta > 0.25f)) {
            // The baseline moves when the reload is scheduled, so it stays moved even if the
            // request is later cancelled or fails.
            this.cameraPosition = position;
            final String gtin = getIntent().getStringExtra("extra_gtin");
            // The radius is passed as whole metres, truncated by intValue, and flatMap subscribes
            // to this request only after the 2-second timer fires.
            final Observable<AvailableGtinLocation> request = ApiClient.getInstance().getDevicesApi().getNearbyAvailability(gtin, target.latitude, target.longitude, Double.valueOf(distance).intValue());
            this.subscriptions.add(Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<AvailableGtinLocation>>() {
                @Override
                public Observable<AvailableGtinLocation> call(Long tick) {
                    return request;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AvailableGtinLocation>() {
                @Override
                public void call(AvailableGtinLocation availableGtinLocation) {
                    // Results merge through showStores, so only locations not yet shown add
                    // markers and list rows.
                    AvailabilityInteractiveMapActivity.showStoresOn(AvailabilityInteractiveMapActivity.this, availableGtinLocation.nearbyStores);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // Failures are only logged; the markers and the list keep their current
                    // contents.
                    Logger.log(error, "Failed to retrieve and process additional stock");
                }
            }));
        }
    }
}
