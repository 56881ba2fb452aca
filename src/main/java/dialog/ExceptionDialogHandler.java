/*
 * Turns exceptions raised while collecting articles into error dialogs, choosing a title, a
 * message and message arguments for each exception type, and passes every other exception to the
 * inherited handler. The constructor appends the six collect exception types to the dialog queue
 * inherited from IdentifyErrorHandler. handleException tests the exception against these types in
 * turn, the first match decides the dialog, and every handled type ends in a single handleDialog
 * call.
 */
package dialog;

import app.identify3.IdentifyErrorHandler;
import app.resources.DialogButtons;
import app.resources.ResourceIdsBlockOne;

import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.collect.AddItemException;
import com.galneto.retail.domain.collect.CollectPresenter;
import com.galneto.retail.domain.collect.IsEncodingGtinException;
import com.galneto.retail.domain.collect.LimitReachedException;
import com.galneto.retail.domain.collect.RemoveItemException;
import com.galneto.retail.domain.collect.TranslateToEpcUriException;
import com.galneto.retail.domain.collect.UnknownArticleException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public class ExceptionDialogHandler extends IdentifyErrorHandler {

    /**
     * The LiveData is handed straight to the superclass; this class keeps no reference of its own.
     */
    public ExceptionDialogHandler(@NotNull LiveData dialogOutputEvent) {
        super(dialogOutputEvent);

        // The queue is owned by the superclass; these types are appended after whatever it already
        // holds, in this order.
        ArrayList dialogQueue = getDialogQueue();
        dialogQueue.add(Reflection.getOrCreateKotlinClass(UnknownArticleException.class));
        dialogQueue.add(Reflection.getOrCreateKotlinClass(IsEncodingGtinException.class));
        dialogQueue.add(Reflection.getOrCreateKotlinClass(TranslateToEpcUriException.class));
        dialogQueue.add(Reflection.getOrCreateKotlinClass(LimitReachedException.class));
        dialogQueue.add(Reflection.getOrCreateKotlinClass(AddItemException.class));
        dialogQueue.add(Reflection.getOrCreateKotlinClass(RemoveItemException.class));
    }

    @Override
    public void handleException(@NotNull Exception exception) {
        // All dialog parts start as null and each branch fills in only what its dialog needs; a
        // branch that sets no arguments leads to an empty list below.
        Integer errorMessage = null;
        Integer errorTitle = null;
        List<Object> articleString = null;
        DialogButtons buttons = null;
        // Bit mask of the dialog arguments that are left at their default values
        int defaultsMask;

        if (exception instanceof AddItemException) {
            errorTitle = ResourceIdsBlockOne.add_article_error_dialog_title;
            errorMessage = ResourceIdsBlockOne.add_article_error_dialog_message;
            // The message argument is the article number, else the GTIN, else an empty string, so
            // the list never holds null.
            String uid = ((AddItemException) exception).getArticleNumber();
            if (uid == null) {
                String gtin = ((AddItemException) exception).getGtin();
                uid = gtin != null ? gtin : "";
            }
            articleString = Collections.singletonList(uid);

            // Barcode and manual input share one button set; any other input mode, including a
            // null one, gets OTHER_INPUT.
            Set<CollectPresenter.InputMode> collectTypes = SetsKt.setOf(
                    CollectPresenter.InputMode.BARCODE,
                    CollectPresenter.InputMode.MANUAL);
            if (collectTypes.contains(((AddItemException) exception).getCollectType())) {
                buttons = DialogButtons.BARCODE_OR_MANUAL_INPUT;
            } else {
                buttons = DialogButtons.OTHER_INPUT;
            }
            defaultsMask = 2;

        } else if (exception instanceof RemoveItemException) {
            errorTitle = ResourceIdsBlockOne.remove_article_error_dialog_title;
            errorMessage = ResourceIdsBlockOne.remove_article_error_dialog_message;
            String uid = ((RemoveItemException) exception).getArticleNumber();
            if (uid == null) {
                String gtin = ((RemoveItemException) exception).getGtin();
                uid = gtin != null ? gtin : "";
            }
            articleString = Collections.singletonList(uid);
            defaultsMask = 18;

        } else if (exception instanceof LimitReachedException) {
            errorTitle = ResourceIdsBlockOne.collection_limit_reached_title;
            errorMessage = ResourceIdsBlockOne.collection_limit_reached_message;
            // The limit taken from the exception is the single message argument.
            articleString = Collections.singletonList(((LimitReachedException) exception).getLimit());
            defaultsMask = 18;

        } else if (exception instanceof UnknownArticleException) {
            errorTitle = ResourceIdsBlockOne.scan_unknown_article_dialog_title;
            errorMessage = ResourceIdsBlockOne.collection_unknown_article_message;

            Set<CollectPresenter.InputMode> collectTypes = SetsKt.setOf(
                    CollectPresenter.InputMode.BARCODE,
                    CollectPresenter.InputMode.MANUAL);
            // Same button rule as for AddItemException, but this dialog takes no message argument.
            if (collectTypes.contains(((UnknownArticleException) exception).getCollectType())) {
                buttons = DialogButtons.BARCODE_OR_MANUAL_INPUT;
            } else {
                buttons = DialogButtons.OTHER_INPUT;
            }
            defaultsMask = 10;

        } else if (exception instanceof IsEncodingGtinException) {
            // This dialog has no arguments, so its message is shown with an empty argument list.
            errorTitle = ResourceIdsBlockOne.incorrect_code_scanned_dialog_title;
            errorMessage = ResourceIdsBlockOne.incorrect_code_scanned_dialog_message;
            defaultsMask = 26;

        } else if (exception instanceof TranslateToEpcUriException) {
            errorTitle = ResourceIdsBlockOne.expected_epc_color_and_size_title;
            errorMessage = ResourceIdsBlockOne.expected_epc_color_and_size_message;

            Set<CollectPresenter.InputMode> collectTypes = SetsKt.setOf(
                    CollectPresenter.InputMode.BARCODE,
                    CollectPresenter.InputMode.MANUAL);
            if (collectTypes.contains(((TranslateToEpcUriException) exception).getCollectType())) {
                buttons = DialogButtons.BARCODE_OR_MANUAL_INPUT;
            } else {
                buttons = DialogButtons.OTHER_INPUT;
            }
            defaultsMask = 10;

        } else {
            // Unlisted exceptions go to the inherited handler, and the early return keeps
            // handleDialog from also running for them.
            super.handleException(exception);
            return;
        }
        // The dialog model has title and message with their arguments only; the button set chosen
        // above has no slot in it, so the dialog shows the same buttons as the other handlers'.
        handleDialog(errorTitle, Collections.emptyList(), errorMessage,
                articleString != null ? articleString : Collections.emptyList(), null);
    }
}
