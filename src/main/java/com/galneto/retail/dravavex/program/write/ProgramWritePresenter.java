package com.galneto.retail.dravavex.program.write;

import android.content.Context;

import com.galneto.retail.architecture.util.scheduler.SchedulerProvider;
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult;
import com.galneto.retail.dravavex.domain.epc.TDT;
import com.galneto.retail.dravavex.program.model.WriteModel;
import com.galneto.retail.dravavex.write.WriteSession;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs the writes of the write screen while it is resumed and shows each outcome on the
 * ProgramWriteView. The reader answers a write on the operator's next trigger press, so after a
 * failed write the next attempt simply waits for the next press; after a success the next label
 * (with a new serial) is written only when several labels may be programmed.
 */
public class ProgramWritePresenter {

    public interface Listener {
        void onNavigateToEntryPoint();

        void onNavigateToSubMenu();

        void onWriteSuccess(boolean isMultipleWriteOperations);

        void onWriteUnsupported(String readerVersion);
    }

    private final TDT tdt;
    private final WriteModel writeModel;
    private final Long targetSerial;
    private final String explicitEpcHex;
    private final boolean multipleWriteOperations;
    private final WriteSession writeSession;
    private final Listener listener;
    private final SchedulerProvider schedulerProvider;
    private final ProgramWriteViewModel viewModel;
    private final ProgramWriteView view;

    private Subscription writeSubscription = Subscriptions.unsubscribed();
    private boolean finished = false;

    /**
     * @param targetSerial serial the new EPC keeps when a target tag is overwritten, or null for a
     *                     fresh serial
     * @param explicitEpcHex EPC to write as it is; when null the EPC is made from the write
     *                       model's GTIN
     * @param context the hosting screen; the view and the view model already carry what this
     *                presenter needs from it
     */
    public ProgramWritePresenter(TDT tdt, WriteModel writeModel, Long targetSerial, String explicitEpcHex,
                                 boolean multipleWriteOperations, WriteSession writeSession, Listener listener,
                                 SchedulerProvider schedulerProvider, Context context,
                                 ProgramWriteViewModel viewModel, ProgramWriteView view) {
        this.tdt = tdt;
        this.writeModel = writeModel;
        this.targetSerial = targetSerial;
        this.explicitEpcHex = explicitEpcHex;
        this.multipleWriteOperations = multipleWriteOperations;
        this.writeSession = writeSession;
        this.listener = listener;
        this.schedulerProvider = schedulerProvider;
        this.viewModel = viewModel;
        this.view = view;
    }

    public void resume() {
        if (!finished) {
            startWrite();
        }
    }

    public void pause() {
        writeSubscription.unsubscribe();
        view.dismissDialog();
    }

    private String newEpcHex() {
        if (explicitEpcHex != null) {
            return explicitEpcHex;
        }
        String gtin = writeModel.getProductGtin();
        return targetSerial != null ? tdt.hexFromGtin(gtin, targetSerial) : tdt.hexFromGtin(gtin, tdt.randomSerial());
    }

    private String targetEpcHex() {
        String targetEpcUri = writeModel != null ? writeModel.getTargetEpcUri() : null;
        return targetEpcUri != null ? tdt.hexFromEpcUri(targetEpcUri) : null;
    }

    private void startWrite() {
        writeSubscription.unsubscribe();
        writeSubscription = writeSession.write(newEpcHex(), targetEpcHex())
                .take(1)
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onWriteResult, this::onWriteError);
    }

    private void onWriteResult(WriteEpcResult result) {
        boolean hasTarget = targetEpcHex() != null;
        switch (result) {
            case SUCCESS:
                onWriteSucceeded();
                return;
            case NO_LABELS:
                view.showNoLabelError();
                break;
            case TOO_MANY_LABELS:
                view.showTooManyError();
                break;
            case PASSWORD_ERROR:
                view.showMemoryLockedError();
                break;
            case TIMEOUT:
            case FAILED:
                // The target tag may be left half written: the operator starts again from the
                // menu instead of retrying here.
                if (hasTarget) {
                    finished = true;
                    view.showDestroyDialog(() -> {
                        listener.onNavigateToSubMenu();
                        return kotlin.Unit.INSTANCE;
                    });
                    return;
                }
                if (result == WriteEpcResult.TIMEOUT) {
                    view.showTimeoutError();
                } else {
                    view.showUnknownError();
                }
                break;
        }
        startWrite();
    }

    /**
     * No reader to write with: the next attempt starts when the screen resumes again, not in a
     * loop here.
     */
    private void onWriteError(Throwable throwable) {
        view.showUnknownError();
    }

    private void onWriteSucceeded() {
        if (multipleWriteOperations) {
            viewModel.onLabelProgrammed();
            // Closing the dialog in any way goes on with the next label.
            view.showSuccessDialogWithDismiss(dialog -> startWrite(), () -> {
                listener.onWriteSuccess(true);
                return kotlin.Unit.INSTANCE;
            });
        } else {
            finished = true;
            view.showSuccessDialog(() -> {
                listener.onWriteSuccess(false);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
