package app.usecase;

import Ok.o_2;

import app.resources.R;

import app.inventory.sync.OffsiteUseCase;

import kotlin.NoWhenBranchMatchedException;

public final class UseCaseTitles
{
    public static final UseCaseTitles INSTANCE = new UseCaseTitles();

    private UseCaseTitles() {}

    /**
     * Returns an Android string resource id, not text; resolve it through a Context.
     */
    public final int getTitleRes(OffsiteUseCase useCase) {
        o_2.g(useCase, "useCase");
        switch (useCase) {
            case RECEIVE:
                return R.string.use_case_receive;
            case SEND:
                return R.string.use_case_send;
            case COUNT:
                return R.string.use_case_count;
        }

        // A new OffsiteUseCase constant needs a case here, or this throws.
        throw new NoWhenBranchMatchedException();
    }
}
