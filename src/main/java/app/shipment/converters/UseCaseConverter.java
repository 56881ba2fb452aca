package app.shipment.converters;

import com.galneto.retail.data.shipment.db.entity.incoming.UseCase;

/**
 * The stored form is getType(), not the enum name. It is read back with fromName (each type equals its name), so the two must
 * agree.
 */
public final class UseCaseConverter {
    public final String toName(UseCase useCase) {
        if (useCase != null) {
            return useCase.getType();
        }
        return null;
    }

    public final UseCase fromName(String name) {
        if (name != null) {
            return UseCase.Companion.fromName(name);
        }
        return null;
    }
}
