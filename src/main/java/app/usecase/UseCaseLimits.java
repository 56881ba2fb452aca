/*
 * Maps each OffsiteUseCase to an int limit: RECEIVE and SEND share 10000 and COUNT gets 75000.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;

import app.inventory.sync.OffsiteUseCase;

import kotlin.NoWhenBranchMatchedException;

public final class UseCaseLimits
{
    public static final UseCaseLimits INSTANCE = new UseCaseLimits();

    private UseCaseLimits() {}

    public final int getLimit(OffsiteUseCase useCase)
    {

        Intrinsics.checkNotNullParameter(useCase, "useCase");
        switch (useCase) {
            case RECEIVE:
            case SEND:
                return 10000;
            case COUNT:
                return 75000;
        }

        // Reached only by a constant not listed in the switch, which then throws instead of
        // returning a default.
        throw new NoWhenBranchMatchedException();
    }
}
