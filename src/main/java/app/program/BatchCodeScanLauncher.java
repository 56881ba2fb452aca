/*
 * Two-argument function object that opens ScanBatchCodeActivity from the given activity with the
 * program parameters. ProgramLauncherFactory hands its single instance to ProgramLauncher.
 */
package app.program;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.program.scanbatchcode.ScanBatchCodeActivity;

import tag.EpcTag;

final class BatchCodeScanLauncher extends Lambda implements Function2 {
    public static final BatchCodeScanLauncher instance = new BatchCodeScanLauncher();

    BatchCodeScanLauncher() {
        super(2);
    }

    public final void launch(AppCompatActivity from, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ScanBatchCodeActivity.Companion.launch(from, programParameters);
    }

    @Override
    public Object invoke(Object from, Object programParameters) {
        launch((AppCompatActivity) from, (EpcTag) programParameters);
        return Unit.INSTANCE;
    }
}
