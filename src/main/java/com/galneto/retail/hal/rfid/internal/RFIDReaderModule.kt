/*
 * Builds an RFIDReader for one driver, giving it its own single-threaded dispatcher and a
 * connection handler that share that thread. An optional decorator wraps the driver the reader
 * sees. The decorator lives in mutable object state that each create call reads, so installing or
 * uninstalling it affects only readers created afterwards.
 */
package com.galneto.retail.hal.rfid.internal

import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext

internal object RFIDReaderModule {

  /**
   * Defaults to the identity function, so the reader gets the driver unchanged.
   */
  private var driverDecorator: (RFIDReaderDeviceDriver) -> RFIDReaderDeviceDriver = { it }

  fun create(
      driver: RFIDReaderDeviceDriver,
      owner: Any,
      postConnect: suspend () -> Unit,
      postDisconnect: () -> Unit
  ): RFIDReader {
    // Each create call makes a new thread named from the driver's name and address.
    val dispatcher: ExecutorCoroutineDispatcher =
        newSingleThreadContext("RFIDReader.Thread(${driver.name};${driver.address})")
    // Only the reader gets the decorated driver; the connection handler works on the plain one.
    return RFIDReader(
        owner,
        driverDecorator(driver),
        ConnectionHandler(dispatcher, driver, postConnect, postDisconnect),
        dispatcher
    )
  }

  fun installDriverDecorator(
      driverDecoratorFactory: (RFIDReaderDeviceDriver) -> RFIDReaderDeviceDriver
  ) {
    driverDecorator = driverDecoratorFactory
  }

  fun uninstallDriverDecorator() {
    driverDecorator = { it }
  }
}
