package com.galneto.retail.hal.camera

import com.galneto.retail.hal.Device

/**
 * A camera offered to the rest of the application as a device.
 */
interface Camera : Device
