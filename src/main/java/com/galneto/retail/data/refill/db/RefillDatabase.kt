package com.galneto.retail.data.refill.db

import A1.r_2
import refill5.RefillStore

abstract class RefillDatabase : r_2() {
  abstract fun refillDao(): RefillStore

  /**
   * An empty companion object lets extension functions be called on the class name.
   */
  companion object
}
