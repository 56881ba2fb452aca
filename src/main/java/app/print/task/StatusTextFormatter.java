/*
 * Fills a string resource from the text view's resources, with the formatted date as its single
 * format argument, exposed as a three-argument function. A null view or date is rejected, the date
 * check reporting the parameter name date.
 */
package app.print.task;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

final class StatusTextFormatter extends Lambda implements Function3 {
  public final static StatusTextFormatter instance = new StatusTextFormatter();

  StatusTextFormatter() {
    super(3);
  }

  public final String formatStatusText(TextView textView, int resourceId, String formattedDate) {
    Intrinsics.checkNotNullParameter(textView, "textView");
    Intrinsics.checkNotNullParameter(formattedDate, "date");
    return textView.getResources().getString(resourceId, formattedDate);
  }

  @Override
  public Object invoke(Object textView, Object resourceId, Object formattedDate) {
    return formatStatusText((TextView) textView, ((Number) resourceId).intValue(), (String) formattedDate);
  }
}
