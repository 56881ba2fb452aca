/*
 * Maps each OffsiteUseCase to the string resource id of its title, with one resource per constant.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;

import app.resources.R;

import app.inventory.sync.OffsiteUseCase;

import kotlin.NoWhenBranchMatchedException;

public final class UseCaseTitles
{
    public static final UseCaseTitles INSTANCE = new UseCaseTitles();

    private UseCaseTitles() {}

    public final int getTitleRes(OffsiteUseCase useCase) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        // A null useCase is rejected above, before the switch. A constant with no case falls past
        // every case to the throw below.
        switch (useCase) {
            case RECEIVE:
                return R.string.use_case_receive;
            case SEND:
                return R.string.use_case_send;
            case COUNT:
                return R.string.use_case_count;
        }

        throw new NoWhenBranchMatchedException();
    }
}
