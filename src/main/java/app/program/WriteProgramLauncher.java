/*
 * Two-argument function object that starts ProgramActivity from the given activity with the
 * program parameters. ProgramLauncher runs it for the no-reference method, after setPartialEpc has
 * been applied.
 */
package app.program;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.program.write.ProgramActivity;

import tag.EpcTag;

final class WriteProgramLauncher extends Lambda implements Function2 {
    public static final WriteProgramLauncher instance = new WriteProgramLauncher();

    WriteProgramLauncher() {
        super(2);
    }

    public final void launch(AppCompatActivity from, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ProgramActivity.Companion.start(from, programParameters);
    }

    @Override
    public Object invoke(Object from, Object programParameters) {
        launch((AppCompatActivity) from, (EpcTag) programParameters);
        return Unit.INSTANCE;
    }
}
