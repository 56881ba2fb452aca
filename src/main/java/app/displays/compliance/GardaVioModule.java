/*
 * Builds the data layer behind the GardaVio compliance screens. A single module object is produced
 * through a lazy delegate and reached from Java through the static getInstance or from Kotlin
 * through Companion.getInstance. createRepository wires a GardaVioRepository from the caller's
 * site repository, the shared API client, the GardaVio DAO of the app databases, a new converter
 * and the IO dispatcher. The module holds no state of its own, so repeated createRepository calls
 * each build a separate repository over the same shared sources.
 */
package app.displays.compliance;

import android.content.Context;

import app.compliance.GardaVioConverter;
import app.compliance3.ComplianceApi;
import app.database.AppDatabases;
import com.galneto.retail.domain.site.legacy.SiteRepository;

import client.ApiClient;

import com.galneto.retail.architecture.util.di.SynchronizedLazyKt;
import com.galneto.retail.domain.displays.compliance.GardaVioRepository;

import gardavio.db.GardaVioDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class GardaVioModule {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Delegate built by synchronizedLazy around a factory that calls the private constructor; every
    * getInstance call reads the module through this one field.
    */
   private static final ReadOnlyProperty instance$delegate = SynchronizedLazyKt.synchronizedLazy(new Function0() {
      public final GardaVioModule invoke() {
         return new GardaVioModule((DefaultConstructorMarker)null);
      }
   });

   private GardaVioModule() {
   }

   /**
    * Static form of Companion.getInstance(), which Kotlin callers cannot reach through the field.
    */
   public static GardaVioModule getInstance() {
      return Companion.getInstance();
   }

   /**
    * The caller's context is reduced to its application context before it reaches the database
    * lookup, so the repository never holds the caller's own context.
    */
   public final GardaVioRepository createRepository(SiteRepository siteRepo, Context context) {
      Intrinsics.checkNotNullParameter(siteRepo, "siteRepo");
      Intrinsics.checkNotNullParameter(context, "context");
      Context applicationContext = context.getApplicationContext();
      ComplianceApi fontsApi = ApiClient.Companion.getInstance().getFontsApi();
      // Fails fast with an exception if getApplicationContext returned null, before the database
      // lookup would receive it.
      Intrinsics.checkNotNull(applicationContext);
      GardaVioDao gardaVioDao = ((AppDatabases)AppDatabases.Companion.get(applicationContext)).getGardaVioDatabase().dao();
      GardaVioConverter gardaVioConverter = new GardaVioConverter();
      // The fifth argument is the repository's declared default dispatcher.
      return new GardaVioRepository(siteRepo, fontsApi, gardaVioDao, gardaVioConverter, kotlinx.coroutines.Dispatchers.getIO());
   }

   public GardaVioModule(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public static final ReadOnlyProperty access$getInstance$cp() {
      return instance$delegate;
   }

   public static final class Companion {
      static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(GardaVioModule.Companion.class, "instance", "getInstance()Lcom/galneto/retail/domain/displays/compliance/GardaVioRepositoryModule;", 0))};

      public final GardaVioModule getInstance() {
         // Reads the delegate through the outer class accessor and passes the stored property
         // reference, the pair a Kotlin read-only delegate expects.
         ReadOnlyProperty delegate = GardaVioModule.access$getInstance$cp();
         KProperty property = $$delegatedProperties[0];
         return (GardaVioModule)delegate.getValue(this, property);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
