package app.util

/** The wall clock the readers stamp their query responses with. */
object SystemClock2 {
    fun currentMillis(): Long = System.currentTimeMillis()
}
