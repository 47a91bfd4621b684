/*
 * Keeps local offers in step with a socket peer by handling three inbound events: a full sync
 * request, an offer update and an offer delete. Each socket callback launches a coroutine that
 * reads or writes through the offer repository, then replies with an ack event on the same socket.
 * Every ack carries the current connect id under "device". Call setup first, then
 * registerListeners, and call unregisterListeners when done.
 */
package com.example.bingwahybrid.domain.portal

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.portal.events.OfferEvent
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.services.SocketService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import javax.inject.Inject

private const val TAG = "OfferSocketHandler"

class OfferRelay @Inject constructor(
    private val offerRepository: OfferRepository,
    private val settingsRepository: SettingsRepository
): SocketRelay {

    /**
     * Stays null until setup runs; until then, every on, off and sendMessage call here is skipped
     * through the safe call.
     */
    private var socketService: SocketService? = null
    /**
     * SupervisorJob keeps one failed handler coroutine from cancelling the scope and the handlers
     * that follow; IO suits the repository and settings calls.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun setup(socketService: SocketService){
        this.socketService = socketService
    }

    override fun registerListeners() {
        // The sync request's payload is ignored; every stored offer is sent back.
        socketService?.on("offers.sync") { _ ->
            coroutineScope.launch {
                handleSyncOffers()
            }
        }

        socketService?.on("offer.update") { args ->
            coroutineScope.launch {
                handleUpdateOffer(args)
            }
        }

        socketService?.on("offer.delete") { args ->
            coroutineScope.launch {
                handleDeleteOffer(args)
            }
        }
    }

    fun send(event: OfferEvent){
    }

    private suspend fun handleSyncOffers() {

        val offers = offerRepository.getAllOffers()

        // The connect id is read on each reply, so a changed setting shows up in the next ack.
        val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

        val offersJsonArray = JSONArray()
        offers.forEach { offer ->
            offersJsonArray.put(offer.toJson())
        }

        val response = JSONObject().apply {
            put("device", currentConnectId)
            put("offers", offersJsonArray)
        }

        socketService?.sendMessage("offers.sync.ack", response)

    }

    private suspend fun handleUpdateOffer(args: List<Any>) {
        // A first argument that is missing or not a JSONObject ends the handler with no ack and no
        // log.
        val data = args.firstOrNull() as? JSONObject ?: return

        val offerJson = data.optJSONObject("offer") ?: run {
            Log.e(TAG, "Key 'offer' missing in JSONObject")
            return
        }
        // Failures in parsing, the update or the settings read are only logged, and no ack is
        // sent.
        try {
            val updatedOffer = offerRepository.updateOffer(
                Offer.fromJson(offerJson)
            )

            val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

            val response = JSONObject().apply {
                put("device", currentConnectId)
                // The ack echoes the offer returned by the repository, not the received JSON.
                put("offer", updatedOffer.toJson())
            }

            socketService?.sendMessage("offer.update.ack", response)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating offer: ${e.message}", e)
        }
    }

    private suspend fun handleDeleteOffer(args: List<Any>) {
        val offerId = args.firstOrNull() as? String ?: return

        try {
            // A malformed id string makes fromString throw, so the catch below logs it and nothing
            // is deleted or acked.
            val uuid = UUID.fromString(offerId)
            offerRepository.deleteOfferById(uuid)

            val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

            val response = JSONObject().apply {
                put("device", currentConnectId)
                put("offerId", uuid.toString())
                put("success", "true")
            }

            socketService?.sendMessage("offer.delete.ack", response)

        } catch (e: Exception) {
            Log.e(TAG, "Error deleting offer: ${e.message}", e)
        }
    }

    /**
     * Only these three event names are passed to off; coroutines that were already launched keep
     * running.
     */
    override fun unregisterListeners() {
        socketService?.off("offers.sync")
        socketService?.off("offer.update")
        socketService?.off("offer.delete")
    }
}
