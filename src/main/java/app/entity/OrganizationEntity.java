/*
 * Value holder for an organization: an int id, a non-null name and a non-null type, all three
 * compared and hashed together. The fields have getters only. The nested Companion has no members
 * and exists only as the static Companion instance.
 */
package app.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType;

public final class OrganizationEntity
{
    public static final Companion Companion = new Companion(null);

    private int organizationId;

    private String name;

    private OrganizationDataType type;

    public OrganizationEntity(int organizationId, String name, OrganizationDataType type)
    {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.organizationId = organizationId;
        this.name = name;
        this.type = type;
    }

    public final String getName()
    {
        return this.name;
    }

    public final int getOrganizationId()
    {
        return this.organizationId;
    }

    public final OrganizationDataType getType()
    {
        return this.type;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof OrganizationEntity))
        {
            return false;
        }
        else
        {
            OrganizationEntity entity = (OrganizationEntity)other;
            // Fields are checked cheapest first: the int id, then the name via null-tolerant
            // areEqual, then the type by reference.
            if (this.organizationId != entity.organizationId)
            {
                return false;
            }
            else if (!Intrinsics.areEqual(this.name, entity.name))
            {
                return false;
            }
            else
            {
                return this.type == entity.type;
            }
        }
    }

    public int hashCode()
    {
        // Standard multiply-by-31 chain; e.g. id 2, name hash 7 and type hash 3 give (2*31+7)*31+3
        // = 2142.
        return (Integer.hashCode(this.organizationId) * 31 + this.name.hashCode()) * 31 + this.type.hashCode();
    }

    public String toString()
    {
        int organizationId = this.organizationId;
        String name = this.name;
        OrganizationDataType type = this.type;
        return "OrganizationEntity(organizationId=" + organizationId + ", name=" + name + ", type=" + type + ")";
    }

    public static final class Companion
    {

        private Companion()
        {
        }

        /**
         * Only forwards to the private constructor; the marker value is ignored.
         */
        public Companion(DefaultConstructorMarker $constructor_marker)
        {
            this();
        }
    }
}
