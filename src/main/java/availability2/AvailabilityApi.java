/*
 * Retrofit interface for the article availability service. Retrofit generates the implementation,
 * adds the Accept header to each request and turns the annotated parameters into query strings.
 * Each lookup comes in two forms. The Call form is run by the caller through execute or enqueue.
 * The Observable form sends the request when subscribed and needs an RxJava call adapter.
 */
package availability2;

import com.galneto.retail.dravavex.domain.model.AvailableGtinLocation;

import retrofit2.Call;

import rx.Observable;

import retrofit2.http.GET;

import retrofit2.http.Headers;

import retrofit2.http.Query;

/**
 * All calls hit the same path and differ only in query parameters. The Observable forms are the
 * ones the availability screens (rx) subscribe to.
 */
public interface AvailabilityApi {
    /**
     * Looks up one GTIN at a single sublocation, sent as the location query parameter.
     */
    @GET("/availability/v1/retrieve_article")
    @Headers({"Accept: application/json"})
    Call<AvailableGtinLocation> retrieveArticleAtLocation(@Query("gtin") String gtin, @Query("location") String sublocationId);

    @GET("/availability/v1/retrieve_article")
    @Headers({"Accept: application/json"})
    Call<AvailableGtinLocation> retrieveArticleNearby(@Query("gtin") String gtin, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("max_distance") int maxDistance);

    @GET("/availability/v1/retrieve_article")
    @Headers({"Accept: application/json"})
    Observable<AvailableGtinLocation> getAvailableGtinLocations(@Query("gtin") String gtin, @Query("location") String sublocationId);

    @GET("/availability/v1/retrieve_article")
    @Headers({"Accept: application/json"})
    Observable<AvailableGtinLocation> getNearbyAvailability(@Query("gtin") String gtin, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("max_distance") int maxDistance);
}
