/*
 * Shows dialogs for errors from the identify session. The constructor registers five session
 * exception classes in the list from getDialogQueue. handleException maps each of them to a title,
 * message and icon and passes these to handleDialog. Only exceptions that canHandle accepts may be
 * passed in; any other exception raises IllegalStateException before any dialog is chosen.
 */
package app.identify3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import app.ui.BaseDialogHandler;

import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.identify.session.LabelNotProgrammedException;
import com.galneto.retail.domain.identify.session.NoLabelsException;
import com.galneto.retail.domain.identify.session.TooManyLabelsException;
import com.galneto.retail.domain.identify.session.TranslateToGtinException;
import com.galneto.retail.domain.identify.session.UnknownIdentifyException;

import java.util.ArrayList;

public abstract class IdentifyErrorHandler extends BaseDialogHandler {
   public IdentifyErrorHandler(LiveData showDialogEvent) {
      super(showDialogEvent);
      // The classes are added as Kotlin class references, not as Java Class objects.
      ArrayList handledExceptions = this.getDialogQueue();
      handledExceptions.add(Reflection.getOrCreateKotlinClass(NoLabelsException.class));
      handledExceptions.add(Reflection.getOrCreateKotlinClass(TooManyLabelsException.class));
      handledExceptions.add(Reflection.getOrCreateKotlinClass(UnknownIdentifyException.class));
      handledExceptions.add(Reflection.getOrCreateKotlinClass(LabelNotProgrammedException.class));
      handledExceptions.add(Reflection.getOrCreateKotlinClass(TranslateToGtinException.class));
   }

   @Override
   public void handleException(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // The canHandle guard runs first, so the instanceof chain below only ever sees accepted
      // exceptions.
      if (!this.canHandle(exception)) {
         throw new IllegalStateException("Only supported exceptions can be handled");
      } else {
         if (exception instanceof NoLabelsException) {
            // No labels gets the shared label error title and the error icon, with empty lists for
            // both extra arguments.
            handleDialog(ResourceIds2.labelErrorTitle, CollectionsKt.emptyList(), ResourceIds2.noLabelsMessage, CollectionsKt.emptyList(), ResourceIdsBlockOne.errorIcon);
         } else if (exception instanceof TooManyLabelsException) {
            // Too many labels shares the label error title but uses the warning icon instead of
            // the error icon.
            handleDialog(ResourceIds2.labelErrorTitle, CollectionsKt.emptyList(), ResourceIds2.tooManyLabelsMessage, CollectionsKt.emptyList(), ResourceIdsBlockOne.warningIcon);
         } else if (exception instanceof UnknownIdentifyException) {
            // This is the only case with its own title rather than the shared label error title.
            handleDialog(ResourceIds2.unknownIdentifyTitle, CollectionsKt.emptyList(), ResourceIds2.unknownIdentifyMessage, CollectionsKt.emptyList(), ResourceIdsBlockOne.errorIcon);
         } else if (exception instanceof LabelNotProgrammedException) {
            handleDialog(ResourceIds2.labelErrorTitle, CollectionsKt.emptyList(), ResourceIds2.labelNotProgrammedMessage, CollectionsKt.emptyList(), ResourceIdsBlockOne.errorIcon);
         } else if (exception instanceof TranslateToGtinException) {
            // Translation to GTIN also gets the warning icon; the other three cases use the error
            // icon.
            handleDialog(ResourceIds2.labelErrorTitle, CollectionsKt.emptyList(), ResourceIds2.translateToGtinMessage, CollectionsKt.emptyList(), ResourceIdsBlockOne.warningIcon);
         } else {
            // Reached by an exception that canHandle accepts but that is none of the five classes
            // above; the base class handles it.
            super.handleException(exception);
         }
      }
   }
}
