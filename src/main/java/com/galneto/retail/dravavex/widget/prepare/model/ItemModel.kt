/*
 * Holds one search list's display data: its id, title, date window, matched action and type.
 */
package com.galneto.retail.dravavex.widget.prepare.model

import com.galneto.retail.domain.searchlists.model.SearchListType
import java.util.Date

data class ItemModel(val id: String, val title: String, val starts: Date, val ends: Date, val action: String?, val type: SearchListType?)
