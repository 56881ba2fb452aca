/*
 * Renders nearby stock as a single Maps Static API image instead of an interactive map. initUrl
 * rebuilds the request URL with a fixed size, map type and key, plus a blue marker at the selected
 * site. showStores sorts and filters the stores. addStoreMarkers then appends one marker per
 * store, labelled with its quantity and coloured green or red, and hands the finished URL to the
 * image loader.
 */
package com.galneto.retail.dravavex.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.glide.AccessTokenProviders;
import app.glide.ImageLoader;
import app.playservices.PlayServices;
import app.site.SiteSelectionManager;

import com.galneto.retail.dravavex.databinding.FragmentAvailabilityOtherStoresStaticBinding;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStoreComparator;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

import rx.subscriptions.CompositeSubscription;

public class StaticMapFragment extends Fragment implements StoreListCallback {

    private final CompositeSubscription disposables = new CompositeSubscription();
    private final AvailableNearbyStoreComparator storeComparator = new AvailableNearbyStoreComparator();
    private FragmentAvailabilityOtherStoresStaticBinding binding;
    private HttpUrl.Builder urlBuilder;

    private String formatMarker(String label, MarkerColor color, String value) {
        // %%7C yields a literal %7C, the encoded pipe between marker parts, and the result is
        // added as an already-encoded parameter. Example: label "3", green, "1.5,2.5" gives
        // color:green%7Clabel:3%7C1.5,2.5.
        return String.format(Locale.US, "color:%s%%7Clabel:%s%%7C%s",
                color.toString(),
                label,
                value
        );
    }

    private String formatMarkerAtLatLng(String label, MarkerColor color, String lat, String lng) {
        return formatMarker(label, color, String.format(Locale.US, "%s,%s", lat, lng));
    }

    private void initUrl() {
        final SiteSelectionManager siteSelectionManager = new SiteSelectionManager(getContext());
        Site.Address address = siteSelectionManager
                .getSelectedSite()
                .address;
        // The builder is created anew here, so each showStores call starts from the site marker only.
        urlBuilder = new HttpUrl.Builder()
                .scheme("https")
                .host("maps.googleapis.com")
                .addPathSegments("maps/api/staticmap")
                .addQueryParameter("size", "600x350")
                .addQueryParameter("maptype", "roadmap");
        urlBuilder.addQueryParameter("key", "YOUR_GOOGLE_MAPS_API_KEY");
        // The site marker has a single-space label, so only store markers show a quantity.
        urlBuilder.addEncodedQueryParameter("markers", formatMarkerAtLatLng(" ",
                MarkerColor.blue,
                Double.toString(address.latitude),
                Double.toString(address.longitude))
        );
    }

    private void addStoreMarkers(List stores) {
        initUrl();
        Iterator iterator = stores.iterator();

        while (iterator.hasNext()) {
            AvailableNearbyStore store = (AvailableNearbyStore) iterator.next();
            MarkerColor color = MarkerColor.red;
            // Example: quantity 0 gives a red marker labelled "0", and quantity 2 gives a green
            // one labelled "2".
            if (store.quantity > 0) {
                color = MarkerColor.green;
            }

            this.urlBuilder.addEncodedQueryParameter("markers", this.formatMarkerAtLatLng(Integer.toString(store.quantity), color, store.address.latitude, store.address.longitude));
        }

        ImageLoader imageLoader = AccessTokenProviders.createAccessTokenProvider();
        String url = this.urlBuilder.build().toString();
        imageLoader.loadFallback(this.binding.imageViewAvailabilityMap, url);
        // Loading is cleared once the URL is handed to the loader, not when the image arrives.
        this.binding.setLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAvailabilityOtherStoresStaticBinding.inflate(inflater, container, false);
        binding.setLoading(true);
        // Builds the URL once here as well, so urlBuilder exists before the first showStores.
        initUrl();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void showStores(List stores, Site site) {
        // Sorts the caller's list in place. The activity passes nearbyStores already sorted with
        // the same comparator, so its order stays unchanged.
        Collections.sort(stores, storeComparator);
        List sorted = StoreFilters.filterNearby(stores);
        addStoreMarkers(sorted);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Play services error shows only when PlayServices reports unavailable.
        binding.setShowPlayServicesError(!new PlayServices(requireActivity()).isAvailable());
    }

    private enum MarkerColor {
        blue, green, red;
    }

}
