package com.example.bingwahybrid.data.remote.socket

import android.util.Log
import com.example.bingwahybrid.domain.enums.AppSetting
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.model.Agent
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.portal.SocketRelay
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.usecase.ExtractMessageDetailsUseCase
import com.example.bingwahybrid.domain.utils.DeviceUtils
import io.socket.client.IO
import io.socket.client.Socket
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Owns one Socket.IO client at a time. Server commands and tasks are answered on the same socket
 * with "<event>_ack" or "<event>.ack" replies.
 */
class SocketServiceImpl(
    private val serverUrl: String,
    private val settingsRepository: SettingsRepository,
    private val extractMessageDetailsUseCase: ExtractMessageDetailsUseCase,
    private val authRepository: AuthRepository,
    private val appControl: AppControl,
    private val balanceRepository: BalanceRepository,
    private val statisticsRepository: StatisticsRepository,
    private val offerRepository: OfferRepository,
    private val socketRelays: Set<SocketRelay>,
) : SocketService {

    private lateinit var socket: Socket
    private var agent: Agent? = null
    private var connectId: String? = null
    private val eventListeners = mutableMapOf<String, (List<Any?>) -> Unit>()

    private val _isConnected = MutableStateFlow(false)
    override val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    // Use SupervisorJob to prevent child job failures from cancelling the entire scope
    private val socketScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var newMessageCallback: ((String) -> Unit)? = null
    private var newSiteLinkMessageCallback: ((transactionId: String, message: String) -> Unit)? = null

    /**
     * This runs before any socket exists, so relays only receive this service here. Their socket
     * listeners are registered on each EVENT_CONNECT.
     */
    init {
        socketRelays.forEach { relay ->
            relay.setup(this)
        }
    }


    /**
     * Returns at once and does all work on the IO dispatcher. Failures reach the caller only
     * through the EVENT_CONNECT_ERROR listener or the log, never as a thrown exception.
     */
    override fun connect() {
        // Launch all network operations in coroutine scope
        socketScope.launch {
            // A second call while connected or connecting returns early, so it never builds a
            // parallel socket.
            try {
            // Check if already connected or being initialized
            if (_isConnected.value || (::socket.isInitialized && socket.connected())) {
                Log.d("SocketServiceImpl", "Socket is already connected or connecting")
                return@launch
            }

            // agent and connectId are re-read on every connect and reused in every ack payload
            // until the next connect.
            agent = authRepository.getLoggedInAgent()
            connectId = settingsRepository.getSetting(AppSetting.APP_CONNECT_ID)

            // An empty Connect ID is rejected the same way as a missing one.
            if (agent == null || connectId.isNullOrEmpty()) {
                val errorMessage = if (agent == null) {
                    "You need to be logged in to use this feature"
                } else {
                    "App cannot connect without a valid Connect ID"
                }
                // Listeners hear the reason first. The throw below only ends this coroutine
                // through the catch, which logs it.
                invokeListener("EVENT_CONNECT_ERROR", listOf(errorMessage))
                throw Exception(errorMessage)
            }

            // Clean up existing socket if any
            if (::socket.isInitialized) {
                // Closing the previous client stops its automatic reconnection before it is
                // replaced.
                socket.disconnect()
                socket.close()
            }

            // Set up socket options
            val clientType = "BingwaHybrid"
            val clientVersion = "2.4.1"
            val token = settingsRepository.getAccessToken()
            // The auth map is sent with the handshake. agent and connectId are non-null here, so
            // userId is the real id string and the "" fallback never applies.
            val options = IO.Options().apply {
                auth = mapOf(
                    "clientType" to clientType,
                    "clientVersion" to clientVersion,
                    "deviceModel" to DeviceUtils.getDeviceModel(),
                    "connectId" to (connectId ?: ""),
                    "userId" to agent?.id.toString(),
                    "token" to token
                )

                // Configure reconnection
                reconnection = true
                // Reconnects without limit, waiting from 1 s up to 10 s between attempts. Each
                // connection attempt times out after 20 s.
                reconnectionAttempts = Integer.MAX_VALUE
                reconnectionDelay = 1000L
                reconnectionDelayMax = 10000L
                timeout = 20000
            }

            // Create socket
            socket = IO.socket(serverUrl, options)

            // Set up further logging
            socket.onAnyIncoming { args ->
                val event = args[0]
                // args[0] is the event name, so the joined text repeats it first.
                val eventMessage = args.joinToString()
                Log.d("SocketServiceImpl", "Socket event: $event, args: $eventMessage")
            }

            // Set up event handlers
            socket.on(Socket.EVENT_CONNECT) {
                // This fires again after every automatic reconnect. Handlers are removed and re-added
                // each time, and relays are unregistered before registering so they do not stack.
                Log.d("SocketServiceImpl", "Socket connected")
                _isConnected.value = socket.connected()
                setupMessageHandlers()      // Setup message handlers
                setupHybridConnectHandlers()    // Setup server command and task listeners
                socketRelays.forEach { relay ->       // Re-register socket relay listeners
                    relay.unregisterListeners()
                }
                socketRelays.forEach { relay ->
                    relay.registerListeners()
                }
            }

            // With reconnection on, the client may come back by itself. Relays are registered
            // again on the next EVENT_CONNECT.
            socket.on(Socket.EVENT_DISCONNECT) {
                _isConnected.value = socket.connected()
                socketRelays.forEach { relay ->         // Unregister socket relay listeners
                    relay.unregisterListeners()
                }
            }

            // Connect to socket
                socket.connect()
            } catch (e: Exception) {
                Log.e("SocketServiceImpl", "Socket connection error: ${e.message}", e)
            }
        }
    }

    /**
     * off() runs before disconnect(), so the EVENT_DISCONNECT handler never fires. That is why
     * _isConnected is cleared by hand below. Removing the connect handler also stops handlers from
     * being re-added.
     */
    override fun disconnect() {
        if (::socket.isInitialized) {
            socketRelays.forEach { relay ->         // Unregister socket relay listeners
                relay.unregisterListeners()
            }
            socket.off() // Remove all listeners
            socket.disconnect()
            socket.close()
            _isConnected.value = false
        }
    }

    /**
     * Before connect() has created a socket, the event is dropped without notice.
     */
    override fun sendMessage(event: String, data: Any) {
        if (::socket.isInitialized) {
            socket.emit(event, data)
        }
    }

    /**
     * Only attaches to the socket that exists now. A socket created by a later connect() does not
     * carry this listener.
     */
    override fun on(event: String, listener: (List<Any>) -> Unit) {
        if (::socket.isInitialized) {
            socket.on(event) { args ->
                listener(args.toList())
            }
        } else {
            Log.w("SocketServiceImpl", "Socket not initialized when registering listener for $event")
        }
    }

    override fun off(event: String) {
        socket.off(event)
        eventListeners.remove(event)
    }

    /**
     * Removing first keeps repeated connect events from attaching the same handler twice.
     */
    private fun setupMessageHandlers() {
        socket.off("EVENT_NEW_MESSAGE")
        // 'sitelink.transaction'
        socket.off("sitelink.transaction")

        // 'EVENT_NEW_MESSAGE' listener event handler
        socket.on("EVENT_NEW_MESSAGE") { args ->
            if (args.isEmpty() || args[0] !is JSONObject) return@on

            try {
                val json = args[0] as JSONObject
                // A missing "message" is passed on as "".
                val message = json.optString("message", "")
                // Extract details from the message
                val extractMessageDetails = extractMessageDetailsUseCase.invoke(message)
                val mpesaCode = extractMessageDetails.mpesaCode

                val response = JSONObject().apply {
                    put("mpesaCode", mpesaCode)
                    // If agent is null, toString() on the null id sends the text "null", not a
                    // JSON null.
                    put("agentId", agent?.id.toString())
                    put("agentName", agent?.firstName)
                }

                // The ack goes out before the callback runs. A callback that throws is swallowed
                // below, after the ack was already sent.
                socket.emit("EVENT_ACK_MESSAGE", response)

                // Invoke callback if set
                newMessageCallback?.invoke(message)
            } catch (e: Exception) {
                // Malformed payloads are logged and not acked
                Log.e("SocketServiceImpl", "Error handling new message: ${e.message}", e)
            }
        }

        // 'sitelink.transaction' listener event handler
        socket.on("sitelink.transaction") { args ->
            if (args.isEmpty() || args[0] !is JSONObject) return@on

            try {
                val json = args[0] as JSONObject
                // A missing transactionId is acknowledged as "".
                val transactionId = json.optString("transactionId", "")
                val message = json.optString("message", "")

                val ackPayload = JSONObject().apply {
                    put("transactionId", transactionId)
                }
                socket.emit("sitelink.transaction.ack", ackPayload)

                // Invoke callback if set
                newSiteLinkMessageCallback?.invoke(transactionId, message)
            } catch (e: Exception) {
                // Malformed payloads are ignored
            }
        }
    }

    override fun setOnNewMessageListener(listener: (String) -> Unit) {
        newMessageCallback = listener
    }

    override fun setOnNewSiteLinkMessageListener(listener: (transactionId: String, message: String) -> Unit) {
        newSiteLinkMessageCallback = listener
    }

    /**
     * connectId is left as is because connect() reads it again.
     */
    override fun cleanup() {
        disconnect()
        agent = null
        eventListeners.clear()
        newMessageCallback = null
        newSiteLinkMessageCallback = null
    }

    /**
     * An event with no stored listener is a no-op.
     */
    private fun invokeListener(event: String, data: List<Any?>) {
        eventListeners[event]?.invoke(data)
    }

    // Handlers for the commands and tasks sent by the server. Removing first keeps repeated connect
    // events from attaching the same handler twice.
    private fun setupHybridConnectHandlers() {
        listOf(
            "command.app.set_state", "command.app.get_state", "task.airtime_balance.get", "task.airtime_used.get",
            "task.offers.get", "command.offers.sync", "task.offers.update", "command.offers.update"
        ).forEach { socket.off(it) }

        // Event: application state execute (sets the app's state)
        socket.on("command.app.set_state") { args ->
            if (args.isEmpty() || args[0] !is JSONObject) return@on

            val json = args[0] as JSONObject
            // The state is uppercased, so "state_running" matches STATE_RUNNING. A name not in
            // AppState, including the "" default, reaches else.
            val state = json.optString("state", "")

            val response = JSONObject().apply {
                put("connectId", connectId)
                put("agentId", agent?.id.toString())
            }

            // Execute the appropriate action based on the state
            when (AppState.entries.find { it.name == state.uppercase() }) {
                AppState.STATE_RUNNING -> socketScope.launch {
                    appControl.onStateRunning(response)
                }
                AppState.STATE_PAUSED -> socketScope.launch {
                    appControl.onStatePaused(response)
                }
                AppState.STATE_STOPPED -> socketScope.launch {
                    appControl.onStateStopped(response)
                }
                else -> {
                    // Unknown state, do nothing
                }
            }
        }

        // Event: get application state
        socket.on("command.app.get_state") { args ->
            if (args.isEmpty() || args[0] !is JSONObject) return@on

            // Answered on the socket's thread with the current value. No coroutine is needed.
            val currentState = appControl.appState.value.name
            val response = JSONObject().apply {
                put("connectId", connectId)
                put("agentId", agent?.id.toString())
                // Add current state
                put("state", currentState)
            }
            socket.emit("command.app.get_state_ack", response)
        }

        // Task: get airtime balance
        socket.on("task.airtime_balance.get") { args ->
            if (args.isEmpty()) return@on

            // Runs under the SupervisorJob, so a failure ends only this job. The catch below logs it,
            // and no ack is sent on failure.
            socketScope.launch {
                try {
                    // Get current balance
                    val airtimeBalance = balanceRepository.getCurrentBalance()
                    val response = JSONObject().apply {
                        put("connectId", connectId)
                        put("agentId", agent?.id.toString())
                        put("airtimeBalance", airtimeBalance.balance)
                    }
                    socket.emit("task.airtime_balance.get_ack", response)
                } catch (e: Exception) {
                    Log.e("SocketServiceImpl", "Error getting airtime balance: ${e.message}", e)
                }
            }
        }

        // Event: get airtime used
        socket.on("task.airtime_used.get") { args ->
            if (args.isEmpty()) return@on

            socketScope.launch {
                try {
                    // Get airtime usage statistics
                    val airtimeUsage = statisticsRepository.getAirtimeUsageStats()

                    val response = JSONObject().apply {
                        put("connectId", connectId)
                        put("agentId", agent?.id.toString())
                        put("airtimeUsed", airtimeUsage.airtimeUsed)
                    }
                    socket.emit("task.airtime_used.get_ack", response)
                } catch (e: Exception) {
                    // Errors are ignored
                }
            }
        }

        // Event: get all offers
        socket.on("task.offers.get") { args ->
            if (args.isEmpty()) return@on

            // A repository failure is caught and logged, and no ack is sent.
            socketScope.launch {
                try {
                // Get all offers
                val offers = offerRepository.getAllOffers()

                // Create a JSON array to hold the offer objects
                val offersJsonArray = JSONArray()

                // Add each offer to the JSON array
                offers.forEach { offer ->
                    offersJsonArray.put(offer.toJson())
                }

                val response = JSONObject().apply {
                    put("connectId", connectId)
                    put("agentId", agent?.id.toString())
                    put("offers", offersJsonArray)
                }
                socket.emit("task.offers.get_ack", response)
                } catch (e: Exception) {
                    Log.e("SocketServiceImpl", "Error getting offers: ${e.message}", e)
                }
            }
        }

        // Event: sync all offers
        socket.on("command.offers.sync") { args ->
            if (args.isEmpty()) return@on

            // Builds the same payload as task.offers.get, replied under command.offers.sync_ack.
            socketScope.launch {
                try {
                // Get all offers
                val offers = offerRepository.getAllOffers()

                // Create a JSON array to hold the offer objects
                val offersJsonArray = JSONArray()

                // Add each offer to the JSON array
                offers.forEach { offer ->
                    offersJsonArray.put(offer.toJson())
                }

                // Build comprehensive ACK payload
                val response = JSONObject().apply {
                    put("connectId", connectId)
                    put("agentId", agent?.id.toString())
                    put("offers", offersJsonArray)
                }
                socket.emit("command.offers.sync_ack", response)
                } catch (e: Exception) {
                    Log.e("SocketServiceImpl", "Error syncing offers: ${e.message}", e)
                }
            }
        }

        // Event: update offer
        socket.on("task.offers.update") { args ->
            if (args.isEmpty() || args[0] !is JSONObject) return@on

            val json = args[0] as JSONObject
            // The offer may arrive as JSON text or as a nested object, since optString returns
            // either as a string. A missing key gives "", which fails to parse below.
            val offerString = json.optString("offer")

            // Parse the offer string to a JSONObject first
            val offerJson = try {
                JSONObject(offerString)
            } catch (e: Exception) {
                // On a parse failure nothing is sent back.
                Log.e("SocketServiceImpl", "Error parsing offer JSON: ${e.message}", e)
                null
            }

            if (offerJson != null) {
                socketScope.launch {
                    try {
                        // Get the offer ID from the JSONObject
                        val offerId = UUID.fromString(offerJson.getString("id"))

                        // Check if offer exists
                        val existingOffer = offerRepository.getOfferById(offerId)
                        // An unknown id is not created as a new offer, and no ack is sent.
                        if (existingOffer == null) {
                            Log.e("SocketServiceImpl", "Offer with ID $offerId not found")
                            return@launch
                        }

                        // Use the Offer.fromJson method to parse the JSON into an Offer object
                        val offerFromJson = Offer.fromJson(offerJson)
                        
                        // Get the autoReschedule value from the existing offer
                        val autoReschedule = existingOffer.autoReschedule
                        
                        // Create a new Offer keeping tag and autoReschedule from the existing offer
                        val updatedOffer = offerFromJson.copy(
                            tag = existingOffer.tag,
                            autoReschedule = autoReschedule
                        )

                        // Update the offer and get the updated returned values
                        val returnedUpdatedOffer = offerRepository.updateOffer(updatedOffer)

                        // Build comprehensive ACK payload
                        val response = JSONObject().apply {
                            put("connectId", connectId)
                            put("agentId", agent?.id.toString())
                            // The ack carries what the repository returned, not the incoming
                            // payload.
                            put("offer", returnedUpdatedOffer.toJson())
                        }
                        socket.emit("task.offers.update_ack", response)
                    } catch (e: Exception) {
                        Log.e("SocketServiceImpl", "Error updating offer: ${e.message}", e)
                    }
                }
            }
        }

        // Event: update offer
        socket.on("command.offers.update") { args ->
            if (args.isEmpty() || args[0] !is JSONObject) return@on

            // Same handling as task.offers.update. Only the ack event name differs.
            val json = args[0] as JSONObject
            val offerString = json.optString("offer")

            // Parse the offer string to a JSONObject first
            val offerJson = try {
                JSONObject(offerString)
            } catch (e: Exception) {
                Log.e("SocketServiceImpl", "Error parsing offer JSON: ${e.message}", e)
                null
            }

            if (offerJson != null) {
                socketScope.launch {
                    try {
                        // Get the offer ID from the JSONObject
                        val offerId = UUID.fromString(offerJson.getString("id"))

                        // Check if offer exists
                        val existingOffer = offerRepository.getOfferById(offerId)
                        if (existingOffer == null) {
                            Log.e("SocketServiceImpl", "Offer with ID $offerId not found")
                            return@launch
                        }

                        // Use the Offer.fromJson method to parse the JSON into an Offer object
                        val offerFromJson = Offer.fromJson(offerJson)
                        
                        // Get the autoReschedule value from the existing offer
                        val autoReschedule = existingOffer.autoReschedule
                        
                        // Create a new Offer keeping tag and autoReschedule from the existing offer
                        val updatedOffer = offerFromJson.copy(
                            tag = existingOffer.tag,
                            autoReschedule = autoReschedule
                        )

                        // Update the offer and get the updated returned values
                        val returnedUpdatedOffer = offerRepository.updateOffer(updatedOffer)

                        // Build comprehensive ACK payload
                        val response = JSONObject().apply {
                            put("connectId", connectId)
                            put("agentId", agent?.id.toString())
                            put("offer", returnedUpdatedOffer.toJson())
                        }
                        socket.emit("command.offers.update_ack", response)
                    } catch (e: Exception) {
                        Log.e("SocketServiceImpl", "Error updating offer: ${e.message}", e)
                    }
                }
            }
        }
    }
}
