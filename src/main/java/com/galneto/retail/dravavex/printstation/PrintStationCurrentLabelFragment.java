package com.galneto.retail.dravavex.printstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galneto.retail.domain.article.ArticleQuery;
import com.galneto.retail.domain.article.ArticleRepositoryModule;
import com.galneto.retail.dravavex.article.viewmodel.FindArticlesViewModel;
import app.tellevia.LookupState;
import app.tellevia.PrintStationViewModelProvider;
import app.databinding.ArticleItemBinding;
import app.glide.AccessTokenProviders;

import com.galneto.retail.domain.article.model.Article;

import mellemex.ArticleResolution;
import mellemex.MelleMexFactory;
import mellemex.MelleMexLiveData;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

import lookup.ViewModelLookup;

import scanner.barcode.Barcode2;

/**
 * Fragment to take care of:
 * - Get the scanned label using a viewmodel.
 * - Resolve the scanned label and look up the corresponding article using the ArticleRepository
 * - Put the data on a databinding field, which causes the product detail component to refresh.
 * - Notify listeners that a new article has been selected, which allows listening components
 * to use the article in the print label task.
 */
public class PrintStationCurrentLabelFragment extends Fragment {
    private ArticleItemBinding binding;
    private Barcode2 selectedLabel = null;

    private void searchArticle(ArticleResolution.ResolvedSuccess status) {
        ArticleQuery articleQuery = ArticleQuery.Companion.byGtin(status.getGtin());
        Barcode2 label = selectedLabel;
        new FindArticlesViewModel(ArticleRepositoryModule.INSTANCE.getArticleRepository(requireContext()), Dispatchers.getIO())
                .query(articleQuery)
                .observe(getViewLifecycleOwner(), articles -> {
                    // results for a label that is no longer the current one are ignored
                    if (label == selectedLabel) {
                        handleSearchResult((List<Article>) articles);
                    }
                });
    }

    private ArticleSelectionListener getListener() {
        return (ArticleSelectionListener) getActivity();
    }

    private void onArticleStatus(ArticleResolution status) {
        // Any resolution other than ResolvedSuccess clears the label and shows the unknown state.
        if (status instanceof ArticleResolution.ResolvedSuccess) {
            searchArticle((ArticleResolution.ResolvedSuccess) status);
        } else {
            selectedLabel = null;
            binding.setPresenter(LookupState.UNKNOWN);
        }
    }

    private void showLabel(Barcode2 barcode) {
        // Stored before resolving so handleSearchResult can pass it to the listener. A newer scan
        // overwrites it, and a failed lookup sets it back to null.
        selectedLabel = barcode;
        // resolve the scanned barcode to an article
        new MelleMexLiveData(MelleMexFactory.create(requireActivity().getApplication()), Dispatchers.getIO())
                .resolveAsLiveData(barcode.getValue())
                .observe(this, status -> {
                    // resolutions for a label that is no longer the current one are ignored
                    if (barcode == selectedLabel) {
                        onArticleStatus((ArticleResolution) status);
                    }
                });
    }

    private void loadArticleImage(Article article) {
        AccessTokenProviders.createAccessTokenProvider().loadImage(binding.image, article.getImageUrl());
    }

    private void handleSearchResult(List<Article> articles) {
        // Only the first article is used when several match the GTINs. An empty result is treated
        // like an unresolved barcode.
        if (!articles.isEmpty()) {
            Article article = articles.get(0);
            binding.setPresenter(LookupState.FOUND);
            binding.setArticle(article);
            loadArticleImage(article);
            // notify listeners that a new label has been scanned, which in turn can show options such as print labels
            getListener().onArticleSelected(article, selectedLabel);
        } else {
            selectedLabel = null;
            binding.setPresenter(LookupState.UNKNOWN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getListener casts the same object to ArticleSelectionListener, so that object has to
        // implement the interface.
        ViewModelLookup.require(getActivity(), ArticleSelectionListener.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArticleItemBinding.inflate(inflater, container, false);
        // Stays in the NONE state until the first scanned barcode arrives.
        binding.setPresenter(LookupState.NONE);
        PrintStationViewModelProvider.create(this)
                .getBarcodeEvents()
                .observe(getViewLifecycleOwner(), barcode -> showLabel((Barcode2) barcode));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // notify the viewmodel to start observing the scanner
        PrintStationViewModelProvider.create(this).observeScanner();
    }

    @Override
    public void onStop() {
        // notify the viewmodel to stop observing the scanner
        PrintStationViewModelProvider.create(this).stopScanning();
        super.onStop();
    }

    /**
     * Notify listeners that a new article has been selected.
     */
    public interface ArticleSelectionListener {
        public void onArticleSelected(Article article, Barcode2 barcode);
    }
}
