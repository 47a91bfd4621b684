/*
 * Bridges local transactions and the portal socket in both directions. Outgoing transaction events
 * are turned into JSON payloads tagged with this device's connect ID. Incoming
 * "transaction.retry", "transactions.sync" and "transaction.delete" messages are handled on a
 * background coroutine scope. setup must be called with a SocketService before registerListeners
 * or send can reach the socket, because every socket call is skipped while none is held.
 */
package com.example.bingwahybrid.domain.portal

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.portal.events.TransactionEvent
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "TransactionRelay"

/**
 * Handles the conversion between App Domain Transactions and Portal Protocol transactions.
 * Also listens for server-initiated actions like "Retry", "Sync" and "Delete".
 */
class TransactionRelay(
    private val settingsRepository: SettingsRepository,
    private val transactionRepository: TransactionRepository,
    private val retryTransactionUseCaseProvider: Provider<RetryTransactionUseCase>,
    private val deleteTransactionUseCaseProvider: Provider<DeleteTransactionUseCase>,
) : SocketRelay {

    /**
     * The use case is looked up through its provider on every access rather than once at
     * construction.
     */
    private val deleteTransactionUseCase: DeleteTransactionUseCase
        get() = deleteTransactionUseCaseProvider.get()

    /**
     * This stays null until setup runs, and every use goes through a safe call, so sends and
     * registrations made before setup are dropped without error.
     */
    private var socketService: SocketService? = null
    /**
     * SupervisorJob keeps a failing handler coroutine from cancelling the scope or the other
     * handlers. Dispatchers.IO keeps repository and network work off the socket's callback thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Sends a transaction event to the portal, tagged with this device's connect ID.
     */
    suspend fun send(event: TransactionEvent) {
        // The connect ID is read on every send and becomes the "device" field of each payload.
        val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

        // Only New events depend on the hybrid portal setting; Deleted, Rescheduled and
        // StatusChanged events are sent whatever that setting holds.
        if (event is TransactionEvent.New) {
            // Anything other than a value that parses as true, such as an unset setting,
            // suppresses the send.
            val hybridPortalActive = settingsRepository.getSetting(AppSetting.HYBRID_PORTAL_ACTIVE).toBoolean()

            if (hybridPortalActive) {
                val payload = event.transaction.toJson()
                payload.put("device", currentConnectId)
                socketService?.sendMessage(event.eventName, payload)
            }

            return
        }

        if (event is TransactionEvent.Deleted) {
            val payload = JSONObject().apply {
                put("device", currentConnectId)
                put("id", event.transactionId)
            }

            socketService?.sendMessage(event.eventName, payload)
            return
        }

        if (event is TransactionEvent.Rescheduled) {
            val payload = JSONObject().apply {
                put("device", currentConnectId)
                put("id", event.transactionId)
                put("time", event.newTime)
                put("offerId", event.offerId)
            }

            socketService?.sendMessage(event.eventName, payload)
            return
        }

        // Status is sent as the enum constant's name. Event types matched by none of these
        // branches send nothing.
        if (event is TransactionEvent.StatusChanged) {
            val payload = JSONObject().apply {
                put("device", currentConnectId)
                put("id", event.transactionId)
                put("status", event.status.name)
                put("message", event.message)
            }

            socketService?.sendMessage(event.eventName, payload)
        }
    }

    /**
     * Only the reference is stored; registerListeners must be called afterwards to start receiving
     * server messages.
     */
    override fun setup(socketService: SocketService) {
        this.socketService = socketService
    }

    override fun registerListeners() {
        // Each callback only launches a coroutine and returns at once, so several server requests
        // can be handled concurrently.
        socketService?.on("transaction.retry") { args ->
            coroutineScope.launch { handleRetryTransaction(args) }
        }
        socketService?.on("transactions.sync") { args ->
            coroutineScope.launch { handleTransactionsSync(args) }
        }
        socketService?.on("transaction.delete") { args ->
            coroutineScope.launch { handleTransactionDelete(args) }
        }
    }

    override fun unregisterListeners() {
        socketService?.off("transaction.retry")
        socketService?.off("transactions.sync")
        socketService?.off("transaction.delete")
    }

    /**
     * Handles a "transaction.retry" event from the server.
     */
    private suspend fun handleRetryTransaction(args: List<Any>) {
        // optString gives an empty string rather than null for a missing key, so this early return
        // happens only when the first argument is not a JSONObject. A missing or malformed ID
        // instead throws in UUID.fromString and is logged by the catch below.
        val data = args.getOrNull(0) as? JSONObject
        val transactionId = data?.optString("transactionId") ?: run {
            Log.d(TAG, "Could not get transaction ID")
            return
        }

        try {
            val transactionUuid = UUID.fromString(transactionId)
            val transactionToRetry = transactionRepository.getTransactionById(transactionUuid)
            // An ID with no stored transaction is ignored without any log or reply.
            if (transactionToRetry != null) {
                retryTransactionUseCaseProvider.get().invoke(transactionToRetry)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error retrying transaction: $e")
        }
    }

    /**
     * Handles a "transactions.sync" request from the server, sending transactions in a paged format.
     */
    private suspend fun handleTransactionsSync(args: List<Any>) {
        val data = args.getOrNull(0) as? JSONObject
        // Missing arguments or keys fall back to the first page of 70. For example, offset 70 with
        // limit 70 requests the second page.
        val offset = data?.optInt("offset", 0) ?: 0
        val limit = data?.optInt("limit", 70) ?: 70

        val currentConnectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

        val transactions = transactionRepository.getTransactionsPaged(offset, limit)
        // This is the size of the returned page, not the stored total: a full page reports current
        // 1 to 70 of total 70.
        val total = transactions.size

        // An empty page is still acknowledged so the server knows the sync is complete
        if (total == 0) {
            val payload = JSONObject().apply {
                put("device", currentConnectId)
                put("transaction", JSONObject.NULL)
                put("current", 0)
                put("total", 0)
            }

            socketService?.sendMessage("transactions.sync.ack", payload)
            return
        }

        // Each transaction is sent as its own ack message, followed by a 300 ms pause, including
        // after the last one, so a 70-item page takes about 21 seconds.
        transactions.forEachIndexed { index, transaction ->
            val current = index + 1

            val payload = JSONObject().apply {
                put("device", currentConnectId)
                put("transaction", transaction.toJson())
                put("current", current)
                put("total", total)
            }

            socketService?.sendMessage("transactions.sync.ack", payload)
            delay(300)
        }
    }

    /**
     * Handles a "transaction.delete" event from the server.
     */
    private suspend fun handleTransactionDelete(args: List<Any>) {
        val data = args.getOrNull(0) as? JSONObject
        // As in the retry handler, only a non-JSONObject argument reaches this branch; a bad ID
        // fails in UUID.fromString and is caught.
        val transactionId = data?.optString("transactionId") ?: run {
            Log.d(TAG, "Could not get transaction ID from server delete request")
            return
        }

        try {
            val transactionUuid = UUID.fromString(transactionId)
            deleteTransactionUseCase.invoke(transactionUuid, false)
            // This log is reached only when invoke returned without throwing.
            Log.d(TAG, "Transaction $transactionUuid deleted via server command.")
        } catch (e: Exception) {
            Log.e(TAG, "Error handling server-initiated delete: $e")
        }
    }

}
