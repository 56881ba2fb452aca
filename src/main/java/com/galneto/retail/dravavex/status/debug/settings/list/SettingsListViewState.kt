/*
 * The settings list screen's state: Empty, Loading, or Success carrying the SettingsListModel rows
 * to show.
 */
package com.galneto.retail.dravavex.status.debug.settings.list

import settings.SettingsListModel

sealed class SettingsListViewState {
    object Empty : SettingsListViewState()
    object Loading : SettingsListViewState()
    data class Success(val items: List<SettingsListModel>) : SettingsListViewState()
}
