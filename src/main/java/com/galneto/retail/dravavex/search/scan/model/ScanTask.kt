/*
 * Bundles a scan input with its set of GTINs and a task name.
 */
package com.galneto.retail.dravavex.search.scan.model

data class ScanTask(
    val input: ScanInput,
    val gtins: Set<String>,
    val taskName: String
)
