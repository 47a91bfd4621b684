/*
 * Fetches the account health from the API and unwraps the data field of the reply. A non-2xx reply
 * throws with the server's message, and a reply without data throws "Empty response body".
 */
package com.example.bingwahybrid.data.repository

import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.api.bodyOrThrow
import com.example.bingwahybrid.domain.model.AccountHealth
import com.example.bingwahybrid.domain.repository.AccountHealthRepository
import javax.inject.Inject

class AccountHealthRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : AccountHealthRepository {

    override suspend fun getAccountHealth(): AccountHealth =
        apiService.getAccountHealth().bodyOrThrow()?.data ?: throw Exception("Empty response body")
}
