/*
 * Builds the background view model for a fragment. It wires the application-wide themes repository
 * and a resource-aware UriFactory into a BackgroundImageList, then starts the slideshow before
 * returning.
 */
package com.galneto.retail.dravavex.mainmenu.background

import androidx.fragment.app.Fragment
import com.galneto.retail.domain.themes.ThemesRepositoryModule

object BackgroundImageModule {

    fun provideViewModel(fragment: Fragment): BackgroundImageViewModel {
        val application = fragment.requireActivity().application
        val themesRepository = ThemesRepositoryModule.getInstance(application).themesRepository
        return BackgroundImageViewModel(
            backgroundImageList = BackgroundImageList(themesRepository, DefaultUriFactory(application))
        ).apply { start() }
    }
}
