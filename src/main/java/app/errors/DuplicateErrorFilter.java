/*
 * Suppresses an error that repeats the last logged one within five minutes, where a repeat means
 * the same class and either equal messages or two messages Strings.isBlank counts as blank. Only a
 * logged error updates the remembered error and time, so a suppressed repeat does not extend the
 * window, and a null throwable is logged without touching either.
 */
package app.errors;

import app.crashreporting.LogFilter;

import app.text.Strings;

import java.util.concurrent.TimeUnit;

public class DuplicateErrorFilter implements LogFilter {
  private final static long dedupeWindowMillis = TimeUnit.MINUTES.toMillis(5);
  
  private long lastErrorTime = 0;
  private Throwable lastError = new Exception("dummy");
  
  private boolean isSameError(Throwable throwable1, Throwable throwable2) {
    boolean classEquality = throwable1.getClass().equals(throwable2.getClass());
    boolean blankMsg1 = Strings.isBlank(throwable1.getMessage());
    boolean blankMsg2 = Strings.isBlank(throwable2.getMessage());
    
    boolean messageEquality;
    if(blankMsg1 && blankMsg2) {
      messageEquality = true;
    } else if (!(blankMsg1 || blankMsg2)){
      messageEquality = throwable1.getMessage().equals(throwable2.getMessage());
    } else {
      messageEquality = false;
    }

    return classEquality && messageEquality;
  }
  
  @Override
  public boolean shouldLog(Throwable throwable) {
    if(throwable == null) return true;
    
    long now = System.currentTimeMillis();
    boolean timeSurpassed = now - lastErrorTime > dedupeWindowMillis;
    boolean sameError = isSameError(lastError, throwable);
    // Logs unless the error is both recent and the same; the zero start time makes the first call
    // log. Example: A logged at 0, A at 3 min dropped, A at 5 min 1 s logged.
    boolean log = !(!timeSurpassed && sameError);

    if(log) {
      lastErrorTime = now;
      lastError = throwable;
    }
    return log;
  }
}
