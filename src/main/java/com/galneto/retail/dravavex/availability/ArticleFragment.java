package com.galneto.retail.dravavex.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.article.ArticleViewModel;
import app.databinding.AvailabilityItemBinding;
import app.glide.AccessTokenProviders;
import app.glide.ImageLoader;
import lookup.ViewModelLookup;

import com.galneto.retail.domain.article.model.Article;

/**
 * Header for the article whose GTIN arrives in the "extra_gtin" argument. The host activity must
 * implement ArticleImageListener and is bound into the layout.
 */
public class ArticleFragment extends Fragment {
    private static final String EXTRA_GTIN = "extra_gtin";

    private String gtin;

    private void loadArticle(final String gtin, final AvailabilityItemBinding binding) {
        ArticleViewModel.get(this)
                .articleByGtin(gtin)
                .observe(getViewLifecycleOwner(), item -> showArticle(binding, (Article) item));
    }

    private void showArticle(AvailabilityItemBinding binding, Article article) {
        // A null article leaves the header unbound instead of failing.
        if (article != null) {
            bindArticle(article, binding);
        }
    }

    private void bindArticle(Article article, AvailabilityItemBinding binding) {
        ImageLoader imageLoader = AccessTokenProviders.createAccessTokenProvider();
        binding.setArticle(article);
        imageLoader.loadImage(binding.imageView, article.getImageUrl());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked here because the host is later cast to ArticleImageListener for the binding.
        ViewModelLookup.check(getActivity(), ArticleImageListener.class);
        gtin = getArguments().getString(EXTRA_GTIN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AvailabilityItemBinding binding = AvailabilityItemBinding.inflate(inflater, container, false);
        binding.setAvailability((ArticleImageListener) getActivity());
        loadArticle(gtin, binding);
        return binding.getRoot();
    }

    public interface ArticleImageListener {
        void showArticleImage();
    }
}
