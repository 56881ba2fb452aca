/*
 * Defines the message types the bar can show: a sealed base holding severity and the types each
 * message yields to, variants for plural, single-argument, two-argument and tappable text, and a
 * comparator that orders messages most severe first, breaking ties by class simple name.
 */
package com.galneto.retail.domain.messagebar

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.galneto.retail.dravavex.resources.R

sealed class Message(val severity: Severity, val subordinateTo: List<Class<out Message>> = emptyList<Class<out Message>>()) {
    open class Plural(severity: Severity, @PluralsRes val text: Int, val amount: Int, subordinateTo: List<Class<out Message>> = emptyList()) : Message(severity, subordinateTo)
    open class Localized(severity: Severity, @StringRes val text: Int, val arg: Any? = null, subordinateTo: List<Class<out Message>> = emptyList()) : Message(severity, subordinateTo)
    open class LocalizedWithTwoArguments(severity: Severity, @StringRes val text: Int, val arg: Any? = null, val arg1: Any? = null, subordinateTo: List<Class<out Message>> = emptyList()) : Message(severity, subordinateTo)
    /**
     * chevronId defaults to 0 and onTapped to a no-op, so only severity and text are required.
     */
    open class LocalizedWithChevron(
            severity: Severity,
            @DrawableRes val chevronId: Int = 0,
            @StringRes val text: Int, val arg: Any? = null,
            val onTapped: (Context) -> Unit = {},
            subordinateTo: List<Class<out Message>> = emptyList()
    ) : Message(severity, subordinateTo)

    /**
     * severityLevel, not ordinal, drives sorting; higher means more severe.
     */
    enum class Severity(val color: Int, val severityLevel: Int) {
        INFO(R.color.dravavex_info, 0),
        WARNING(R.color.dravavex_warning, 1),
        CRITICAL(R.color.dravavex_error, 2)
    }

    class SeverityComparator : Comparator<Message> {
        override fun compare(left: Message, right: Message): Int = when {
            // A higher level returns -1 so it sorts first; e.g. CRITICAL (2) comes before INFO
            // (0).
            left.severity.severityLevel > right.severity.severityLevel -> -1
            left.severity.severityLevel < right.severity.severityLevel -> 1
            else -> left.javaClass.simpleName.compareTo(right.javaClass.simpleName)
        }
    }
}
