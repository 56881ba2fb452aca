package com.galneto.retail.architecture.util.lifecycle

import androidx.lifecycle.ViewModel

/**
 * A view model that does its work only once started: whoever creates it calls [start] once.
 */
abstract class StartableViewModel : ViewModel() {

    abstract fun start()
}
