package com.galneto.retail.dravavex.log.filters;

import com.galneto.retail.dravavex.domain.util.StringUtil;
import com.galneto.retail.dravavex.log.LoggerFilter;

import java.util.concurrent.TimeUnit;

/**
 * A logging filter that does not allow repeated exceptions to be logged within a period of 5 minutes.
 */
public class RepeatedExceptionLoggerFilter implements LoggerFilter {
   /**
    * Values older than this window no longer suppress a repeat; 5 minutes is 300000 ms.
    */
   private static final long repeatWindowMillis = TimeUnit.MINUTES.toMillis(5);

   private long lastLogTime = 0L;

   /**
    * Non-null start value so isSameException never sees null. The first call is logged anyway,
    * because lastLogTime starts at 0.
    */
   private Throwable lastThrowable = new Exception("dummy");

   private boolean isSameException(Throwable t1, Throwable t2) {
      final boolean sameClass = t1.getClass().equals(t2.getClass());

      final boolean firstMessageEmpty = StringUtil.emptyString(t1.getMessage());
      final boolean secondMessageEmpty = StringUtil.emptyString(t2.getMessage());
      // A null and an empty message count as the same; text is compared only when both messages
      // are non-empty.
      final boolean sameMessage =
         (firstMessageEmpty && secondMessageEmpty) || (!firstMessageEmpty && !secondMessageEmpty && (t1.getMessage().equals(t2.getMessage())));

      return sameClass && sameMessage;
   }

   /**
    * @param t the throwable
    * @return true if the logging is to be continued as usual
    */
   @Override public boolean shouldLog(Throwable t) {
      if (t == null) { return true; }

      final long time = System.currentTimeMillis();
      // A throwable is dropped only if it matches the last logged one and at most 5 minutes have
      // passed since that was logged. Dropped repeats do not extend the window.
      boolean shouldLog = time - lastLogTime > repeatWindowMillis || !isSameException(lastThrowable, t);

      if (shouldLog) {
         lastLogTime = time;
         lastThrowable = t;
      }

      return shouldLog;
   }
}
