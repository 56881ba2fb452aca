/*
 * Turns the first row of a status query cursor into a status entity, looking up the token,
 * last-run timestamp, exit status and progress columns by name.
 */
package com.galneto.retail.data.article.db.entity;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

public final class ArticleSynchronizationStatusMapper {
    public final ArticleSynchronizationStatusEntity fromCursor(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        cursor.moveToFirst();
        int tokenIndex = cursor.getColumnIndex("token");
        int timestampIndex = cursor.getColumnIndex("timestamp_last_run");
        int exitStatusIndex = cursor.getColumnIndex("exit_status");
        int progressIndex = cursor.getColumnIndex("progress");
        // The companion's fromCode turns the stored integer exit code into the enum value; rows
        // after the first are never read.
        return new ArticleSynchronizationStatusEntity(
                cursor.getString(tokenIndex),
                cursor.getLong(timestampIndex),
                ArticleSynchronizationStatusEntity.ExitStatus.Companion.fromCode(cursor.getInt(exitStatusIndex)),
                cursor.getInt(progressIndex)
        );
    }
}
