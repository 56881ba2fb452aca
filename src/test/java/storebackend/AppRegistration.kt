package storebackend

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** A host activity for fragment tests, on an AppCompat theme. */
open class ThemedHost : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
