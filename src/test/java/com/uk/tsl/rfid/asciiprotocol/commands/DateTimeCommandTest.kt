/*
 * Checks DateTimeCommand in both directions: the command lines it builds to set the reader's
 * clock, and how it merges the separate date and time replies into one Date.
 */
package com.uk.tsl.rfid.asciiprotocol.commands

import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateTimeCommandTest {

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @Test
    fun setsDateThenTimeAsTwoCommandLines() {
        val command = DateTimeCommand.synchronousCommand(format.parse("2024-03-05 13:14:15"))

        // The date goes out as yyMMdd after .da and the time as HHmmss after .tm, each line ended
        // by CR LF. commandName stays .da even though two lines are sent.
        assertEquals(".da 240305\r\n.tm 131415\r\n", command.commandLine)
        assertEquals(".da", command.commandName)
    }

    @Test
    fun combinesTheDateAndTimeReplies() {
        val command = DateTimeCommand.synchronousCommand()
        listOf("CS: .da", "DA: 2024-03-05", "OK:", "CS: .tm", "TM: 13:14:15", "OK:")
            .forEach { assertTrue(it, command.processReceivedLine(it, true)) }

        assertTrue(command.isSuccessful)
        // The values from the DA: and TM: replies are combined into one Date equal to the parsed
        // timestamp.
        assertEquals(format.parse("2024-03-05 13:14:15"), command.value)
        assertEquals(".da", command.commandName)
    }
}
