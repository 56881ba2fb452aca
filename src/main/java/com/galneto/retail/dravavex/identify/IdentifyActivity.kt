package com.galneto.retail.dravavex.identify

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.IdentifyActivityBinding
import identify.IdentifyConfig
import identify.IdentifyInput

/**
 * Hosts [IdentifyFragment] for the item and config it was started with. The search button of the
 * screen opens the search flow for that item.
 */
open class IdentifyActivity : AppCompatActivity(), IdentifyFragment.Contract {

    companion object {
        internal const val EXTRA_INPUT = "EXTRA_IDENTIFY_INPUT"
        internal const val EXTRA_CONFIG = "EXTRA_IDENTIFY_CONFIG"

        @JvmStatic
        fun createIntent(context: Context, input: IdentifyInput, config: IdentifyConfig): Intent =
            Intent(context, IdentifyActivity::class.java).apply {
                putExtra(EXTRA_INPUT, input)
                putExtra(EXTRA_CONFIG, config)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(IdentifyActivityBinding.inflate(layoutInflater).root)
    }

    override fun connectIdentifyConfig(config: MediatorLiveData<IdentifyConfig>) {
        config.value = requireExtra(EXTRA_CONFIG, IdentifyConfig::class.java)
    }

    /**
     * The input is only set when the screen has none yet, so an item chosen on the screen itself
     * (another color) is kept when the view is created again.
     */
    override fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>) {
        if (input.value == null) {
            input.value = requireExtra(EXTRA_INPUT, IdentifyInput::class.java)
        }
    }

    override fun connectSearchButtonTappedEvent(event: LiveData<IdentifyInput>) {
        event.observe(this) { input ->
            IdentifyModule.provideSearchDestinationDecider(this).start(this, input)
        }
    }

    /**
     * Throws IllegalArgumentException when the activity was started without the extra.
     */
    @Suppress("DEPRECATION")
    private fun <T : Parcelable> requireExtra(key: String, type: Class<T>): T {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, type)
        } else {
            type.cast(intent.getParcelableExtra<Parcelable>(key))
        }
        return requireNotNull(extra) { "$key is required to start ${javaClass.simpleName}" }
    }
}
