/*
 * Shows one article's picture under a title the caller gives, opened through start with the title
 * and GTIN as intent extras. onCreate binds the title at once, then queries the article by GTIN in
 * a lifecycle-bound coroutine and passes its image URL, or null, to the image loader.
 */
package com.galneto.retail.dravavex.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.dravavex.databinding.FragmentArticleImageBinding
import com.galneto.retail.dravavex.util.image.ImageLoaderModule
import kotlinx.coroutines.launch

/**
 * Shows the picture of one article full screen (zoomable) under the title the caller gives. The
 * picture is the image of the first stored article with the GTIN; without one, the loader's
 * placeholder is shown.
 */
class ArticleImageActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_GTIN = "EXTRA_GTIN"

        @JvmStatic
        fun start(context: Context, title: String, gtin: String) {
            context.startActivity(
                Intent(context, ArticleImageActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_GTIN, gtin)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentArticleImageBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setOptionName(intent.getStringExtra(EXTRA_TITLE))
        setContentView(binding.root)

        // A missing GTIN throws IllegalArgumentException here, after the layout is already set.
        val gtin = requireNotNull(intent.getStringExtra(EXTRA_GTIN)) { "$EXTRA_GTIN is required" }
        val articles = ArticleRepositoryModule.getArticleRepository(applicationContext)
        // The query runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            // Only the first match is used; with none, null reaches the loader.
            val article = articles.query(ArticleQuery().gtin(gtin)).firstOrNull()
            ImageLoaderModule.getImageLoader().loadImage(binding.fragmentArticleImageIv, article?.imageUrl)
        }
    }
}
