package app.printtask;

import android.content.Context;

import app.database.AppDatabases;
import app.settings2.SettingsModule;
import app.tdt.TdtModuleProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsModelFactory {
   public static final SettingsModelFactory INSTANCE = new SettingsModelFactory();

   private SettingsModelFactory() {
   }

   public static final PrintTaskRepository createSettingsModel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The 52 is the default-argument mask 0b110100, so the third, fifth and sixth arguments take
      // their declared defaults.
      return new PrintTaskRepository(SettingsModule.createSettingsRepository(context), ((AppDatabases)AppDatabases.Companion.get(context)).getPrintDatabase(), null, TdtModuleProvider.Companion.getInstance().getModule(), null, null, 52, null);
   }
}
