/*
 * Keeps one process-wide ApiClient and declares the abstract getters for REST service proxies that
 * an implementation must supply. Companion.create builds an ApiClientImpl, stores it as the shared
 * instance, starts DravaVexApi with the same version info and connectivity manager, and returns
 * the stored client. Subclasses fill baseEndpoint, versionInfo and callback through the protected
 * setters. Callers get the client back through getDefaultInstance, which throws while none is
 * stored, or the static getInstance, which returns null instead.
 */
package client;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;

import app.compliance3.ComplianceApi;
import app.expectedstock7.ExpectedStockApi;
import app.login.AuthApi;
import app.refill3.RefillApi;
import app.shipment.ShipmentApi;
import app.themes.api.ThemesApi;
import app.transaction.TransactionApi;
import app.versioninfo.VersionInfo;
import article.ArticleApi;
import availability2.AvailabilityApi;
import availability2.AvailabilityApi2;
import discover.DiscoverService;
import offsite.api.CaptureCountApi;
import organization.api.OrganizationApi;
import printer.label.LabelPrinterApi;
import synetor.SyneTorApi;
import searchlist.api.SearchListApi;
import settings.api.SettingsApi;
import status.PingApi;
import versionapi.VersionInfoApi;

public abstract class ApiClient {
    /**
     * Null until setInstance or Companion.create runs; each create replaces the earlier client.
     */
    private static ApiClient instance;
    public static final ApiClient.Companion Companion = new ApiClient.Companion(null);
    protected String baseEndpoint;
    protected VersionInfo versionInfo;
    /**
     * Token source, null until a subclass sets it; ApiClientImpl sets it in authenticate and adds
     * an AuthInterceptor to its HTTP client only while it is non-null.
     */
    private TokenProvider callback;

    /**
     * Returns null when nothing is stored, unlike getDefaultInstance, which throws
     * UninitializedPropertyAccessException in that case.
     */
    public static final ApiClient getInstance() {
        return ApiClient.instance;
    }
    /**
     * No check is made, so passing null clears the shared client.
     */
    public static final void setInstance(ApiClient apiClient) {
        ApiClient.instance = apiClient;
    }
    /**
     * Static form of Companion.create, for Kotlin callers (the Companion field is hidden there by
     * the nested class of the same name).
     */
    public static final ApiClient create(VersionInfo versionInfo, android.net.ConnectivityManager connectivityManager) {
        return ApiClient.Companion.create(versionInfo, connectivityManager);
    }

   public static final ApiClient getDefaultInstance() {
      return ApiClient.Companion.getInstance();
   }

   public abstract void authenticate(String clientId, String clientSecret);

   public abstract ArticleApi getLabelsApi();

   /**
    * Throws UninitializedPropertyAccessException until setBaseEndpoint has run; in ApiClientImpl
    * that happens in initialize.
    */
   public final String getBaseEndpoint() {
      String baseEndpoint = this.baseEndpoint;
      if (baseEndpoint != null) {
         return baseEndpoint;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("baseEndpoint");
         return null;
      }
   }

   public final TokenProvider getCallback() {
      return this.callback;
   }

   public abstract AvailabilityApi getDevicesApi();

   public abstract AvailabilityApi2 getDeviceInfoApi();

   public abstract VersionInfoApi getPrintersApi();

   public abstract DiscoverService getMediaApi();

   public abstract ComplianceApi getFontsApi();

   public abstract ExpectedStockApi getTemplatesApi();

   public abstract LabelPrinterApi getLabelaryApi();

   public abstract AuthApi getJobsApi();

   public abstract TransactionApi getPortalApi();

   public abstract CaptureCountApi getStatusApi();

   public abstract OrganizationApi getConfigApi();

   public abstract com.galneto.retail.data.organization.api.OrganizationApiV3 getNetworkApi();

   public abstract PingApi getSensorsApi();

   public abstract RefillApi getRefillApi();

   public abstract SyneTorApi getFilesApi();

   public abstract SearchListApi getUsersApi();

   public abstract SettingsApi getEventsApi();

   public abstract ShipmentApi getAlertsApi();

   /**
    * ApiClientImpl takes this from DravaVexApi rather than from its own Retrofit client, so this
    * getter does not depend on initialize.
    */
   public abstract String getSocketUrl();

   public abstract ThemesApi getReportsApi();

   /**
    * Throws until setVersionInfo has run; ApiClientImpl sets it in its constructor, so there it is
    * always present.
    */
   public final VersionInfo getVersionInfo() {
      VersionInfo versionInfo = this.versionInfo;
      if (versionInfo != null) {
         return versionInfo;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("versionInfo");
         return null;
      }
   }

   public abstract void initialize(String endpoint);

   protected final void setBaseEndpoint(String baseEndpoint) {
      // A null endpoint throws NullPointerException before the field is touched.
      Intrinsics.checkNotNullParameter(baseEndpoint, "<set-?>");
      this.baseEndpoint = baseEndpoint;
   }

   /**
    * Accepts null without a check, unlike the other two setters.
    */
   protected final void setCallback(TokenProvider callback) {
      this.callback = callback;
   }

   protected final void setVersionInfo(VersionInfo versionInfo) {
      Intrinsics.checkNotNullParameter(versionInfo, "<set-?>");
      this.versionInfo = versionInfo;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final ApiClient getInstance() {
         ApiClient apiClient = ApiClient.getInstance();
         if (apiClient != null) {
            return apiClient;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
         }
      }

      /**
       * Every call builds a new client with no endpoint, so its Retrofit service getters throw
       * until initialize is called on it. The instance is stored before DravaVexApi starts, and
       * the return value is read back from the stored field.
       */
      public final ApiClient create(VersionInfo versionInfo, ConnectivityManager connectivityManager) {
         Intrinsics.checkNotNullParameter(versionInfo, "versionInfo");
         Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
         ApiClient.setInstance(new ApiClientImpl(versionInfo, connectivityManager));
         com.galneto.retail.data.api.DravaVexApi.Companion.initialize(versionInfo, connectivityManager);
         return getInstance();
      }
   }
}
