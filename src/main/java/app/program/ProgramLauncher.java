/*
 * Decides how a tag-programming flow starts from two stored settings, the program encode method
 * and the batch-code method. createConfig turns the encode method into a camera barcode scan
 * Config whose workflow action depends on that method. launch picks one of three injected launcher
 * functions to open the next screen. Both methods read the settings on every call, so a changed
 * setting takes effect on the next call without rebuilding this object.
 */
package app.program;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.galneto.retail.domain.program.model.BatchCodeMethod;
import com.galneto.retail.domain.program.model.ProgramMethod;
import scanning.CodeType;
import scanning.ScannerType;
import actions.WorkflowAction;
import app.resources.Strings;
import app.settings2.SettingsRepository;
import tag.EpcTag;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity;
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity;
import com.galneto.retail.dravavex.scan.Config;
import com.galneto.retail.dravavex.scan.ScanType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramLauncher {
    private final SettingsRepository settingsRepository;
    /**
     * Launcher run when the GS1 digital link method is combined with the one batch-code method
     * that launch checks for.
     */
    private final Function2 startBatchCodeScanScanWrite;
    /**
     * Launcher run for the GS1 digital link method in all other cases.
     */
    private final Function2 startScanScanWrite;
    /**
     * Launcher run for the no-reference method.
     */
    private final Function2 startScanWrite;

    public ProgramLauncher(SettingsRepository settingsRepository, Function2 startBatchCodeScanScanWrite, Function2 startScanScanWrite, Function2 startScanWrite) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(startBatchCodeScanScanWrite, "startBatchCodeScanScanWrite");
        Intrinsics.checkNotNullParameter(startScanScanWrite, "startScanScanWrite");
        Intrinsics.checkNotNullParameter(startScanWrite, "startScanWrite");
        this.settingsRepository = settingsRepository;
        this.startBatchCodeScanScanWrite = startBatchCodeScanScanWrite;
        this.startScanScanWrite = startScanScanWrite;
        this.startScanWrite = startScanWrite;
    }

    public final Config createConfig() {
        ProgramMethod referenceType = (ProgramMethod) this.settingsRepository.getSettingValue(Settings.ProgramEncodeMethod.INSTANCE);
        WorkflowAction workflowAction;
        // A null setting makes this switch throw NullPointerException, and any ProgramMethod other
        // than the two handled here throws NoWhenBranchMatchedException.
        switch (referenceType) {
            case NO_REFERENCE:
                workflowAction = WorkflowAction.SCAN_LABEL_BARCODE;
                break;
            case GS1_DIGITAL_LINK:
                workflowAction = WorkflowAction.SCAN_PRODUCT_BARCODE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Builds a barcode-scanner config limited to camera scan methods, with the article code
        // type and an empty set, and takes the title and hint from Strings.
        return new Config(Strings.programTitle, null, CollectionsKt.listOf(new ScanType.BarcodeScanType(ScanType.cameraScanMethods, ScanType.emptyScanMethods)), ScannerType.BARCODE_SCANNER, SetsKt.emptySet(), CodeType.ARTICLE, workflowAction, Integer.valueOf(Strings.programHint), true);
    }

    public final void launch(AppCompatActivity from, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ProgramMethod referenceType = (ProgramMethod) this.settingsRepository.getSettingValue(Settings.ProgramEncodeMethod.INSTANCE);
        BatchCodeMethod brandMode = (BatchCodeMethod) this.settingsRepository.getSettingValue(Settings.ProgramBatchCodeMethod.INSTANCE);
        // True only when launch is called from one of the two article-lookup screens; the
        // no-reference path passes it to setPartialEpc.
        boolean fromArticleLookup = (from instanceof ManualBarcodeActivity) || (from instanceof LookupArticleFromListActivity);
        // This combined check must come before the plain GS1 check. Otherwise the GS1 branch would
        // also take this case and the batch-code launcher would never run.
        if (referenceType == ProgramMethod.GS1_DIGITAL_LINK && brandMode == BatchCodeMethod.HUGO_BOSS) {
            this.startBatchCodeScanScanWrite.invoke(from, programParameters);
            return;
        }
        if (referenceType == ProgramMethod.GS1_DIGITAL_LINK) {
            this.startScanScanWrite.invoke(from, programParameters);
            return;
        }
        if (referenceType == ProgramMethod.NO_REFERENCE) {
            this.startScanWrite.invoke(from, programParameters.setPartialEpc(fromArticleLookup));
            return;
        }
        // Reached for any other method value, including null.
        throw new IllegalArgumentException("Invalid program-method: " + referenceType);
    }
}
