/*
 * Builds one ArticleSynchronizationStatusEntity from a cursor, reading the token, last-run
 * timestamp, exit status code and progress by column name.
 */
package com.galneto.retail.data.article.db.entity

import android.database.Cursor

internal class ArticleSynchronizationStatusEntityMapper {

    fun map(cursor: Cursor): ArticleSynchronizationStatusEntity {
        // Positions the cursor on the first row; any later rows are ignored.
        cursor.moveToFirst()

        val tokenIndex = cursor.getColumnIndex("token")
        val timestampLastRunIndex = cursor.getColumnIndex("timestamp_last_run")
        val exitStatusIndex = cursor.getColumnIndex("exit_status")
        val progressIndex = cursor.getColumnIndex("progress")

        // The stored integer exit status is converted to the enum through fromCode.
        return ArticleSynchronizationStatusEntity(
                token = cursor.getString(tokenIndex),
                timestampLastRun = cursor.getLong(timestampLastRunIndex),
                exitStatus = ArticleSynchronizationStatusEntity.ExitStatus.fromCode(cursor.getInt(exitStatusIndex)),
                progress = cursor.getInt(progressIndex)
        )
    }

}
