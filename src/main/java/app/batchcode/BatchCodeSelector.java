/*
 * Chooses the batch-code extractor from the stored ProgramBatchCodeMethod setting, mapping
 * HUGO_BOSS to the regex extractor.
 */
package app.batchcode;

import android.content.Context;

import app.modes.BrandMode;
import app.settings2.SettingsModule;

import com.galneto.retail.domain.settings.model.Settings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class BatchCodeSelector {
    public static final BatchCodeSelector instance = new BatchCodeSelector();


    private BatchCodeSelector() {
    }

    public final CodeExtractor selectExtractor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The setting is read through a newly created settings repository on every call rather
        // than being cached here.
        switch ((BrandMode) SettingsModule.createSettingsRepository(context).get(Settings.ProgramBatchCodeMethod.INSTANCE)) {
            case HUGO_BOSS:
                return RegexCodeExtractor.instance;
            // SKIP throws IllegalStateException, so callers must handle that mode before asking
            // for an extractor.
            case SKIP:
                throw new IllegalStateException("Batch code method cannot be SKIP");
        }
        throw new NoWhenBranchMatchedException();
    }
}
