package com.galneto.retail.dravavex.widget.differencelist.shared

import java.io.Serializable

/**
 * Data class to communicate the internal and display name of a selected group.
 */
data class DifferenceListSelectedGroupModel(
    var groupNameInternal: String,
    var groupName: String
): Serializable
