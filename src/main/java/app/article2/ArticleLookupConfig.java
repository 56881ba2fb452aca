/*
 * Immutable value holding a required int title and an optional Integer subtitle that can be passed
 * through an Android Parcel. writeToParcel and ConfigCreator.createFromParcel must agree on one
 * layout: the title, then a 0/1 presence flag, then the subtitle only when the flag is 1. equals
 * and hashCode compare both fields, and two null subtitles count as equal.
 */
package app.article2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArticleLookupConfig implements Parcelable {
    public static final Creator<ArticleLookupConfig> CREATOR = new ConfigCreator();

    private final int title;

    private final Integer subtitle;

    public ArticleLookupConfig(int title, Integer subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public final Integer getSubtitle() {
        return this.subtitle;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        // Zero here means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleLookupConfig)) {
            return false;
        }
        ArticleLookupConfig otherConfig = (ArticleLookupConfig) other;
        if (this.title != otherConfig.title) {
            return false;
        }
        // Intrinsics.areEqual treats two null subtitles as equal and otherwise falls back to
        // Integer.equals.
        return Intrinsics.areEqual(this.subtitle, otherConfig.subtitle);
    }

    @Override
    public int hashCode() {
        // For title 5 this gives 155, and with subtitle 7 the hash becomes 162; a null subtitle
        // adds 0.
        int result = Integer.hashCode(this.title) * 31;
        Integer subtitle = this.subtitle;
        return result + (subtitle == null ? 0 : subtitle.hashCode());
    }

    @Override
    public String toString() {
        return "ArticleLookupConfig(title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.title);
        Integer subtitle = this.subtitle;
        // A leading flag marks whether the optional subtitle follows
        if (subtitle == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(subtitle);
    }

    public static final class ConfigCreator implements android.os.Parcelable.Creator<ArticleLookupConfig> {
        @Override
        public final ArticleLookupConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int title = parcel.readInt();
            // The conditional reads the presence flag before it reads the subtitle, which matches
            // the write order; any nonzero flag is treated as present.
            return new ArticleLookupConfig(title, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override
        public final ArticleLookupConfig[] newArray(int size) {
            return new ArticleLookupConfig[size];
        }
    }
}
