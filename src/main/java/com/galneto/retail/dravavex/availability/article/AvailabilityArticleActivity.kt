/*
 * Hosts the article availability screen. It reads the GTIN from its launching intent and hands it
 * to the helper's view model as the option code, both on creation and on each new intent. It also
 * turns the fragment's GTIN event streams into navigation, either relaunching itself or opening
 * the sizes screen.
 */
package com.galneto.retail.dravavex.availability.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.availability.AvailabilitySizeActivity

class AvailabilityArticleActivity : AppCompatActivity(), AvailabilityArticleFragment.ArticleEventListener {

    companion object {
        /**
         * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task, so a new GTIN arrives
         * through onNewIntent instead of stacking another copy.
         */
        fun createIntent(gtin: String, context: Context): Intent =
            Intent(context, AvailabilityArticleActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("extra_gtin", gtin)
    }

    private fun readGtin(): String {
        val gtin = intent.getStringExtra("extra_gtin")
        // A missing extra throws IllegalArgumentException, so every launch must go through
        // createIntent.
        require(gtin != null) { "Whoopsie-daisy, GTIN should be included in the Intent" }
        return gtin
    }

    override fun onOpenArticle(event: LiveData<String>) {
        // Observation is tied to this activity's lifecycle, and each emitted GTIN relaunches this
        // screen for that article.
        event.observe(this, ArticleActivityObserver { gtin ->
            val intent = createIntent(gtin, this)
            startActivity(intent)
        })
    }

    override fun onOpenSizes(event: LiveData<String>) {
        event.observe(this, ArticleActivityObserver { gtin ->
            val intent = AvailabilitySizeActivity.createIntent(gtin, this)
            startActivity(intent)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.availability_article_activity)
        val viewModel = ArticleAvailabilityHelper.instance.obtainViewModel(this)
        viewModel.setOptionCode(readGtin())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // setIntent must run before readGtin, which reads the activity's current intent;
            // without it the previous GTIN would be sent again.
            setIntent(intent)
            val viewModel = ArticleAvailabilityHelper.instance.obtainViewModel(this)
            viewModel.setOptionCode(readGtin())
        }
    }
}
