/*
 * Holds one StatusRepository for EPC status work, built once per component from the reader
 * factory, a settings repository, the portal API and the default dispatcher. Components are
 * obtained through FACTORY, a RecyclableLazy keyed on the application context, which creates them
 * through a constructor reference to the private constructor.
 */
package app.epc.state;

import android.content.Context;

import app.rfid.stock.SyneTorFactory;
import app.settings2.SettingsModule;
import client.ApiClient;

import java.util.Date;

import kotlinx.coroutines.Dispatchers;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RetailComponent {
   private final StatusRepository repository;
   public static final Factory FACTORY = new Factory((DefaultConstructorMarker)null);

   public RetailComponent(Context context, DefaultConstructorMarker $constructor_marker) {
      this(context);
   }

   private RetailComponent(Context context) {
      // The repository is created eagerly in the constructor and never replaced, so every
      // getRepository call on this component returns the same object.
      this.repository = this.createRepository(context);
   }

   /**
    * Passes the assigner's own defaults: the current date, a one-second pause before reloading
    * and the default dispatcher.
    */
   private final StatusRepository createRepository(Context context) {
      // Date::new is called each time a fresh current date is needed, rather than one fixed date
      // captured here.
      return new StatusAssigner(SyneTorFactory.INSTANCE.create(), SettingsModule.createSettingsRepository(context), ApiClient.Companion.getInstance().getPortalApi(), Date::new, 1000L, Dispatchers.getDefault());
   }

   public final StatusRepository getRepository() {
      return this.repository;
   }

   public static final class Factory extends RecyclableLazy {
      public RetailComponent get(final Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         // Always hands the application context onward, so the component built from it never holds
         // an activity or other short-lived context.
         Context applicationContext = context.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
         return (RetailComponent)super.get(applicationContext);
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      private Factory() {
         super((Function1)RetailComponent.Factory.ComponentConstructorRef.INSTANCE);
      }

      static final class ComponentConstructorRef extends FunctionReferenceImpl implements Function1 {
         public static final RetailComponent.Factory.ComponentConstructorRef INSTANCE = new RetailComponent.Factory.ComponentConstructorRef();

         ComponentConstructorRef() {
            // Describes the referenced target as RetailComponent's one-argument Context
            // constructor, arity 1.
            super(1, RetailComponent.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
         }

         @Override
         public Object invoke(Object context) {
            return invoke((Context)context);
         }

         public final RetailComponent invoke(Context context) {
            Intrinsics.checkNotNullParameter(context, "p0");
            return new RetailComponent(context, null);
         }
      }
   }
}
