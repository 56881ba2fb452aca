/*
 * Binds a nullable PrintTaskModel onto print status views: a short status line with its update
 * date, a longer status message, a status icon, a progress bar and a queue indicator. Each static
 * setter stands alone, and a null model hides the progress bar while leaving every other view
 * unchanged. Drawable, color, tint, date and short-status lookups go through private function
 * fields holding the resolver singletons, while the long message reads the view's resources
 * directly. Only applyProgressColors is an instance method, reached through the shared instance.
 */
package app.print.task;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import zalmevio.PrintModelMapper;
import app.resources.ActionIcons;
import app.resources.ColorIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galneto.retail.domain.print.model.PrintJobModel;
import com.galneto.retail.domain.print.model.PrintProgress;
import com.galneto.retail.domain.print.model.PrintTaskModel;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public final class PrintJobViewBinder {

  public static final PrintJobViewBinder instance = new PrintJobViewBinder();

  public static final int spacing = 8;
  /**
   * These fields are typed only as Function2 or Function3, so each call site boxes its arguments
   * and casts the result back; a mismatched argument type fails at runtime with
   * ClassCastException.
   */
  private static Function2 colorResolver = ColorResolver.instance;
  private static Function2 drawableResolver = DrawableResolver.instance;
  private static Function2 colorStateListResolver = ColorStateListResolver.instance;
  private static Function2 dateFormatter = DateFormatter.instance;
  private static Function3 statusTextFormatter = StatusTextFormatter.instance;

  private PrintJobViewBinder() {
  }

  /**
   * Formats lastUpdated in the default locale, then fills the status's short string with that
   * date; a PRINTING task, for example, shows print_job_state_short_printing with the date
   * inserted.
   */
  public static final void setStatusText(TextView textView, PrintTaskModel printTaskModel) {
    Intrinsics.checkNotNullParameter(textView, "textView");
    if (printTaskModel != null) {
      final String formattedDate = (String) dateFormatter.invoke(Locale.getDefault(), printTaskModel.getLastUpdated());
      Object statusText;
      switch (printTaskModel.getStatus()) {
        case QUEUED:
          statusText = statusTextFormatter.invoke(textView, ResourceIds2.print_job_state_short_queued, formattedDate);
          break;
        case PRINTING:
          statusText = statusTextFormatter.invoke(textView, ResourceIds2.print_job_state_short_printing, formattedDate);
          break;
        case COMPLETED:
          statusText = statusTextFormatter.invoke(textView, ResourceIds2.print_job_state_short_completed, formattedDate);
          break;
        case TERMINATED:
          statusText = statusTextFormatter.invoke(textView, ResourceIds2.print_job_state_short_terminated, formattedDate);
          break;
        case PAUSED:
          statusText = statusTextFormatter.invoke(textView, ResourceIds2.print_job_state_short_paused, formattedDate);
          break;
        // Reached for any status outside the five handled cases, which throws instead of leaving
        // the text stale.
        default:
          throw new NoWhenBranchMatchedException();
      }
      textView.setText((String) statusText);
    }
  }


  /**
   * Maps the task to a PrintProgress and shows the bar only when totalCount is positive, which
   * also keeps the division below from dividing by zero; otherwise the bar is set to GONE.
   */
  public static final void updateProgress(ProgressBar progressBar, PrintTaskModel printTaskModel) {
    Intrinsics.checkNotNullParameter(progressBar, "progressBar");
    PrintProgress printProgress = printTaskModel != null ? PrintModelMapper.INSTANCE.toProgress(printTaskModel) : null;
    if (printProgress != null && printProgress.getTotalCount() > 0) {
      PrintJobViewBinder.instance.applyProgressColors(progressBar, printProgress.getStatus());
      // Integer percentage truncated toward zero: 2 of 3 completed gives 200 / 3 = 66, and the
      // true flag animates the change.
      progressBar.setProgress((printProgress.getCompleted() * 100) / printProgress.getTotalCount(), true);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }


  /**
   * Looks up the long message for the status straight from the view's resources; a null model or
   * status, or a status with no case, leaves the text unchanged.
   */
  public static final void setStatusMessage(TextView textView, PrintTaskModel printTaskModel) {
    Intrinsics.checkNotNullParameter(textView, "textView");
    final PrintTaskModel.PrintStatus status = printTaskModel != null ? printTaskModel.getStatus() : null;
    Integer messageRes = null;
    if (status != null) {
      switch (status) {
        case TERMINATED:
          messageRes = ResourceIds2.print_job_state_terminated;
          break;
        case COMPLETED:
          messageRes = ResourceIds2.print_job_state_completed;
          break;
        case PAUSED:
          messageRes = ResourceIds2.print_job_state_paused;
          break;
        case PRINTING:
          messageRes = ResourceIds2.print_job_state_printing;
          break;
        case QUEUED:
          messageRes = ResourceIds2.print_job_state_queued;
          break;
      }
    }
    if (messageRes != null) {
      final int resId = messageRes.intValue();
      textView.setText(textView.getResources().getString(resId));
    }
  }


  /**
   * Picks the status icon and loads it through drawableResolver; a null model or unmatched status
   * keeps the current image, while a null drawable from the resolver clears it.
   */
  public static final void setStatusIcon(AppCompatImageView imageView, PrintTaskModel printTaskModel) {
    Intrinsics.checkNotNullParameter(imageView, "imageView");
    final PrintTaskModel.PrintStatus status = printTaskModel != null ? printTaskModel.getStatus() : null;
    Integer iconResource = null;
    if (status != null) {
      switch (status) {
        case TERMINATED:
          iconResource = ActionIcons.ic_print_job_terminated;
          break;
        case COMPLETED:
          iconResource = ActionIcons.ic_print_job_completed;
          break;
        case PAUSED:
          iconResource = ActionIcons.ic_print_job_paused;
          break;
        case PRINTING:
          iconResource = ActionIcons.ic_print_job_printing;
          break;
        case QUEUED:
          iconResource = ActionIcons.ic_print_job_queued;
          break;
      }
    }
    if (iconResource != null) {
      final int resId = iconResource.intValue();
      imageView.setImageDrawable((Drawable) drawableResolver.invoke(imageView, resId));
    }
  }

  /**
   * Example: jobs QUEUED, COMPLETED, QUEUED count 2, so the icon gets the active tint and becomes
   * enabled and clickable; with no queued jobs it gets the inactive tint and both flags go false.
   */
  public static final void updateQueueIndicator(AppCompatImageView imageView, PrintTaskModel printTaskModel) {
    Intrinsics.checkNotNullParameter(imageView, "imageView");
    if (printTaskModel != null) {
      final boolean hasQueuedJobs;
      final ArrayList<PrintJobModel> printJobModelList = printTaskModel.getJobs();
      // The indicator is enabled only while at least one job is still queued
      int queuedCount = 0;
      for (PrintJobModel printJobModel : printJobModelList) {
        // The && increments only for QUEUED jobs, and the count turns negative only if it wraps
        // past Integer.MAX_VALUE, which throws instead of reporting a wrong count.
        if (printJobModel.getStatus() == PrintJobModel.JobStatus.QUEUED && ++queuedCount < 0) {
          CollectionsKt.throwCountOverflow();
        }
      }
      hasQueuedJobs = queuedCount > 0;
      final Context context = imageView.getContext();
      final Drawable icon = (Drawable) drawableResolver.invoke(imageView, ActionIcons.ic_print_queue);
      final int colorId = hasQueuedJobs ? ColorIds.print_queue_active : ColorIds.print_queue_inactive;
      // A missing drawable skips tinting but is still set below, which clears the image.
      if (icon != null) {
        icon.setTint(((Number) colorResolver.invoke(context, colorId)).intValue());
      }
      imageView.setImageDrawable(icon);
      imageView.setEnabled(hasQueuedJobs);
      imageView.setClickable(hasQueuedJobs);
    }
  }

  /**
   * TERMINATED and PAUSED get their own tint pairs and return early; COMPLETED, PRINTING, QUEUED
   * and a null status fall through to the default pair below, and any other value returns with the
   * tints untouched.
   */
  public final void applyProgressColors(ProgressBar progressBar, PrintTaskModel.PrintStatus status) {
    Intrinsics.checkNotNullParameter(progressBar, "progressBar");
    if (status != null) {
      switch (status) {
        case TERMINATED:
          progressBar.setProgressTintList((ColorStateList) colorStateListResolver.invoke(progressBar.getContext(), ColorIds.print_progress_terminated));
          progressBar.setProgressBackgroundTintList((ColorStateList) colorStateListResolver.invoke(progressBar.getContext(), ColorIds.print_progress_terminated_background));
          return;
        case PAUSED:
          progressBar.setProgressTintList((ColorStateList) colorStateListResolver.invoke(progressBar.getContext(), ColorIds.print_progress_paused));
          progressBar.setProgressBackgroundTintList((ColorStateList) colorStateListResolver.invoke(progressBar.getContext(), ColorIds.print_progress_paused_background));
          return;
        case COMPLETED:
        case PRINTING:
        case QUEUED:
          break;
        default:
          return;
      }
    }

    progressBar.setProgressTintList((ColorStateList) colorStateListResolver.invoke(progressBar.getContext(), ColorIds.print_progress));
    progressBar.setProgressBackgroundTintList((ColorStateList) colorStateListResolver.invoke(progressBar.getContext(), ColorIds.print_progress_background));
  }


}
