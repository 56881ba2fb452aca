package widget.justcounted

/**
 * The just-counted list of this package shows the same rows as the widget's list.
 */
typealias JustCountedListItemModel = com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListItemModel
