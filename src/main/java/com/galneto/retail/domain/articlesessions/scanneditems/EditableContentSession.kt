package com.galneto.retail.domain.articlesessions.scanneditems

/**
 * A session whose scanned items the user can edit: in INSERTING mode reads add items, in DELETING
 * mode they remove them.
 */
interface EditableContentSession {

    fun delete(gtin: String)

    fun clear()

    /**
     * Back to INSERTING; returns the mode now in force.
     */
    fun resetMode(): Mode

    /**
     * Switches between INSERTING and DELETING; returns the mode now in force.
     */
    fun toggleMode(): Mode

    enum class Mode {
        INSERTING,
        DELETING;

        fun toggle(): Mode = when (this) {
            INSERTING -> DELETING
            DELETING -> INSERTING
        }
    }
}
