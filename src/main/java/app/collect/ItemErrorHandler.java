/*
 * Maps exceptions raised while collecting items to dialog requests. Each known type picks a title
 * string resource, a message string resource, their format arguments and an optional icon, and
 * passes them to handleDialog from ExceptionDialogHandler. Types are tested in a fixed order:
 * LanvaRiaException, AddItemException, RemoveItemException, then UnknownArticleException. Any
 * other type goes to the superclass handler. The constructor hands the LiveData to the superclass
 * and then adds LanvaRiaException's Kotlin class to the superclass's dialog queue.
 */
package app.collect;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;

import dialog.ExceptionDialogHandler;

import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.collect.AddItemException;
import com.galneto.retail.domain.collect.RemoveItemException;
import com.galneto.retail.domain.collect.UnknownArticleException;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaException;

import java.util.List;

public final class ItemErrorHandler extends ExceptionDialogHandler {
   public ItemErrorHandler(LiveData dialogOutputEvent) {
      super(dialogOutputEvent);
      // This runs after super(...) has returned, as Java requires, so each new handler adds one
      // entry to a queue the superclass already set up.
      this.getDialogQueue().add(Reflection.getOrCreateKotlinClass(LanvaRiaException.class));
   }

   @Override
   public void handleException(Exception exception) {
      // A null exception is rejected here with an exception, before any type test runs.
      Intrinsics.checkNotNullParameter(exception, "exception");
      // LanvaRiaException is checked first. It is the only type given two message arguments.
      if (exception instanceof LanvaRiaException) {
         int titleRes = ResourceIds2.resourceId2131887950;
         String[] messageArgs = new String[2];
         LanvaRiaException parcelException = (LanvaRiaException)exception;
         // The PTC is used twice: as the only title argument and as the second message argument.
         // For a name of Shelf and a PTC of 42, the title gets [42] and the message gets [Shelf,
         // 42].
         List titleArgs = CollectionsKt.listOf(parcelException.getPtc());
         int messageRes = ResourceIds2.lanvaRiaErrorMessage;
         messageArgs[0] = parcelException.getName();
         messageArgs[1] = parcelException.getPtc();
         handleDialog(titleRes, titleArgs, messageRes, CollectionsKt.listOf(messageArgs), null);
      } else {
         boolean isAddItemException = exception instanceof AddItemException;
         String identifier = "";
         // absent is never assigned, so the value = absent steps below only keep null, and the
         // empty-string check makes the final choice.
         String absent = null;
         if (isAddItemException) {
            // The article number wins over the GTIN. With a null article and a GTIN of 0123 the
            // message argument is 0123, and with both null it is the empty string, never null.
            int titleRes = ResourceIds2.resourceId2131887933;
            int messageRes = ResourceIds2.resourceId2131887932;
            AddItemException addException = (AddItemException)exception;
            String value = addException.getArticleNumber();
            // fall back to the GTIN, then to an empty string
            if (value == null) {
               value = addException.getGtin();
               if (value == null) {
                  value = absent;
               }

               identifier = value;
               if (value == null) {
                  identifier = "";
               }
            } else {
               identifier = value;
            }

            // Only this branch passes an icon. The title takes no arguments and the message takes
            // exactly one.
            handleDialog(titleRes, CollectionsKt.emptyList(), messageRes, CollectionsKt.listOf(identifier), ResourceIdsBlockOne.addItemErrorIcon);
         } else if (exception instanceof RemoveItemException) {
            int titleRes = ResourceIds2.resourceId2131887954;
            int messageRes = ResourceIds2.removeItemErrorMessage;
            RemoveItemException removeException = (RemoveItemException)exception;
            String value = removeException.getArticleNumber();
            // fall back to the GTIN, then to an empty string
            if (value == null) {
               value = removeException.getGtin();
               if (value == null) {
                  value = absent;
               }

               identifier = value;
               if (value == null) {
                  identifier = "";
               }
            } else {
               identifier = value;
            }

            handleDialog(titleRes, CollectionsKt.emptyList(), messageRes, CollectionsKt.listOf(identifier), null);
         } else if (exception instanceof UnknownArticleException) {
            // No article data is read here, so both argument lists are empty.
            handleDialog(ResourceIds2.resourceId2131887937, CollectionsKt.emptyList(), ResourceIds2.resourceId2131887936, CollectionsKt.emptyList(), null);
         } else {
            // Any type not matched above falls back to the base class's default handling.
            super.handleException(exception);
         }
      }

   }
}
