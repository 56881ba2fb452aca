/*
 * Fragment that inflates a photo layout, looks up articles by the GTIN stored under the extra_gtin
 * key, and fills in a title and image from the first result when the lookup delivers. The binding
 * is returned at once and filled in later by the observer.
 */
package articleview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import articledata.ArticleLoader;
import app.article6.ArticleQuery;
import app.databinding.PhotoBinding;
import app.glide.AccessTokenProviders;
import app.glide.ImageLoader;

import com.galneto.retail.domain.article.model.Article;

import io.Logger;

import java.util.List;

public class ArticleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PhotoBinding binding = PhotoBinding.inflate(inflater, container, false);

        loadArticle(q1().getString("extra_gtin"), binding);

        return binding.getRoot();
    }

    private void loadArticle(String gtin, PhotoBinding binding) {
        // A new image loader is created for each load and captured by the observer callback.
        ImageLoader imageLoader = AccessTokenProviders.createAccessTokenProvider();

        ArticleLoader.from(this)
                .load(ArticleQuery.ofGtins(gtin))
                .observe(c2(), result -> showArticle(binding, imageLoader, (List<Article>) result));
    }

    private static void showArticle(PhotoBinding binding, ImageLoader imageLoader, List<Article> result) {
        // Only the first article is shown; an empty result just logs an error and leaves the view
        // unfilled.
        if (!result.isEmpty()){
            Article article = result.get(0);

            binding.setTitle(article.getOption());
            imageLoader.loadFallback(binding.photo, article.getImageUrl());

        } else {
            Logger.e("Can not retrieve value from db");
        }
    }
}
