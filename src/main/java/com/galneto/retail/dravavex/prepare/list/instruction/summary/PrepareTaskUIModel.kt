package com.galneto.retail.dravavex.prepare.list.instruction.summary

import com.galneto.retail.domain.searchlists.model.SearchListType

/**
 * The prepare task as the summary screen shows it; starts and ends are already formatted dates.
 */
data class PrepareTaskUIModel(
    val name: String,
    val type: SearchListType,
    val description: String,
    val isUpcoming: Boolean,
    val starts: String,
    val ends: String,
    val filteredExpectedItemCount: Int
)
