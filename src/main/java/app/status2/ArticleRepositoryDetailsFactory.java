/*
 * Builds the view model for ArticleRepositoryDetailsFragment through an AndroidX ViewModelProvider
 * scoped to that fragment. The nested factory gets the application context from the fragment,
 * opens the repository through ArticleStore.instance, and wraps it in an Item.
 */
package app.status2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsFragment;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.lifecycle.BaseViewModel;

public final class ArticleRepositoryDetailsFactory
{
    public static final ArticleRepositoryDetailsFactory INSTANCE = new ArticleRepositoryDetailsFactory();

    private ArticleRepositoryDetailsFactory() {}

    public final Item createViewModel(ArticleRepositoryDetailsFragment fragment) {


        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // ViewModelProvider calls the factory only when the fragment has no stored Item yet. Later
        // calls return the same instance.
        return (Item)new ViewModelProvider(fragment, new ViewModelFactory(fragment) ).get(Item.class);
    }


    public static final class ViewModelFactory
            implements ViewModelProvider.Factory
    {

        private final ArticleRepositoryDetailsFragment fragment;


        public ViewModelFactory(ArticleRepositoryDetailsFragment fragment) { this.fragment = fragment; }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Context context = fragment.E3().getApplicationContext();

            ArticleStore articleStore = ArticleStore.instance;


            // Throws if the application context is null, before getDatabase receives it.
            Intrinsics.checkNotNull(context);


            // modelClass is only null-checked, and an Item is returned whatever class is
            // requested.
            ArticleRepositoryImpl repository = articleStore.getDatabase(context);

            Item proxy = new Item(repository);

            if (proxy instanceof BaseViewModel) {
                ((BaseViewModel)proxy).release();
            }

            return proxy;
        }
    }
}
