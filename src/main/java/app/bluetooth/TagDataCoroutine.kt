/*
 * Suspends to read the temperature from the reader's driver and returns it unchanged.
 */
package app.bluetooth

internal class TagDataCoroutine (private val reader: BluebirdReader){
    suspend fun run(): Any?{
        return reader.driver.temperature()
    }
}
