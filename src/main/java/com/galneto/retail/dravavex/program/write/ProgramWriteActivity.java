/*
 * Screen that writes a product, or an explicit EPC URI, to an RFID tag while a programming session
 * is open. Callers start it with either a parcelable WriteModel or an EPC string in the intent.
 * onCreate validates the input, opens a write session on the current reader connector and hands
 * everything to ProgramWritePresenter, which reports back through this activity's Listener
 * callbacks. The GTIN derived from the intent also feeds the article widget, and the message bar
 * is limited to three message types. Pause and resume are forwarded to the presenter, and the
 * write session is cleaned up on destroy.
 */
package com.galneto.retail.dravavex.program.write;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MediatorLiveData;

import com.galneto.retail.architecture.util.scheduler.SchedulerProvider;
import com.galneto.retail.architecture.util.scheduler.SchedulerProviderModule;
import com.galneto.retail.domain.messagebar.LabelProgrammedOkMessage;
import com.galneto.retail.domain.messagebar.Message;
import com.galneto.retail.domain.messagebar.NoReaderConnectedMessage;
import com.galneto.retail.domain.messagebar.ReaderConnectedMessage;
import com.galneto.retail.domain.program.model.ProgramMethod;
import com.galneto.retail.domain.program.session.ProgramSessionModule;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ActivityProgramwriteBinding;
import com.galneto.retail.dravavex.domain.epc.TDT;
import com.galneto.retail.dravavex.domain.epc.TDTModule;
import com.galneto.retail.dravavex.program.menu.ProgramMenuActivity;
import com.galneto.retail.dravavex.program.model.WriteModel;
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviourModule;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;
import com.galneto.retail.dravavex.readers.status.BaseReaderActiveActivity;
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity;
import com.galneto.retail.dravavex.widget.article.passport.IxraRexColorsInput;
import com.galneto.retail.dravavex.widget.article.passport.IxraRexInput;
import com.galneto.retail.dravavex.widget.article.passport.IxraRexInputModel;
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment;
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment;
import com.galneto.retail.dravavex.write.WriteSession;
import com.galneto.retail.dravavex.write.WriteSessionModule;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProgramWriteActivity extends BaseReaderActiveActivity implements ProgramWritePresenter.Listener, MessageBarWidgetFragment.Contract, IxraRexWidgetFragment.Contract {
    /**
     * Intent extra keys. An intent carries either KEY_WRITE_MODEL with the multiple-writes flag,
     * or KEY_EPC alone, depending on which start method built it.
     */
    private static final String KEY_WRITE_MODEL = "extra_write_model";
    private static final String MULTIPLE_WRITE_OPERATIONS = "multiple_writes";
    private static final String KEY_EPC = "epc";
    /**
     * Request code for the reader selection screen opened from the unsupported-reader dialog.
     */
    private static final int REQUEST_CODE_SELECT_READER = 0;

    private ProgramWritePresenter presenter;
    private WriteSession writeSession;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * At most one dialog is tracked; dismissDialog closes it before a new one is shown.
     */
    private AlertDialog dialog = null;
    /**
     * Derives GTIN, serial and hex values from EPC URIs.
     */
    private final TDT tdt = TDTModule.getInstance().provideTDT();

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Throws rather than returning a flag, so bad input aborts onCreate. Example: a
     * GS1_DIGITAL_LINK setting with a write model that has no target EPC fails the second check
     * even when the GTIN is valid.
     */
    private void validateProgramInput(String gtin, String targetEpc) {
        final ProgramMethod encodingMethod = SettingsRepositoryModule
                .provideRepository(this)
                .get(Settings.ProgramEncodeMethod.INSTANCE);

        if(!tdt.isValidGTIN(gtin)) {
            throw new IllegalStateException("Program input must have a valid GTIN");
        }
        if(encodingMethod == ProgramMethod.GS1_DIGITAL_LINK && targetEpc == null) {
            throw new IllegalStateException("Encoding method requires a target EPC to lock onto");
        }
    }

    /**
     * Prefers the explicit EPC extra, whose GTIN is read from the URI; otherwise it uses the write
     * model's product GTIN. It expects one of the two extras to be set.
     */
    private String getGtin() {
        String epcUri = getEpcExtra();
        if (epcUri != null) {

            return tdt.gtinFromEpcUri(epcUri);
        } else {
            return getWriteModelExtra().getProductGtin();
        }
    }

    /**
     * Invoke program write activity to write a product to a new tag.
     * @param context context to start the activity from
     * @param writeModel model to write to the tag
     * @param multipleWriteOperations true if the operator should be allowed to write multiple tags
     */
    public static void start(@NonNull Activity context, @NonNull WriteModel writeModel, boolean multipleWriteOperations) {
        Intent intent = new Intent(context, ProgramWriteActivity.class);
        intent.putExtra(KEY_WRITE_MODEL, writeModel);
        intent.putExtra(MULTIPLE_WRITE_OPERATIONS, multipleWriteOperations);
        context.startActivity(intent);
        // Zero resource ids turn off the transition animation, so the switch is instant.
        context.overridePendingTransition(0, 0);
    }

    /**
     * Invoke program write activity to write an EPC directly to a tag.
     * @param context context to start the activity from
     * @param epc GS1 EPC URI to write to the tag.
     */
    public static void startWriteExplicitEpcUri(@NonNull Activity context, @NonNull String epc) {
        Intent intent = new Intent(context, ProgramWriteActivity.class);
        // No multiple-writes flag is put, so isMultipleWrite reads its default of false on this
        // path.
        intent.putExtra(KEY_EPC, epc);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public void connectIxraRexInput(@NotNull MediatorLiveData<IxraRexInput> that) {
        final String gtin = getGtin();
        // Posts an article input only when a GTIN is known; a null or empty GTIN leaves the widget
        // without input.
        if (gtin != null && !gtin.isEmpty()) {
            final List<String> gtins = new ArrayList<String>() {{
                add(gtin);
            }};

            final WriteModel writeModel = getWriteModelExtra();
            // On the explicit-EPC path there is no write model, so the batch code is null.
            final String batchCode = writeModel != null ? writeModel.getBatchCode() : null;

            that.postValue(new IxraRexInput.Article(new IxraRexInputModel(gtins, batchCode)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isSessionOpen = ProgramSessionModule.INSTANCE.hasInstance();

        // Returning here leaves presenter and writeSession null. Finishing inside onCreate skips
        // onResume and onPause, and onDestroy checks writeSession for null.
        if (!isSessionOpen) {
            finishAffinity();
            return;
        }

        ActivityProgramwriteBinding binding = ActivityProgramwriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String gtin = getGtin();
        String epc = getEpcExtra();
        WriteModel writeModel = getWriteModelExtra();

        String targetEpc = writeModel != null ? writeModel.getTargetEpcUri() : null;
        // The serial is extracted only when the write model names a target EPC; otherwise it is
        // null.
        Long targetSerial = targetEpc != null ? tdt.serialFromEpcUri(targetEpc) : null;

        // Only the write-model path is validated; an explicit EPC skips the GTIN and target
        // checks.
        if (epc == null) {
            validateProgramInput(gtin, targetEpc);
        } else {
            // An explicit EPC URI replaces the write model
            writeModel = new WriteModel(epc, null, null);
        }

        Timber.d("Writing GTIN %s with optional EPC URI %s", gtin, epc);

        // A target EPC forces single-write mode whatever the extra says. Example: extra true,
        // target EPC present, isMultipleWrite(true) returns false.
        boolean multipleWriteOperations = isMultipleWrite(targetEpc != null);
        SchedulerProvider schedulerProvider = SchedulerProviderModule.getSchedulerProvider();
        // The session wraps the connector of the reader currently managed, and onDestroy cleans it
        // up.
        writeSession = WriteSessionModule.provideWriteSession(
                RfidReaderManagerModule.get(this).getRfidReaderManager().getRfidReaderConnector(), schedulerProvider);
        presenter = new ProgramWritePresenter(
                TDTModule.getInstance().provideTDT(),
                writeModel,
                targetSerial,
                tdt.hexFromEpcUri(epc),
                multipleWriteOperations,
                writeSession,
                this,
                schedulerProvider,
                this,
                ProgramWriteModule.currentViewModel(this),
                findViewById(R.id.activity_programwrite_root)
        );

        getLifecycle().addObserver(NavigateToConnectReaderBehaviourModule.provideBehaviour(this));
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early because no session was open.
        if (writeSession != null) {
            writeSession.cleanup();
        }
        // unsubscribe rather than clear, because the composite is not used again after destroy.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onNavigateToEntryPoint() {
        exitApp();
    }

    @Override
    public void onNavigateToSubMenu() {
        startActivity(new Intent(getApplicationContext(), ProgramMenuActivity.class));
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onWriteSuccess(boolean isMultipleWriteOperations) {
        // In single-write mode a successful write closes the whole task; in multiple-write mode
        // the screen stays open for the next tag.
        if (!isMultipleWriteOperations) {
            finishAffinity();
        }
    }

    @NonNull
    @Override
    public IxraRexColorsInput withColors() {
        return IxraRexColorsInput.withWhiteOnBlueColor();
    }

    @Override
    public void connectWhitelistedMessageBarMessagesInput(
            @NonNull MediatorLiveData<java.util.List<Class<? extends Message>>> items) {
        // Only these three message classes are passed on to the message bar.
        items.postValue(new java.util.ArrayList<Class<? extends Message>>() {{
            add(ReaderConnectedMessage.class);
            add(NoReaderConnectedMessage.class);
            add(LabelProgrammedOkMessage.class);
        }});
    }

    @Override
    public void onWriteUnsupported(String readerVersion) {
        // Replaces any open dialog. Because it cannot be cancelled, the operator must pick either
        // switching readers or closing.
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_reader_alert_unsupported_reader_ssw_title)
                .setMessage(getString(R.string.app_reader_alert_unsupported_reader_ssw_text, readerVersion))
                .setCancelable(false)
                .setPositiveButton(R.string.app_reader_alert_unsupported_reader_ssw_positive_button, this::onSwitchReaderClicked)
                .setNegativeButton(R.string.general_close, this::onCloseClicked)
                .show();
    }

    private String getEpcExtra() {
        return getIntent().getStringExtra(KEY_EPC);
    }

    private WriteModel getWriteModelExtra() {
        return getIntent().getParcelableExtra(KEY_WRITE_MODEL);
    }

    private void onSwitchReaderClicked(DialogInterface dialogInterface, int i) {
        RfidReaderSelectionActivity.showSelectionOnDisconnected(this, REQUEST_CODE_SELECT_READER);
    }

    private void onCloseClicked(DialogInterface dialog, int which) {
        // Finishes only this activity, unlike exitApp and single-write success, which finish the
        // whole task.
        finish();
    }

    private void exitApp() {
        finishAffinity();
    }

    /**
     * True only when the argument is false and the caller asked for multiple writes. Example: flag
     * true with no target EPC gives true; flag true with a target EPC gives false; no flag gives
     * false.
     */
    private boolean isMultipleWrite(boolean isMultipleWriteOperations) {
        return !isMultipleWriteOperations && getIntent().getBooleanExtra(MULTIPLE_WRITE_OPERATIONS, false);
    }

}
