package presenter

/**
 * Common type of the app's presenters; the collect presenter and session share it.
 */
interface BasePresenter
