package com.galneto.retail.dravavex.printstation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.printer.PrinterAutoDiscoverProvider;
import scanner.barcode.Barcode2;
import app.tellevia.ActivityViewModelProvider;
import app.databinding.NestedScrollLayoutBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.flow3.RxInteropAdapterKt;
import app.permission.PermissionActivity;
import app.printer4.QuadaTia;
import app.resources.ResourceIds;
import resources.StringIds;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.print.queue.list.PrintTasksFragment;
import com.galneto.retail.dravavex.print.taskdetails.PrintTaskDetailsActivity;

import rx.subscriptions.CompositeSubscription;

import kotlinx.coroutines.flow.Flow;

import printtask.PrintTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity for manual printing: creates print tasks for the scanned article, with the selected amount.<p/>
 * It shows the printer status, the scanned label, a label amount component and the print task queue.
 */
public class PrintStationActivity extends PermissionActivity implements PrintStationCurrentLabelFragment.ArticleSelectionListener,
        PrintTasksFragment.TaskListListener {
    private PrintTasksFragment printTasksFragment;
    private PrintStationCurrentLabelFragment currentLabelFragment;
    private PrintStationLabelAmountFragment labelAmountFragment;
    private PrintStationStatusFragment statusFragment;
    private AlertDialog alertDialog;

    private final CompositeSubscription disposables = new CompositeSubscription();

    private void openTaskDetails(PrintTask printTask) {
        Intent intent = PrintTaskDetailsActivity.createIntent(this, printTask.getTaskId(), printTask.getLocationId());
        startActivity(intent);
    }

    /**
     * Returns its argument unchanged, so the flow created before the lambda can be handed to the
     * adapter as a supplier.
     */
    private static Flow identity(Flow flow) {
        return flow;
    }

    /**
     * Show the print result: in case of success, update the print count, if not, show an error dialog.
     */
    private void onPrintResult(int amount, QuadaTia result) {
        // Only AllowedQuadaTia counts as success. Any other result shows the maximum quantity
        // in an error dialog and keeps the selected amount.
        if (result instanceof QuadaTia.AllowedQuadaTia) {
            // reset the amount, since it was successful
            labelAmountFragment.resetAmount();
            statusFragment.showCount(amount);
        } else {
            showErrorDialog2(result.getMaximumQuantity());
        }
    }

    /**
     * Shows a dialog to warn the end user that the print tasks could not be created.
     * @param quantity the maximum quantity allowed.
     */
    private void showErrorDialog2(int quantity){
        // Dismisses the previous dialog so at most one error dialog is open. The field then holds
        // the new one.
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        // Not cancelable, so only the confirm button closes it. The null listener means confirming
        // just dismisses the dialog.
        alertDialog = new MaterialAlertDialogBuilder(this)
                .setTitle(StringIds.errorDialogTitle)
                .setMessage(getString(StringIds.errorDialogMessage, quantity))
                .setCancelable(false)
                .setPositiveButton(StringIds.dialogConfirm, null)
                .show();
    }

    /**
     * Shows a dialog to warn the end user that the print tasks could not be created because of an error.
     * @param error the error that occurred.
     */
    private void showPrintError(Throwable error) {
        error.printStackTrace();
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new MaterialAlertDialogBuilder(this)
                .setTitle(StringIds.errorDialogTitle)
                .setCancelable(false)
                .setPositiveButton(StringIds.dialogConfirm, null)
                .show();
    }

    private void attachFragments() {
        getSupportFragmentManager().beginTransaction()
                .attach(statusFragment)
                .attach(currentLabelFragment)
                .attach(labelAmountFragment)
                .attach(printTasksFragment)
                .commit();
    }

    /**
     * Creates print tasks for the selected article with the selected amount.
     * When this succeeds, the amount is reset. Otherwise an error dialog is shown.
     * @param article the article to print a label for
     * @param barcode the scanned barcode used to find the article
     */
    @Override
    public void onArticleSelected(Article article, Barcode2 barcode) {
        // The amount is read once and captured, so the result handler resets and reports the
        // amount that was ordered, even if the user changes it while the tasks are created.
        int amount = labelAmountFragment.getAmount();
        Flow printFlow = ActivityViewModelProvider.create(this)
                .printLabel(article.getGtin(), amount, barcode);
        // The work runs on the io scheduler and the result is handled on the main thread, because
        // onPrintResult touches fragments and shows a dialog. An error is printed as a stack
        // trace and the user sees an error dialog.
        Subscription disposable = RxInteropAdapterKt.rx1Observable(() -> identity(printFlow))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPrintResult(amount, (QuadaTia) result),
                        error -> showPrintError((Throwable) error));
        // Kept so that onDestroy disposes it and a late result is not delivered to a destroyed
        // activity.
        disposables.add(disposable);
    }

    @Override
    public void onTaskListChanged(LiveData printTasks) {
        // Observed with the activity as owner, so every emission opens the detail screen only
        // while the activity is active.
        printTasks.observe(this, printTask -> openTaskDetails((PrintTask) printTask));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NestedScrollLayoutBinding binding = NestedScrollLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FragmentManager manager = getSupportFragmentManager();
        // These ids must be in the layout inflated above. Otherwise findFragmentById returns null
        // and the later calls on the fragment fail.
        statusFragment = (PrintStationStatusFragment) manager.findFragmentById(ResourceIds.printStationStatus);
        currentLabelFragment = (PrintStationCurrentLabelFragment) manager.findFragmentById(ResourceIds.printStationCurrentLabel);
        labelAmountFragment = (PrintStationLabelAmountFragment) manager.findFragmentById(ResourceIds.printStationLabelAmount);
        printTasksFragment = (PrintTasksFragment) manager.findFragmentById(ResourceIds.printStationTasks);

        attachFragments();

        getLifecycle().addObserver(PrinterAutoDiscoverProvider.create(this));
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no print result reaches the fragments after destruction.
        disposables.unsubscribe();
        super.onDestroy();
    }
}
