/*
 * Immutable value for the team widget: the user's own emoji string, whether the team has fewer
 * than two clients, a preformatted member count, and up to four other members' emoji strings. Only
 * teamMembersCount must be non-null; every emoji slot may be null, which is how ModelMapper marks
 * an absent member. equals and hashCode cover all seven fields, so two models built from the same
 * client list compare equal.
 */
package garnoren;

import kotlin.jvm.internal.Intrinsics;

public final class GarnoRenWidgetModel {
    private final String selfEmoji;
    private final boolean isAlone;
    /**
     * Preformatted text such as "+3", built by ModelMapper from the list size.
     */
    private final String teamMembersCount;
    private final String member1Emoji;
    private final String member2Emoji;
    private final String member3Emoji;
    private final String member4Emoji;

    public GarnoRenWidgetModel(String selfEmoji, boolean isAlone, String teamMembersCount, String member1Emoji, String member2Emoji, String member3Emoji, String member4Emoji) {
        // The count is the only checked parameter, so a null count throws before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(teamMembersCount, "teamMembersCount");
        this.selfEmoji = selfEmoji;
        this.isAlone = isAlone;
        this.teamMembersCount = teamMembersCount;
        this.member1Emoji = member1Emoji;
        this.member2Emoji = member2Emoji;
        this.member3Emoji = member3Emoji;
        this.member4Emoji = member4Emoji;
    }

    public final String getMember1Emoji() {
        return this.member1Emoji;
    }

    public final String getMember2Emoji() {
        return this.member2Emoji;
    }

    public final String getMember3Emoji() {
        return this.member3Emoji;
    }

    public final String getMember4Emoji() {
        return this.member4Emoji;
    }

    public final String getSelfEmoji() {
        return this.selfEmoji;
    }

    /**
     * Fields are compared in declaration order with the null-safe Intrinsics.areEqual, so two null
     * emojis match, and the first difference returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GarnoRenWidgetModel)) {
            return false;
        }
        GarnoRenWidgetModel garnoRenWidgetModel = (GarnoRenWidgetModel) other;
        if (!Intrinsics.areEqual(this.selfEmoji, garnoRenWidgetModel.selfEmoji)) {
            return false;
        }
        if (this.isAlone != garnoRenWidgetModel.isAlone) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teamMembersCount, garnoRenWidgetModel.teamMembersCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.member1Emoji, garnoRenWidgetModel.member1Emoji)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.member2Emoji, garnoRenWidgetModel.member2Emoji)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.member3Emoji, garnoRenWidgetModel.member3Emoji)) {
            return false;
        }
        return Intrinsics.areEqual(this.member4Emoji, garnoRenWidgetModel.member4Emoji);
    }

    public final String getTeamMembersCount() {
        return this.teamMembersCount;
    }

    public final boolean isAlone() {
        return this.isAlone;
    }

    /**
     * Uses the standard 31-multiplier fold over the same seven fields equals uses, with null
     * strings counting as 0, so equal models always hash equally. Example: with every emoji null
     * and isAlone false, only Boolean.hashCode(false), which is 1237, and the count's hash feed
     * the result.
     */
    public int hashCode() {
        String selfEmoji = this.selfEmoji;
        // teamMembersCount is hashed without a null guard because the constructor already rejects
        // null for it.
        int hashUpToCount = (((((selfEmoji == null ? 0 : selfEmoji.hashCode()) * 31) + Boolean.hashCode(this.isAlone)) * 31) + this.teamMembersCount.hashCode()) * 31;
        String member1Emoji = this.member1Emoji;
        int hashUpToMember1 = (hashUpToCount + (member1Emoji == null ? 0 : member1Emoji.hashCode())) * 31;
        String member2Emoji = this.member2Emoji;
        int hashUpToMember2 = (hashUpToMember1 + (member2Emoji == null ? 0 : member2Emoji.hashCode())) * 31;
        String member3Emoji = this.member3Emoji;
        int hashUpToMember3 = (hashUpToMember2 + (member3Emoji == null ? 0 : member3Emoji.hashCode())) * 31;
        String member4Emoji = this.member4Emoji;
        return hashUpToMember3 + (member4Emoji != null ? member4Emoji.hashCode() : 0);
    }

    public String toString() {
        return "GarnoRenWidgetModel(selfEmoji=" + selfEmoji + ", isAlone=" + isAlone + ", teamMembersCount=" + teamMembersCount + ", member1Emoji=" + member1Emoji + ", member2Emoji=" + member2Emoji + ", member3Emoji=" + member3Emoji + ", member4Emoji=" + member4Emoji + ")";
    }
}
