/*
 * Value object naming an organization by numeric id, name and PartyType, with equality, hashing
 * and text all built from those three fields.
 */
package app.organization2;

import kotlin.jvm.internal.Intrinsics;

public final class OrganizationIdentifier {

    private int id;
    private String name;
    private PartyType type;

    /**
     * name and type throw on null, so equals and hashCode can read them without null checks.
     */
    public OrganizationIdentifier(final int id, final String name, final PartyType type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public final String getName() {
        return this.name;
    }

    public final int getId() {
        return this.id;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrganizationIdentifier)) {
            return false;
        } else {
            OrganizationIdentifier that = (OrganizationIdentifier)other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return this.type == that.type;
            }
        }
    }

    public int hashCode() {
        int idHash = Integer.hashCode(this.id);
        // Combines the three field hashes with multiplier 31, consistent with equals; for example
        // ids 1 and 2 with equal name and type give hashes 961 apart.
        return ((idHash * 31 + this.name.hashCode()) * 31 + this.type.hashCode());
    }

    public String toString() {
        // Example: id 7, name North and type ORGANIZATION print as ORGANIZATION: 7 North;
        // ORGANIZATION.
        return "ORGANIZATION: " + this.id + " " + this.name + "; " + this.type.name();
    }
}
