/*
 * Two-argument function object that opens ScanLabelExpandedBarcodeActivity from the given activity
 * with the program parameters. ProgramLauncher runs it for the GS1 digital link method when the
 * batch-code branch does not apply.
 */
package app.program;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.program.scanexpandedbarcode.ScanLabelExpandedBarcodeActivity;

import tag.EpcTag;

final class ExpandedBarcodeScanLauncher extends Lambda implements Function2 {
    public static final ExpandedBarcodeScanLauncher instance = new ExpandedBarcodeScanLauncher();

    ExpandedBarcodeScanLauncher() {
        super(2);
    }

    public final void launch(AppCompatActivity from, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ScanLabelExpandedBarcodeActivity.Companion.launch(from, programParameters);
    }

    @Override
    public Object invoke(Object from, Object programParameters) {
        launch((AppCompatActivity) from, (EpcTag) programParameters);
        return Unit.INSTANCE;
    }
}
