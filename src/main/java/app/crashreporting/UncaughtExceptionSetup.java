/*
 * Decides at startup whether crash handling is switched on. setupUncaughtExceptionHandling runs
 * the logger installer and then the handler installer only for a release build compiled after the
 * config's lastYear date. Otherwise it runs the disable callback and logs an error line with the
 * build type and compile time. UncaughtExceptionConfig holds those three inputs as a value type.
 */
package app.crashreporting;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UncaughtExceptionSetup {
  public static final UncaughtExceptionSetup INSTANCE = new UncaughtExceptionSetup();

  private UncaughtExceptionSetup() {
  }

  /**
   * Exactly one path runs: either both installers or the disable callback. The after check is
   * strict, so a release build whose compile time equals lastYear takes the disable path.
   */
  public final void setupUncaughtExceptionHandling(UncaughtExceptionConfig config, Function0 installLogger, Function0 installUncaughtExceptionHandlers, Function0 disableUncaughtExceptionHandling) {
    if (config.isRelease() && config.getCompileTime().after(config.getLastYear())) {
      installLogger.invoke();
      installUncaughtExceptionHandlers.invoke();
      return;
    }
    disableUncaughtExceptionHandling.invoke();
    // Day-month-year with 24-hour time, formatted in the device's default locale.
    String formattedCompileDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(config.getCompileTime());
    // true ^ isRelease is the negation, so the message reports true for a debug build.
    timber.log.Timber.e("----[ UNCAUGHT EXCEPTION HANDLING DISABLED; build type is debug? %b + compile time is %s ]----", true ^ config.isRelease(), formattedCompileDateTime);
  }

  /**
   * equals compares all three fields and tolerates null dates, but hashCode dereferences both
   * dates, so they must be non-null.
   */
  public static final class UncaughtExceptionConfig {
    private final Date compileTime;
    private final Date lastYear;
    private final boolean isRelease;

    public UncaughtExceptionConfig(boolean isRelease, Date compileTime, Date lastYear) {
      this.isRelease = isRelease;
      this.compileTime = compileTime;
      this.lastYear = lastYear;
    }

    public final Date getCompileTime() {
      return this.compileTime;
    }

    public final Date getLastYear() {
      return this.lastYear;
    }

    public final boolean isRelease() {
      return this.isRelease;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof UncaughtExceptionConfig)) {
        return false;
      }
      UncaughtExceptionConfig that = (UncaughtExceptionConfig) object;
      if (this.isRelease != that.isRelease) {
        return false;
      }
      if (!Intrinsics.areEqual(this.compileTime, that.compileTime)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.lastYear, that.lastYear)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = Boolean.hashCode(this.isRelease);
      return (((hashCode * 31) + this.compileTime.hashCode()) * 31) + this.lastYear.hashCode();
    }

    @Override
    public String toString() {
      return "Config(isRelease=" + this.isRelease + ", compileTime=" + this.compileTime + ", lastYear=" + this.lastYear + ")";
    }
  }
}
