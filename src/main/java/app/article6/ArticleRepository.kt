package app.article6

/**
 * The article repository the app works with: the local article database behind its cache.
 */
typealias ArticleRepository = SyncController
