package com.galneto.retail.dravavex

object InstrumentationTestUtil {

    /** True when the app runs under an Espresso instrumentation test (Espresso is on the class path). */
    @JvmStatic
    fun isRunningInstrumentationTest(): Boolean = try {
        Class.forName("androidx.test.espresso.Espresso")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
