/*
 * Passes one USSD reply from its reader to the waiting dialer through a CompletableDeferred, and
 * keeps the dialog's text steps in a synchronized list. startSession must run before dialing so
 * that awaitResponse waits on a fresh deferred. onUssdResponse completes whichever deferred is
 * current, and complete ignores every text after the first, so only one reply per session counts.
 */
package com.example.bingwahybrid.domain.engine.advanced

import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred

/** One USSD session at a time: the dialer waits for the text the accessibility service reads. */
@Singleton
class UssdSessionManagerImpl @Inject constructor() : UssdSessionManager {
    @Volatile
    private var pending = CompletableDeferred<String>()

    override fun startSession() {
        pending = CompletableDeferred()
    }

    override suspend fun awaitResponse(): String = pending.await()

    override fun onUssdResponse(text: String) {
        pending.complete(text)
    }

    override fun resetSession() {
        // Cancelling makes a caller suspended in awaitResponse throw CancellationException instead
        // of waiting on a deferred nobody will complete.
        pending.cancel()
        pending = CompletableDeferred()
    }
}

@Singleton
class UssdStepsRepositoryImpl @Inject constructor() : UssdStepsRepository {
    private val steps = mutableListOf<String>()

    @Synchronized
    override fun addStep(text: String) {
        steps.add(text)
    }

    /**
     * Returns a copy, so callers can iterate it while new steps are still being added.
     */
    @Synchronized
    override fun getSteps(): List<String> = steps.toList()

    @Synchronized
    override fun clearSteps() = steps.clear()
}
