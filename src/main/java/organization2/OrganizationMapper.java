/*
 * Maps organization data between the API response, the stored entity and the domain identifier. An
 * OrganizationResponse's own organization becomes an OrganizationEntity that keeps the raw
 * OrganizationDataType. Reading it back through toModel converts that type to a PartyType.
 */
package organization2;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.organization.api.legacy.model.OrganizationApiModel;
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType;
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse;

import app.entity.OrganizationEntity;
import app.organization2.OrganizationIdentifier;
import app.organization2.PartyType;

public final class OrganizationMapper {
    private final PartyType mapType(OrganizationDataType organizationDataType) {
        PartyType partyType;
        // ORGANIZATION and BUSINESS_PARTNER map one to one, and any other data type becomes
        // UNKNOWN.
        switch (organizationDataType) {
            case ORGANIZATION:
                partyType = PartyType.ORGANIZATION;
                break;
            case BUSINESS_PARTNER:
                partyType = PartyType.BUSINESS_PARTNER;
                break;
            default:
                partyType = PartyType.UNKNOWN;
                break;
        }
        return partyType;
    }

    public final OrganizationIdentifier toModel(OrganizationEntity organizationEntity) {
        Intrinsics.checkNotNullParameter(organizationEntity, "entity");
        return new OrganizationIdentifier(organizationEntity.getOrganizationId(), organizationEntity.getName(), mapType(organizationEntity.getType()));
    }

    public final OrganizationEntity toEntity(OrganizationResponse organizationResponse) {
        Intrinsics.checkNotNullParameter(organizationResponse, "response");
        OrganizationApiModel own = organizationResponse.getOwn();
        // Validation runs before any field is read, so whatever validate() rejects never reaches
        // the entity.
        own.validate();
        return new OrganizationEntity(own.getOrganizationId(), own.getName(), own.getType());
    }
}
