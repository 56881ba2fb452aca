package app.compliance;

import app.gardavio.GardaVioListModel;

import Ok.o_2;

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse;
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity;

/**
 * Single entry point for both sources. Entity conversions pass straight to the entity mapper,
 * while responses go through the response mapper, which runs validate() before mapping.
 */
public final class GardaVioConverter {
    private final GardaVioResponseMapper responseMapper = new GardaVioResponseMapper();
    private final GardaVioMapper entityMapper = new GardaVioMapper();

    public final GardaVioListModel toDomain(GardaVioListEntity gardaVioListEntity) {
        o_2.g(gardaVioListEntity, "entity");
        return this.entityMapper.toDomain(gardaVioListEntity);
    }

    public final GardaVioListEntity toEntity(GardaVioListModel gardaVioListModel) {
        o_2.g(gardaVioListModel, "model");
        return this.entityMapper.toEntity(gardaVioListModel);
    }

    public final GardaVioListModel fromResponse(GardaVioListResponse gardaVioListResponse) {
        o_2.g(gardaVioListResponse, "response");
        return this.responseMapper.toDomain(gardaVioListResponse);
    }
}
