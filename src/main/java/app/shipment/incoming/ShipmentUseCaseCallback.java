/*
 * A two-argument callback that starts an upload. invoke reads the shipment id through Number and
 * casts the use case, then handleUseCase has ShipmentUploadFactory enqueue an upload with the
 * stored application context and index. Unit is returned because the callback gives no value.
 */
package app.shipment.incoming;

import android.content.Context;

import app.shipment.upload.ShipmentUploadFactory;

import com.galneto.retail.data.shipment.db.entity.incoming.UseCase;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShipmentUseCaseCallback extends Lambda implements Function2 {
    final Context appContext;
    final int index;

    ShipmentUseCaseCallback(Context context, int accessId) {
        super(2);
        this.appContext = context;
        this.index = accessId;
    }

    @Override
    public Object invoke(Object shipmentId, Object useCase) {
        // A shipment id that is not a Number, or a use case of another type, throws
        // ClassCastException before anything is enqueued.
        handleUseCase(((Number) shipmentId).longValue(), (UseCase) useCase);
        return Unit.INSTANCE;
    }

    public final void handleUseCase(long shipmentId, UseCase useCase) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        ShipmentUploadFactory shipmentUploadFactory = ShipmentUploadFactory.INSTANCE;
        Context context = this.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "$appContext");
        shipmentUploadFactory.enqueueUpload(context, shipmentId, this.index, useCase);
    }
}
