/*
 * Room query result pairing one print task with every print_jobs row whose parent_id equals its
 * task_id, filled through @Relation.
 */
package com.galneto.retail.data.print.db.entity

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class PrintTaskWithJobsEntity(
        @Embedded val task: PrintTaskEntity,
        @Relation(
                parentColumn = "task_id",
                entityColumn = "parent_id"
        )
        val jobs: List<PrintJobEntity>
)
