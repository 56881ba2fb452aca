package site;

import Ok.o_2;

public final class SiteListItem {
    private final String city;

    private final String id;
    private final String name;

    /**
     * Only city may be null. The id and name are dereferenced unguarded in hashCode.
     */
    public SiteListItem(String id, String name, String city) {
        o_2.g(id, "id");
        o_2.g(name, "name");
        this.id = id;
        this.name = name;
        this.city = city;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Compares the same three fields that hashCode combines, so equal items hash equally.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SiteListItem)) {
            return false;
        }
        SiteListItem that = (SiteListItem) other;
        if (!o_2.b(this.id, that.id)) {
            return false;
        }
        if (!o_2.b(this.name, that.name)) {
            return false;
        }
        return o_2.b(this.city, that.city);
    }

    public int hashCode() {
        int result = this.id.hashCode();
        int result2 = (result * 31) + this.name.hashCode();
        String str = this.city;
        // A null city contributes 0 to the hash.
        return (result2 * 31) + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "SelectSiteListItemModel(id=" + this.id + ", name=" + this.name + ", city=" + this.city + ")";
    }
}
