/*
 * Keeps one locally stored display compliance list for the current site in step with the remote
 * compliance API. Every read goes through getPersistedModel, which turns the DAO's latest record
 * into Success, or into Initial when there is none. refreshGardaVio fetches the remote list, turns
 * a 404 or an empty list into Initial and other GardaVio failures into Failed, copies checked
 * states from the stored list when recordTime matches, then stores the remote list.
 * toggleSuggestion flips one entry in the stored model and re-inserts it. All public work runs
 * inside withContext(ioDispatcher).
 */
package com.galneto.retail.domain.displays.compliance

import client.ApiErrorFormatter
import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse
import app.compliance.GardaVioConverter
import app.compliance3.ComplianceApi
import gardavio.db.GardaVioDao
import app.gardavio.GardaVioListModel
import app.gardavio.GardaVioResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response as ApiResponse
import com.galneto.retail.domain.site.legacy.SiteRepository

/**
 * ioDispatcher defaults to Dispatchers.IO; injecting another dispatcher changes where DAO and
 * network calls run.
 */
class GardaVioRepository(
    private val siteRepo: SiteRepository,
    private val api: ComplianceApi,
    private val dao: GardaVioDao,
    private val mapper: GardaVioConverter,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun clearLocalData() {
        withContext(ioDispatcher) {
            dao.deleteAll()
        }
    }

    /**
     * Narrows the stored list to checked suggestions, keeping time, recordTime and locationId. For
     * example, 5 stored suggestions with 2 checked give a Success holding those 2. If none are
     * checked, or nothing is stored, the result is Initial.
     */
    suspend fun getSelectedSuggestions(): GardaVioResult {
        return withContext(ioDispatcher) {
            when (val model = getPersistedModel()) {
                is GardaVioResult.Success -> {
                    val selectedItems = model.model.putOnSuggestions.filter { it.isChecked }
                    if (selectedItems.isEmpty()) {
                        GardaVioResult.Initial.INSTANCE
                    } else {
                        GardaVioResult.Success(
                            GardaVioListModel(
                                model.model.time,
                                model.model.recordTime,
                                model.model.locationId,
                                selectedItems
                            )
                        )
                    }
                }
                else -> model
            }
        }
    }

    /**
     * Reads only the local record and makes no network call.
     */
    suspend fun getCachedModel(): GardaVioResult {
        return withContext(ioDispatcher) {
            getPersistedModel()
        }
    }

    suspend fun refreshGardaVio(): GardaVioResult {
        return withContext(ioDispatcher) {
            // The stored model is read before the fetch so that its checked states can be carried
            // onto the remote list.
            val persistedModel = getPersistedModel()

            val remote = try {
                fetchRemoteModel()
            } catch (ex: GardaVioException) {
                // A 404 means the site has no list, so it is reported as Initial rather than
                // Failed. Like every caught failure, it returns before any DAO write, so the
                // stored record stays as it was.
                return@withContext if (ex is GardaVioException.RemoteLoadingEmptyException) {
                    GardaVioResult.Initial.INSTANCE
                } else {
                    GardaVioResult.Failed(ex)
                }
            }

            // An empty remote list is not saved, so the previous record survives.
            if (remote.putOnSuggestions.isEmpty()) {
                return@withContext GardaVioResult.Initial.INSTANCE
            }

            // With a stored list, states are copied and the old row may be deleted before saving;
            // without one, the remote list is simply saved.
            if (persistedModel is GardaVioResult.Success) {
                copySuggestionStates(remote, persistedModel.model)
                updateModel(remote, persistedModel.model)
            } else if (remote.putOnSuggestions.isNotEmpty()) {
                saveModel(remote)
            }

            GardaVioResult.Success(remote)
        }
    }

    /**
     * Toggling happens before the insert, so a missing optionCode throws before anything is
     * written. The returned Long is whatever dao.insert returns.
     */
    suspend fun toggleSuggestion(optionCode: String): Long {
        return withContext(ioDispatcher) {
            when (val result = getPersistedModel()) {
                is GardaVioResult.Success -> {
                    toggleSuggestionEntry(result.model, optionCode)
                    dao.insert(mapper.toEntity(result.model))
                }

                else -> throw GardaVioException.PersistingFailedException("No persisted model with contents found, could not persist updated value")
            }
        }
    }

    /**
     * Copies flags by position: entry i of target takes entry i of source. This needs both lists
     * in the same order and source to have at least as many entries.
     */
    private fun copySuggestionStates(target: GardaVioListModel, source: GardaVioListModel) {
        if (target.recordTime == source.recordTime) {
            target.putOnSuggestions.forEachIndexed { index, item ->
                item.isChecked = source.putOnSuggestions[index].isChecked
            }
        }
    }

    private suspend fun fetchRemoteModel(): GardaVioListModel {
        val siteId = siteRepo.getCurrentSite().id

        val response = try {
            api.retrieve(siteId!!)
        } catch (ioex: IOException) {
            // A network failure becomes a GardaVioException, which refresh reports as
            // Failed.
            throw GardaVioException.RemoteLoadingFailedException(
                "Couldn't retrieve display compliance list ${ioex.message}"
            )
        }

        // throwListError always throws, mapping 404 to RemoteLoadingEmptyException and any other
        // non-success code to RemoteLoadingFailedException.
        if (!response.isSuccessful) throwListError(response, siteId!!)

        return mapper.fromResponse(response.body()!!)
    }

    /**
     * Has no dispatcher switch of its own; every caller already runs it inside
     * withContext(ioDispatcher).
     */
    private fun getPersistedModel(): GardaVioResult {
        return dao.latestRecord()?.let {
            GardaVioResult.Success(mapper.toDomain(it))
        } ?: GardaVioResult.Initial.INSTANCE
    }

    private fun throwListError(response: ApiResponse<GardaVioListResponse>, siteId: String) {
        if (response.code() == 404) {
            throw GardaVioException.RemoteLoadingEmptyException("There is no display compliance list for store $siteId")
        } else {
            throw GardaVioException.RemoteLoadingFailedException(
                "Couldn't retrieve display compliance list: ${ApiErrorFormatter.format(response)}"
            )
        }
    }

    private fun saveModel(model: GardaVioListModel) {
        dao.insert(mapper.toEntity(model))
    }

    /**
     * Persisted model is converted back to an entity only to compare recordTime. A different
     * recordTime deletes the old row before the insert; an equal one leaves only the insert.
     */
    private fun updateModel(remote: GardaVioListModel, persistedModel: GardaVioListModel) {
        val previous = mapper.toEntity(persistedModel)
        if (remote.recordTime != previous.recordTime) {
            dao.delete(previous)
        }
        saveModel(remote)
    }

    /**
     * Changes the model in place and stops at the first match, so any later entry with the same
     * optionCode is left unchanged.
     */
    private fun toggleSuggestionEntry(currentGardaVioModel: GardaVioListModel, optionCode: String) {
        for (item in currentGardaVioModel.putOnSuggestions) {
            if (item.optionCode == optionCode) {
                item.isChecked = !item.isChecked
                return
            }
        }

        throw GardaVioException.PersistingFailedException("put on suggestions do not contain entry for optionCode")
    }
}
