/*
 * Gives callers one object for all GardaVio list conversions: stored entity and domain model go
 * both ways through a GardaVioMapper, and a network response goes to the domain model through a
 * GardaVioResponseMapper. Both mappers are created with the converter and reused by every call.
 * Each method checks its argument for null and returns the mapper's result unchanged.
 */
package app.compliance;

import app.gardavio.GardaVioListModel;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse;
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity;

public final class GardaVioConverter {
    private final GardaVioResponseMapper responseMapper = new GardaVioResponseMapper();
    private final GardaVioMapper entityMapper = new GardaVioMapper();

    public final GardaVioListModel toDomain(GardaVioListEntity gardaVioListEntity) {
        Intrinsics.checkNotNullParameter(gardaVioListEntity, "entity");
        return this.entityMapper.toDomain(gardaVioListEntity);
    }

    public final GardaVioListEntity toEntity(GardaVioListModel gardaVioListModel) {
        Intrinsics.checkNotNullParameter(gardaVioListModel, "model");
        return this.entityMapper.toEntity(gardaVioListModel);
    }

    public final GardaVioListModel fromResponse(GardaVioListResponse gardaVioListResponse) {
        Intrinsics.checkNotNullParameter(gardaVioListResponse, "response");
        return this.responseMapper.toDomain(gardaVioListResponse);
    }
}
