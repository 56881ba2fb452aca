package com.galneto.retail.domain.sync.model

/**
 * The direction a sync task moves data in.
 */
enum class TaskOverallType {
    DOWNLOAD,
    UPLOAD
}
