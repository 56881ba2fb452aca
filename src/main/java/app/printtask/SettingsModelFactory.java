/*
 * Builds a PrintTaskRepository for print tasks from the settings repository, the print database
 * and its DAO, the TDT module, a millisecond clock and the IO dispatcher.
 */
package app.printtask;

import android.content.Context;

import app.database.AppDatabases;
import com.galneto.retail.data.print.db.PrintDatabase;
import app.settings2.SettingsModule;
import app.tdt.TdtModuleProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class SettingsModelFactory {
   public static final SettingsModelFactory INSTANCE = new SettingsModelFactory();

   private SettingsModelFactory() {
   }

   public static final PrintTaskRepository createSettingsModel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The third, fifth and sixth arguments are the repository's declared defaults.
      PrintDatabase printDatabase = ((AppDatabases)AppDatabases.Companion.get(context)).getPrintDatabase();
      // The database and its DAO come from the same PrintDatabase instance fetched on the line
      // above.
      return new PrintTaskRepository(SettingsModule.createSettingsRepository(context), printDatabase, printDatabase.printDao(), TdtModuleProvider.Companion.getInstance().getModule(), System::currentTimeMillis, Dispatchers.getIO());
   }
}
