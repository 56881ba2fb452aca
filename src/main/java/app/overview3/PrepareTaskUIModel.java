/*
 * Immutable value holder for one prepare task row: name, list type, description, upcoming flag,
 * start and end text, and expected item count, all set once in the constructor. equals, hashCode
 * and toString cover every field. Two instances built from the same values therefore compare equal
 * and hash alike.
 */
package app.overview3;

import java.util.Objects;

import searchlist.SearchListType;

public final class PrepareTaskUIModel {
    private final String name;
    private final SearchListType type;
    private final String description;
    private final boolean isUpcoming;
    private final String starts;
    private final String ends;
    private final int filteredExpectedItemCount;

    public PrepareTaskUIModel(String name, SearchListType type, String description, boolean isUpcoming,
            String starts, String ends, int filteredExpectedItemCount) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.isUpcoming = isUpcoming;
        this.starts = starts;
        this.ends = ends;
        this.filteredExpectedItemCount = filteredExpectedItemCount;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEnds() {
        return ends;
    }

    public final int getFilteredExpectedItemCount() {
        return filteredExpectedItemCount;
    }

    public final String getName() {
        return name;
    }

    public final String getStarts() {
        return starts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrepareTaskUIModel)) {
            return false;
        }
        PrepareTaskUIModel other = (PrepareTaskUIModel) o;
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        // type is compared by identity, which is exact for enum constants.
        if (type != other.type) {
            return false;
        }
        if (!Objects.equals(description, other.description)) {
            return false;
        }
        // isUpcoming is part of equality, so otherwise identical tasks differing only in this flag
        // are distinct models.
        if (isUpcoming != other.isUpcoming) {
            return false;
        }
        if (!Objects.equals(starts, other.starts)) {
            return false;
        }
        if (!Objects.equals(ends, other.ends)) {
            return false;
        }
        return filteredExpectedItemCount == other.filteredExpectedItemCount;
    }

    public final SearchListType getType() {
        return type;
    }

    public final boolean isUpcoming() {
        return isUpcoming;
    }

    @Override
    public int hashCode() {
        // Folds the seven field hashes left to right as h = h*31 + next. Boolean.hashCode gives
        // 1231 for true and 1237 for false, and three more fields follow the flag. Flipping only
        // the flag therefore shifts the result by 6 * 31^3 = 178746.
        return (((((name.hashCode() * 31 + type.hashCode()) * 31 + description.hashCode()) * 31
                + Boolean.hashCode(isUpcoming)) * 31 + starts.hashCode()) * 31 + ends.hashCode()) * 31
                + Integer.hashCode(filteredExpectedItemCount);
    }

    @Override
    public String toString() {
        return "PrepareTaskUIModel(name=" + name + ", type=" + type + ", description=" + description
                + ", isUpcoming=" + isUpcoming + ", starts=" + starts + ", ends=" + ends
                + ", filteredExpectedItemCount=" + filteredExpectedItemCount + ")";
    }
}
