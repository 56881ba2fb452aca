/*
 * Draws the selected site and the stores passed to showStores as markers on a Google map with
 * gestures disabled, and pans to a chosen store. The map arrives asynchronously from a child
 * SupportMapFragment. showStores can run before it does, so stores are kept in storesByLocation
 * and onMapReady draws them once the map exists. Each marker's tag holds its location key, which a
 * tap sends back to the activity through MapCallbacks.selectStore. The host activity must
 * implement MapCallbacks.
 */
package com.galneto.retail.dravavex.availability;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockThree;
import app.site.SiteSelectionManager;
import lookup.ViewModelLookup;
import io.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityOtherStoresInteractiveBinding;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapFragment extends Fragment implements
        StoreListCallback,
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {
    private static final LatLngBounds EMPTY_BOUNDS = new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Keyed by store location. A repeated location replaces the earlier store, and entries are
     * never removed, so later showStores calls add to what is already drawn.
     */
    private final Map<String, AvailableNearbyStore> storesByLocation = new HashMap<>(64);
    /**
     * Rebuilt by each refreshMarkers; it also holds the site marker under the site id.
     */
    private final Map<String, Marker> markersByLocation = new HashMap<>(64);
    private final LatLngBounds initialBounds = MapFragment.EMPTY_BOUNDS;
    private FragmentAvailabilityOtherStoresInteractiveBinding binding;
    private GoogleMap map;
    private LatLng siteLatLng;
    private Site site;

    private void addMarker(MarkerOptions options, String location) {
        Marker marker = map.addMarker(options);
        // The tag carries the location key back in onMarkerClick.
        marker.setTag(location);
        markersByLocation.put(location, marker);
    }

    private MapCallbacks getListener() {
        return (MapCallbacks) getActivity();
    }

    private MarkerOptions buildMarkerOptions(AvailableNearbyStore store, BitmapDescriptor icon) {
        final String stock;
        // Zero stock uses the fixed no-stock text. Otherwise the plural resource gets the quantity
        // both as count and as argument, so a quantity of 3 picks the form for 3 and inserts 3.
        if (store.quantity == 0) {
            stock = getString(ResourceIds2.noStock);
        } else {
            stock = getResources().getQuantityString(ResourceIdsBlockThree.stockPlural
                            , store.quantity
                            , store.quantity
            );
        }
        // Store coordinates are held as text and parsed here; a null or non-numeric value makes
        // parseDouble throw.
        final LatLng latLng = new LatLng(Double.parseDouble(store.address.latitude),
                Double.parseDouble(store.address.longitude));
        boundsBuilder.include(latLng);
        return new MarkerOptions()
                .position(latLng)
                .title(store.name)
                .snippet(stock)
                .icon(icon);
    }

    private void refreshMarkers(String selectedLocation) {
        binding.setLoading(false);
        // Old markers are removed first, so repeated refreshes never leave duplicate markers on
        // the map.
        for (Marker oldMarker : markersByLocation.values()) {
            oldMarker.remove();
        }
        markersByLocation.clear();
        for (AvailableNearbyStore store : storesByLocation.values()) {
            // Marker hue: green when in stock, red otherwise
            float hue = store.quantity > 0 ? 145.0F : 7.0F;
            addMarker(buildMarkerOptions(store, BitmapDescriptorFactory.defaultMarker(hue)), store.location);
        }
        // The site marker is added last with its own hue and tagged with the site id.
        addMarker(new MarkerOptions()
                        .position(siteLatLng)
                        .title(site.name)
                        .icon(BitmapDescriptorFactory.defaultMarker(197.0F)),
                site.id
        );
        // When the key matches no store, as with the site id from onMapReady, select does nothing
        // and the camera stays where it was.
        select(selectedLocation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelLookup.check(getActivity(), MapCallbacks.class);
        final SiteSelectionManager siteSelectionManager = new SiteSelectionManager(getContext());
        site = siteSelectionManager.getSelectedSite();
        // The site comes from SiteSelectionManager; the site argument of showStores is not used.
        siteLatLng = new LatLng(site.address.latitude, site.address.longitude);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAvailabilityOtherStoresInteractiveBinding.inflate(inflater, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ResourceIds.mapFragment);
        // Without the child map fragment the map stays null, and showStores only logs a warning.
        if (mapFragment != null) mapFragment.getMapAsync(this);
        return binding.getRoot();
    }

    @Override
    public void showStores(List stores, Site site) {
        for (AvailableNearbyStore store : (List<AvailableNearbyStore>) stores) {
            storesByLocation.put(store.location, store);
        }
        if (map == null) {
            Logger.warn("Map not loaded at time of setting stock");
        } else {
            // The first store in the caller's order is selected; an empty list selects the site
            // id, which moves nothing.
            refreshMarkers(stores.isEmpty() ? this.site.id : ((AvailableNearbyStore) stores.get(0)).location);
        }
    }

    public void callStore(String phone) {
        getListener().callStore(phone);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner stays up until at least one store has arrived.
        binding.setLoading(storesByLocation.isEmpty());
        binding.setCallback(getListener());
    }

    public void select(String location) {
        if (map == null) return;
        // This local builder shadows the field, so the bounds cover only the site and the selected
        // store; an unknown location leaves the camera alone.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(siteLatLng);
        if (storesByLocation.containsKey(location)) {
            AvailableNearbyStore store = (AvailableNearbyStore) storesByLocation.get(location);
            boundsBuilder.include(new LatLng(
                            Double.valueOf(store.address.latitude),
                            Double.valueOf(store.address.longitude)
                    )
            );
            final Marker marker = markersByLocation.get(location);
            final int PADDING = 100;
            final int AFTER_PAN_DELAY = 200;
            // A 100 px padding keeps both points off the edges. The info window opens only when
            // the 200 ms pan finishes; a cancelled pan shows none.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), PADDING), AFTER_PAN_DELAY, new GoogleMap.CancelableCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFinish() {
                    marker.showInfoWindow();
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setPadding(50, 200, 50, 0);
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMarkerClickListener(this);
        // Starts at zoom 12 on the site, before any markers exist.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(siteLatLng, 12));
        refreshMarkers(site.id);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final String location = (String) marker.getTag();
        getListener().selectStore(location);
        // Returning false keeps the map's default marker-click behaviour in addition to notifying
        // the activity.
        return false;
    }

    public interface MapCallbacks {
        void callStore(String phone);

        void selectStore(String storeAddress);

        void openInteractiveMap();
    }
}
