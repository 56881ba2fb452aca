/*
 * Builds Retrofit service proxies on one shared OkHttp client. initialize records the endpoint,
 * builds Retrofit with a Gson converter, an RxJava call adapter and a client from buildHttpClient,
 * and then passes the endpoint to DravaVexApi. authenticate then stores a ClientCredentialsAuth as
 * the token source, rebuilds the client so it includes AuthInterceptor, and passes the credentials
 * to DravaVexApi. The retrofit field is the state that every Retrofit-based getter reads.
 * getLabelaryApi builds its own client and Retrofit for the label preview host instead.
 */
package client;

import retrofit2.Retrofit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import serialization.GsonHolder;
import retry.RetryInterceptor;

import android.net.ConnectivityManager;

import app.auth.ClientCredentialsAuth;
import app.compliance3.ComplianceApi;
import app.expectedstock7.ExpectedStockApi;
import app.login.AuthApi;
import app.network.interceptors.AuthInterceptor;
import app.network.interceptors.GzipResponseInterceptor;
import app.network.interceptors.LabelaryWhitelistInterceptor;
import app.network.interceptors.NoConnectivityInterceptor;
import app.network.interceptors.TrafficTagInterceptor;
import app.network.interceptors.UserAgentInterceptor;
import app.refill3.RefillApi;
import app.shipment.ShipmentApi;
import app.themes.api.ThemesApi;
import app.transaction.TransactionApi;
import app.versioninfo.VersionInfo;
import article.ArticleApi;
import availability2.AvailabilityApi;
import availability2.AvailabilityApi2;
import discover.DiscoverService;
import java.util.concurrent.TimeUnit;
import offsite.api.CaptureCountApi;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import organization.api.OrganizationApi;
import printer.label.LabelPrinterApi;
import synetor.SyneTorApi;
import searchlist.api.SearchListApi;
import settings.api.SettingsApi;
import status.PingApi;
import versionapi.VersionInfoApi;

/**
 * Retrofit-backed client; call initialize before any service getter, then authenticate to add
 * token handling.
 */
public class ApiClientImpl extends ApiClient {
   public static final ApiClientImpl.Companion Companion = new ApiClientImpl.Companion((DefaultConstructorMarker)null);
   /**
    * Used only to build the NoConnectivityInterceptor in buildHttpClient.
    */
   private final ConnectivityManager connectivityManager;
   /**
    * Null until initialize; initialize and authenticate each replace it with one built on a newly
    * created OkHttp client.
    */
   private Retrofit retrofit;

   /**
    * Only the version info is set here; baseEndpoint and retrofit stay unset until initialize.
    */
   public ApiClientImpl(VersionInfo versionInfo, ConnectivityManager connectivityManager) {
      Intrinsics.checkNotNullParameter(versionInfo, "versionInfo");
      Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
      this.setVersionInfo(versionInfo);
      this.connectivityManager = connectivityManager;
   }

   /**
    * HEADERS level logs request and response lines with their headers, but not bodies. In
    * buildHttpClient this is the last interceptor added, so it sees each request after every
    * earlier interceptor has changed it.
    */
   private final OkHttpClient.Builder addLogging(OkHttpClient.Builder builder) {

      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      interceptor.level(HttpLoggingInterceptor.Level.HEADERS);
      // Keep credentials out of the header log.
      interceptor.redactHeader("Authorization");

      return builder.addInterceptor(interceptor);
   }

   /**
    * Every service getter passes through here, so using one before initialize throws
    * IllegalStateException.
    */
   private final Retrofit requireRetrofit(Retrofit retrofit) {
      // The parameter is checked rather than the field, so getLabelaryApi can pass a Retrofit it
      // has just built.
      if (retrofit == null) {
         throw (new IllegalStateException("not yet initialized, call initialize(..) first"));
      } else {
         return retrofit;
      }
   }

   /**
    * Reads go 60 seconds before timing out. Redirects are followed, but a redirect that switches
    * between http and https is not. Interceptors run in the order they are added, so each one sees
    * the request as changed by those before it.
    */
   private final OkHttpClient.Builder buildHttpClient() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
              .readTimeout(60L, TimeUnit.SECONDS)
              .addInterceptor(new UserAgentInterceptor(getVersionInfo()))
              .addInterceptor(new TrafficTagInterceptor())
              .addInterceptor(new RetryInterceptor())
              .followRedirects(true).followSslRedirects(false);

      // Null before authenticate, so the client that the first initialize builds carries no
      // AuthInterceptor. A later initialize keeps auth, because the callback stays set.
      TokenProvider tokenProvider = getCallback();
      if (tokenProvider != null) {
         AuthInterceptor interceptor = new AuthInterceptor(tokenProvider);
         builder.addInterceptor(interceptor);
      }

      builder.addInterceptor(new GzipResponseInterceptor());

      builder.addInterceptor(new NoConnectivityInterceptor(connectivityManager));
      return addLogging(builder);
   }

   @Override
   public TransactionApi getPortalApi() {
      // Each getter creates a new service proxy from the current Retrofit, so proxies fetched
      // before authenticate or a later initialize keep the old client.
      Object api = requireRetrofit(retrofit).create(TransactionApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (TransactionApi)api;
   }

   @Override
   public void authenticate(String clientId, String clientSecret) {
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
      // Must follow initialize, or getJobsApi throws IllegalStateException. The auth API comes
      // from the current client, built before this token source is attached.
      this.setCallback(new ClientCredentialsAuth(clientId, clientSecret, getJobsApi()));
      // If retrofit were null, getJobsApi above would already have thrown IllegalStateException,
      // so this check is not reached in that case.
      Retrofit retrofit = this.retrofit;
      Intrinsics.checkNotNull(retrofit);
      // newBuilder keeps the base URL, converter and call adapter and swaps only the HTTP client,
      // which is rebuilt now that the callback is set.
      this.retrofit = retrofit.newBuilder().client(buildHttpClient().build()).build();
      // DravaVexApi gets the raw credentials and handles its own tokens; it does not use this
      // client's callback.
      com.galneto.retail.data.api.DravaVexApi.getInstance().initializeTokenProvider(clientId, clientSecret);
   }

   @Override
   public void initialize(String endpoint) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      // Set before Retrofit is built, so getBaseEndpoint already returns the new value even if
      // baseUrl below throws.
      this.setBaseEndpoint(endpoint);
      // Uses the Gson instance shared through GsonHolder, so every service here parses JSON with
      // the same settings.
      retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(GsonHolder.Companion.getInstance().getGson());
      this.retrofit = (new Retrofit.Builder()).baseUrl(endpoint).addConverterFactory(converterFactory).addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create()).client(buildHttpClient().build()).build();
      // Runs only after the Retrofit build succeeds, so a rejected endpoint leaves DravaVexApi on
      // its previous endpoint.
      com.galneto.retail.data.api.DravaVexApi.getInstance().changeBaseEndpoint(endpoint);
   }

   @Override
   public ArticleApi getLabelsApi() {
      Object api = this.requireRetrofit(this.retrofit).create(ArticleApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (ArticleApi)api;
   }

   @Override
   public AvailabilityApi getDevicesApi() {
      Object api = this.requireRetrofit(this.retrofit).create(AvailabilityApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (AvailabilityApi)api;
   }

   @Override
   public AvailabilityApi2 getDeviceInfoApi() {
      Object api = this.requireRetrofit(this.retrofit).create(AvailabilityApi2.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (AvailabilityApi2)api;
   }

   @Override
   public VersionInfoApi getPrintersApi() {
      Object api = this.requireRetrofit(this.retrofit).create(VersionInfoApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (VersionInfoApi)api;
   }

   @Override
   public DiscoverService getMediaApi() {
      Object api = this.requireRetrofit(this.retrofit).create(DiscoverService.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (DiscoverService)api;
   }

   @Override
   public ComplianceApi getFontsApi() {
      Object api = this.requireRetrofit(this.retrofit).create(ComplianceApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (ComplianceApi)api;
   }

   @Override
   public ExpectedStockApi getTemplatesApi() {
      Object api = this.requireRetrofit(this.retrofit).create(ExpectedStockApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (ExpectedStockApi)api;
   }

   @Override
   public LabelPrinterApi getLabelaryApi() {
      // Separate client on the label preview host: none of the main interceptors, no converter factory, and
      // a new client on every call.
      String baseUrl = LabelPreviewEndpoint.baseUrl();
      // HttpUrl.get throws IllegalArgumentException if baseUrl cannot be parsed. Logging is added
      // before the whitelist interceptor, which receives the preview host.
      OkHttpClient.Builder builder = this.addLogging(new OkHttpClient.Builder()).addInterceptor(new LabelaryWhitelistInterceptor(HttpUrl.get(baseUrl).host()));
      // With no converter or call adapter factory, LabelPrinterApi is limited to Retrofit's
      // built-in types, such as Call with ResponseBody.
      Object api = this.requireRetrofit((new Retrofit.Builder()).baseUrl(baseUrl).client(builder.build()).build()).create(LabelPrinterApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (LabelPrinterApi)api;
   }

   @Override
   public AuthApi getJobsApi() {
      // authenticate uses this to build its token source; the proxy uses whatever client exists at
      // that moment.
      Object api = this.requireRetrofit(this.retrofit).create(AuthApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (AuthApi)api;
   }

   @Override
   public CaptureCountApi getStatusApi() {
      Object api = this.requireRetrofit(this.retrofit).create(CaptureCountApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (CaptureCountApi)api;
   }

   @Override
   public OrganizationApi getConfigApi() {
      Object api = this.requireRetrofit(this.retrofit).create(OrganizationApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (OrganizationApi)api;
   }

   @Override
   public com.galneto.retail.data.organization.api.OrganizationApiV3 getNetworkApi() {
      Object api = this.requireRetrofit(this.retrofit).create(com.galneto.retail.data.organization.api.OrganizationApiV3.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (com.galneto.retail.data.organization.api.OrganizationApiV3)api;
   }

   @Override
   public PingApi getSensorsApi() {
      Object api = this.requireRetrofit(this.retrofit).create(PingApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (PingApi)api;
   }

   @Override
   public RefillApi getRefillApi() {
      Object api = this.requireRetrofit(this.retrofit).create(RefillApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (RefillApi)api;
   }

   @Override
   public SyneTorApi getFilesApi() {
      Object api = this.requireRetrofit(this.retrofit).create(SyneTorApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (SyneTorApi)api;
   }

   @Override
   public SearchListApi getUsersApi() {
      Object api = this.requireRetrofit(this.retrofit).create(SearchListApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (SearchListApi)api;
   }

   @Override
   public SettingsApi getEventsApi() {
      Object api = this.requireRetrofit(this.retrofit).create(SettingsApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (SettingsApi)api;
   }

   @Override
   public ShipmentApi getAlertsApi() {
      Object api = this.requireRetrofit(this.retrofit).create(ShipmentApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (ShipmentApi)api;
   }

   @Override
   public String getSocketUrl() {
      // Passes through the DravaVexApi value unchanged; the retrofit field is not consulted.
      return com.galneto.retail.data.api.DravaVexApi.getInstance().getTeamCountEndpoint();
   }

   @Override
   public ThemesApi getReportsApi() {
      Object api = this.requireRetrofit(this.retrofit).create(ThemesApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "create(...)");
      return (ThemesApi)api;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
