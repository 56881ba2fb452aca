/*
 * Wraps the organization HTTP API and a local organization table behind suspend calls that run on
 * an injected dispatcher, which defaults to IO. Each remote call turns an IOException into an
 * OrganizationException subtype and returns the body on a success code. On a failed response it
 * throws UnauthorizedException for HTTP 401 and an OrganizationException subtype for other codes.
 * getOrganizations reads the stored organization first and only requests and stores one when none
 * is stored.
 */
package com.galneto.retail.domain.organization

import client.ApiClient
import client.ApiErrorFormatter
import com.galneto.retail.domain.exception.UnauthorizedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import organization.api.OrganizationApi
import com.galneto.retail.domain.organization.mapper.OrganizationMapper
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection

/**
 * api and organizationDao are factories that are invoked on every use, so the client and DAO are
 * obtained again for each request. module is read only by the default DAO factory.
 */
class OrganizationRepository(
    module: OrganizationRepositoryModule,
    private val api: () -> OrganizationApi = { ApiClient.getInstance().configApi },
    private val organizationDao: () -> OrganizationDao = { module.provideDao() },
    private val mapper: OrganizationMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun fetchLocationByLocId(orgId: Int, locId: String) =
        withContext(dispatcher) {
            // Only IOException from the call is converted here; any other exception from the call
            // propagates unchanged.
            val response = try {
                api.invoke().fetchSite(orgId, locId)
            } catch (exception: IOException) {
                throw OrganizationException.FetchLocationByLocIdFailedException(
                    "Couldn't retrieve site by location Id ${exception.message}", exception
                )
            }

            // isSuccessful covers codes 200 to 299, which return the body; any other code falls
            // through to the when below.
            if (response.isSuccessful) {
                response.body()!!
            } else {
                val code = response.code()
                val message = ApiErrorFormatter.format(response)
                val httpException = HttpException(response)

                // For example, a 404 becomes FetchLocationByLocIdDoesNotExistException, a 401
                // becomes UnauthorizedException, and a 500 becomes
                // FetchLocationByLocIdFailedException. Each of these keeps the HttpException as
                // its cause.
                when (code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED ->
                        throw UnauthorizedException(
                            message,
                            httpException
                        )
                    HttpURLConnection.HTTP_NOT_FOUND ->
                        throw OrganizationException.FetchLocationByLocIdDoesNotExistException(
                            "Could not find site for given locationId: $message",
                            httpException
                        )
                    else -> throw OrganizationException.FetchLocationByLocIdFailedException(
                        "Couldn't retrieve site by locationId: $message",
                        httpException
                    )
                }
            }
        }

    // Returns the stored organization, fetching and storing it first when none is stored.
    suspend fun getOrganizations() =
        withContext(dispatcher) {
            val organization = organizationDao.invoke().getOrganization()

            if (organization != null) {
                mapper.mapEntityToModel(organization)
            } else {
                // When nothing is stored, the organization is requested remotely, converted to an
                // entity and inserted before returning, so the next call is served from the DAO
                // without a request.
                val result = mapper.mapResponseToEntity(requestOrganizations())
                organizationDao.invoke().insertOrganization(result)
                // This maps the same entity that was just inserted, so the returned model matches
                // the stored row.
                mapper.mapEntityToModel(result)
            }
        }

    // This always requests remotely and returns the mapResponseToEntity result without reading or
    // writing the DAO. Unlike getOrganizations, it does not apply mapEntityToModel.
    suspend fun fetchOrganizations() = mapper.mapResponseToEntity(requestOrganizations())

    suspend fun fetchSites(organizationId: Int, organizationKey: String?) =
        withContext(dispatcher) {
            val response = try {
                api.invoke().fetchSites(organizationId, organizationKey)
            } catch (exception: IOException) {
                throw OrganizationException.FetchSitesFailedException(
                    "Couldn't retrieve sites for the given organization ${exception.message}",
                    exception
                )
            }

            if (response.isSuccessful) {
                response.body()!!
            } else {
                // The 401 check comes before the generic throw, so an unauthorized response
                // surfaces as UnauthorizedException and not as FetchSitesFailedException.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    throw UnauthorizedException(ApiErrorFormatter.format(response))

                throw OrganizationException.FetchSitesFailedException(
                    "Couldn't retrieve sites for the given organization: ${ApiErrorFormatter.format(response)}",
                    HttpException(response)
                )
            }
        }

    // Shared by getOrganizations and fetchOrganizations. Because this switches to the dispatcher
    // itself, fetchOrganizations also makes its request on the injected dispatcher even though it
    // has no withContext of its own.
    private suspend fun requestOrganizations() =
        withContext(dispatcher) {
            val response = try {
                api.invoke().fetchOrganization()
            } catch (exception: IOException) {
                throw OrganizationException.FetchOrganizationsFailedException(
                    "Couldn't retrieve organizations ${exception.message}", exception
                )
            }

            if (response.isSuccessful) {
                response.body()!!
            } else {
                // As in fetchSites, a 401 is thrown as UnauthorizedException before any other
                // failure code reaches FetchOrganizationsFailedException.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    throw UnauthorizedException(ApiErrorFormatter.format(response))

                throw OrganizationException.FetchOrganizationsFailedException(
                    "Couldn't retrieve organizations: ${ApiErrorFormatter.format(response)}",
                    HttpException(response)
                )
            }
        }
}
