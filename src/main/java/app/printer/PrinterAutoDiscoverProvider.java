/*
 * Builds a PrinterConnectionObserver for an activity from three inputs: the printer-status
 * LiveData from that activity's status component, the auto-discover setting, and the activity
 * itself. The singleton only hosts the private setting lookup.
 */
package app.printer;

import printerstatus.PrinterStatusComponentProvider;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.settings.model.Settings;

public final class PrinterAutoDiscoverProvider {
   public static final PrinterAutoDiscoverProvider INSTANCE = new PrinterAutoDiscoverProvider();

   private PrinterAutoDiscoverProvider() {
   }

   private final boolean isPrinterAutoDiscoverEnabled(Context context) {
      // Creates a settings repository on every call and unboxes the stored value, so a null
      // setting value would throw NullPointerException.
      return (Boolean)SettingsModule.createSettingsRepository(context).getSettingValue(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE);
   }

   public static final PrinterConnectionObserver create(FragmentActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      LiveData printerStatus = PrinterStatusComponentProvider.from(activity).getPrinterStatus();
      PrinterAutoDiscoverProvider provider = INSTANCE;
      Context applicationContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      // The setting is read once, here, and passed as a primitive, so the observer keeps this
      // value even if the setting changes later.
      return new PrinterConnectionObserver(printerStatus, provider.isPrinterAutoDiscoverEnabled(applicationContext), activity);
   }
}
