/*
 * Kinds of loading step that SyncRunnerFactory can build, made Parcelable by writing each
 * constant's name. createFromParcel reads the name back with valueOf, which throws on an unknown
 * name, so renaming a constant breaks parcels written under the old name.
 */
package sync;

import androidx.annotation.NonNull;

import android.os.Parcel;
import android.os.Parcelable;

public enum SyncType implements Parcelable {
	ARTICLE_SYNC,
	EXPECTED_STOCK_SYNC,
	SEARCH_LISTS_SYNC,
	DATE_TIME_OFFLINE_CHECK,
	DISK_SPACE_CHECK;

	public static final Creator<SyncType> CREATOR = new Creator<>() {
		@NonNull
		@Override
		public SyncType createFromParcel(@NonNull Parcel parcel) {
			return SyncType.valueOf(parcel.readString());
		}

		@NonNull
		@Override
		public SyncType[] newArray(int size) {
			return new SyncType[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel out, int flags) {
		out.writeString(name());
	}
}
