/*
 * A pipeline step that fills an offer's USSD template, dials it on the SIM from
 * SubscriptionIdFetcherUseCase, and maps the reply to SUCCESS or FAILED. The processing mode, read
 * on every call, picks the route: the telephony API with a callback, or an ACTION_CALL intent
 * whose answer arrives through UssdSessionManager. Both routes yield a delivered flag and a text,
 * and the text is then checked against the failure phrases. The chain is not called here; the
 * result is a copy of the transaction.
 */
package com.example.bingwahybrid.domain.engine.pipeline.handlers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import com.example.bingwahybrid.domain.engine.FormatUssdUseCase
import com.example.bingwahybrid.domain.engine.pipeline.TransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.chains.HandlerChain
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import com.example.bingwahybrid.domain.usecase.SubscriptionIdFetcherUseCase
import com.example.bingwahybrid.domain.utils.isAlreadyRecommendedResponse
import com.example.bingwahybrid.domain.utils.isConnectionProblemResponse
import com.example.bingwahybrid.domain.utils.isOkoaJahaziFailureResponse
import com.example.bingwahybrid.domain.utils.isSQLResponseError
import com.example.bingwahybrid.domain.utils.isServiceUnavailableResponse
import com.example.bingwahybrid.domain.utils.isTryAgainLaterResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * File-private, so sibling files in this package can declare their own TAG.
 */
private const val TAG = "UssdDialingHandler"

/**
 * Dials the offer's USSD code for the customer on the chosen SIM and reads the network's reply:
 * through TelephonyManager.sendUssdRequest, or in ADVANCED mode from the USSD dialog that
 * UssdAccessibilityService reads. Returns the transaction SUCCESS or FAILED with that reply.
 */
class UssdDialingHandler(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val subscriptionIdFetcher: SubscriptionIdFetcherUseCase,
    private val formatUssdUseCase: FormatUssdUseCase,
    private val ussdSessionManager: UssdSessionManager,
    private val ussdStepsRepository: UssdStepsRepository
) : TransactionHandler {

    /**
     * Callbacks run on a dedicated background thread, created on the first BASIC dial and kept for
     * the handler's lifetime.
     */
    private val callbackHandler by lazy { Handler(HandlerThread("ussd-responses").apply { start() }.looper) }

    override suspend fun handle(transaction: Transaction, chain: HandlerChain): Transaction {
        // A transaction with no offer fails at once and nothing is dialed.
        val offer = transaction.offer
            ?: return transaction.copy(status = TransactionStatus.FAILED, responseMessage = "No offer to dial")
        // The offer's template is filled with the customer's phone and the paid amount.
        val code = formatUssdUseCase(offer.ussdCode, transaction.customer.phone, transaction.amount)
        val subscriptionId = subscriptionIdFetcher.getUssdSimSubscriptionId()

        // The mode is read for each transaction, so a change in settings applies from the next
        // dial.
        val (delivered, response) = if (settingsRepository.getProcessingMode().value == ProcessingMode.ADVANCED) {
            dialThroughDialog(code, subscriptionId)
        } else {
            sendUssdRequest(code, subscriptionId)
        }
        // FAILED when the reply was not delivered or matches any failure phrase. For example, the
        // failed callback gives false with CONNECTION_PROBLEM, which fails regardless of the
        // phrase checks.
        val failed = !delivered || isFailureResponse(response)
        return transaction.copy(
            status = if (failed) TransactionStatus.FAILED else TransactionStatus.SUCCESS,
            responseMessage = response
        )
    }

    @SuppressLint("MissingPermission")
    private suspend fun sendUssdRequest(code: String, subscriptionId: Int): Pair<Boolean, String> =
        suspendCancellableCoroutine { continuation ->
            val telephonyManager = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .createForSubscriptionId(subscriptionId)
            val callback = object : TelephonyManager.UssdResponseCallback() {
                override fun onReceiveUssdResponse(telephonyManager: TelephonyManager, request: String, response: CharSequence) {
                    // The isActive check keeps a second callback from resuming the continuation
                    // again, which would throw.
                    if (continuation.isActive) continuation.resume(true to response.toString())
                }

                override fun onReceiveUssdResponseFailed(telephonyManager: TelephonyManager, request: String, failureCode: Int) {
                    // A network failure carries no reply text, so the fixed CONNECTION_PROBLEM
                    // message is stored instead.
                    if (continuation.isActive) continuation.resume(false to CONNECTION_PROBLEM)
                }
            }
            try {
                telephonyManager.sendUssdRequest(code, callback, callbackHandler)
            } catch (e: SecurityException) {
                // A missing permission becomes the response text and, with delivered false, a
                // FAILED transaction rather than an exception.
                continuation.resume(false to "Permission denied: ${e.message}")
            }
        }

    @SuppressLint("MissingPermission")
    private suspend fun dialThroughDialog(code: String, subscriptionId: Int): Pair<Boolean, String> {
        // The previous dialog's steps are cleared and a fresh session opened before dialing, so
        // the reply awaited below belongs to this call.
        ussdStepsRepository.clearSteps()
        ussdSessionManager.startSession()
        // Encoding keeps characters such as '#' inside the tel: URI's number instead of starting a
        // fragment.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(code)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The subscription id serves as an index into the call-capable accounts. A negative id
        // becomes 0, and an index past the list leaves the account extra unset.
        context.getSystemService(TelecomManager::class.java)?.callCapablePhoneAccounts
            ?.getOrNull(subscriptionId.coerceAtLeast(0))
            ?.let { handle: PhoneAccountHandle -> intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle) }
        context.startActivity(intent)
        // delivered is always true on this route, so failure comes only from the reply text. The
        // wait has no timeout and ends on onUssdResponse or resetSession.
        return true to ussdSessionManager.awaitResponse()
    }

    /**
     * Checks are ORed, so one matching phrase is enough to fail the transaction.
     */
    private fun isFailureResponse(response: String): Boolean =
        isAlreadyRecommendedResponse(response) || isConnectionProblemResponse(response) ||
            isServiceUnavailableResponse(response) || isTryAgainLaterResponse(response) ||
            isSQLResponseError(response) || isOkoaJahaziFailureResponse(response)

    private companion object {
        const val CONNECTION_PROBLEM = "Connection problem or invalid MMI code."
    }
}
