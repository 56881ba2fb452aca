package com.galneto.retail.dravavex.availability;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockThree;
import app.databinding.AvailabilityItemBinding3;
import app.site.SiteSelectionManager;
import lookup.ViewModelLookup;
import io.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interactive map with one marker per store and one for the selected site. The host must implement
 * MapCallbacks.
 */
public class MapFragment extends Fragment implements
        StoreListCallback,
        a4.e_2,
        a4.c_2.c_3,
        StoreListAdapter.StoreActionListener {
    private static final LatLngBounds EMPTY_BOUNDS = new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
    /**
     * Collects every store marker position across all refreshes. select builds its own bounds
     * instead.
     */
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Keyed by store.location, so a later store with the same location replaces an earlier one.
     * The site marker sits in markersByLocation under site.id.
     */
    private final Map<String, AvailableNearbyStore> storesByLocation = new HashMap<>(64);
    private final Map<String, c4.d_2> markersByLocation = new HashMap<>(64);
    private final LatLngBounds initialBounds = MapFragment.EMPTY_BOUNDS;
    private AvailabilityItemBinding3 binding;
    private a4.c_2 map;
    private LatLng siteLatLng;
    private Site site;

    private void addMarker(c4.e_2 options, String location) {
        // markersByLocation is how select finds the marker for a location.
        c4.d_2 marker = map.a(options);
        marker.b(location);
        markersByLocation.put(location, marker);
    }

    private MapCallbacks getListener() {
        return (MapCallbacks) m1();
    }

    /**
     * Quantity 0 uses the no-stock text. Otherwise the plural resource gets the quantity as both
     * count and argument, e.g. 3 picks the form for 3 and inserts "3". Non-numeric coordinate text
     * throws NumberFormatException.
     */
    private c4.e_2 buildMarkerOptions(AvailableNearbyStore store, c4.b_2 icon) {
        final String stock;
        if (store.quantity == 0) {
            stock = V1(ResourceIds2.noStock);
        } else {
            stock = P1().getQuantityString(ResourceIdsBlockThree.stockPlural
                            , store.quantity
                            , store.quantity
            );
        }
        final LatLng latLng = new LatLng(Double.parseDouble(store.address.latitude),
                Double.parseDouble(store.address.longitude));
        boundsBuilder.include(latLng);
        return new c4.e_2()
                .R(latLng)
                .T(store.name)
                .S(stock)
                .N(icon);
    }

    /**
     * Draws every store seen so far, then the site, then selects selectedLocation. Runs when the
     * map arrives and on each showStores.
     */
    private void refreshMarkers(String selectedLocation) {
        binding.setSelected(false);
        for (AvailableNearbyStore store : storesByLocation.values()) {
            // Marker hue: green when in stock, red otherwise
            float hue = store.quantity > 0 ? 145.0F : 7.0F;
            addMarker(buildMarkerOptions(store, c4.c_2.a(hue)), store.location);
        }
        addMarker(new c4.e_2()
                        .R(siteLatLng)
                        .T(site.name)
                        .N(c4.c_2.a(197.0F)),
                site.id
        );
        select(selectedLocation);
    }

    @Override
    public void B2(Bundle savedInstanceState) {
        super.B2(savedInstanceState);
        ViewModelLookup.check(m1(), MapCallbacks.class);
        final SiteSelectionManager siteSelectionManager = new SiteSelectionManager(s1());
        site = siteSelectionManager.getSelectedSite();
        siteLatLng = new LatLng(site.address.latitude, site.address.longitude);
    }

    @Override
    public View G2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AvailabilityItemBinding3.inflate(inflater, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment) r1().f0(ResourceIds.mapFragment);
        if (mapFragment != null) mapFragment.Y3(this);
        return binding.getRoot();
    }

    @Override
    public void showStores(List stores, Site site) {
        for (AvailableNearbyStore store : (List<AvailableNearbyStore>) stores) {
            storesByLocation.put(store.location, store);
        }
        // Before the map exists, stores are only kept in storesByLocation. They are drawn when the
        // map is handed over and refreshMarkers runs.
        if (map == null) {
            Logger.warn("Map not loaded at time of setting stock");
        } else {
            // An empty list falls back to selecting the site.
            refreshMarkers(stores.isEmpty() ? this.site.id : ((AvailableNearbyStore) stores.get(0)).location);
        }
    }

    @Override
    public void callStore(String phone) {
        getListener().callStore(phone);
    }

    @Override
    public void a3() {
        super.a3();
        // True while no stores are known. refreshMarkers sets it false.
        binding.setSelected(storesByLocation.isEmpty());
        binding.setAvailability(getListener());
    }

    /**
     * Moves the camera only for known store ids. The site id or an unknown id does nothing. The
     * bounds always include the site, so both site and store end up in view.
     */
    @Override
    public void select(String location) {
        if (map == null) return;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(siteLatLng);
        if (storesByLocation.containsKey(location)) {
            AvailableNearbyStore store = (AvailableNearbyStore) storesByLocation.get(location);
            boundsBuilder.include(new LatLng(
                            Double.valueOf(store.address.latitude),
                            Double.valueOf(store.address.longitude)
                    )
            );
            final c4.d_2 marker = (c4.d_2) markersByLocation.get(location);
            final int PADDING = 100;
            final int AFTER_PAN_DELAY = 200;
            map.c(a4.b_2.a(boundsBuilder.build(), PADDING), AFTER_PAN_DELAY, new a4.c_2.a_2() {
                @Override
                public void a() {
                }

                @Override
                public void b() {
                    marker.c();
                }
            });
        }
    }

    @Override
    public void b4(a4.c_2 googleMap) {
        map = googleMap;
        map.j(50, 200, 50, 0);
        map.f().a(false);
        map.f().b(false);
        map.i(this);
        // Starts centred on the site before any store is drawn.
        map.g(a4.b_2.b(siteLatLng, 12));
        refreshMarkers(site.id);
    }

    @Override
    public boolean n2(c4.d_2 marker) {
        final String location = (String) marker.a();
        getListener().selectStore(location);
        return false;
    }

    public interface MapCallbacks {
        void callStore(String phone);

        void selectStore(String storeAddress);

        void openInteractiveMap();
    }
}
