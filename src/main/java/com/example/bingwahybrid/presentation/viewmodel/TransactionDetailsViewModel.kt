/*
 * A single `transactionId` flow drives both public streams, the transaction itself and the
 * transactions scheduled under it. Both use `flatMapLatest`, so `load` with a new id drops the old
 * subscriptions and follows the new one. Nothing is observed until `load` is called, and each
 * stream is shared while collected, kept 500 ms after the last collector. `retry` and `delete`
 * call their use cases and report through `message` and `deleted`.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase
import com.example.bingwahybrid.domain.usecase.ObserveTransactionStatusUseCase
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** One transaction as it changes (its status, the network's reply), its scheduled transactions, retry and delete. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class TransactionDetailsViewModel @Inject constructor(
    private val deleteTransactionUseCase: DeleteTransactionUseCase,
    private val retryTransactionUseCase: RetryTransactionUseCase,
    private val observeTransactionStatusUseCase: ObserveTransactionStatusUseCase,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    /**
     * Null until `load`. `filterNotNull` keeps both streams at their initial values until then.
     */
    private val transactionId = MutableStateFlow<UUID?>(null)

    /**
     * Starts as null and then follows every change of the stored row.
     */
    val transaction: StateFlow<Transaction?> = transactionId.filterNotNull()
        .flatMapLatest { observeTransactionStatusUseCase(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), null)

    /** The transactions scheduled under this one (an auto-renewal's entries). */
    val scheduledTransactions: StateFlow<List<Transaction>> = transactionId.filterNotNull()
        .flatMapLatest { transactionRepository.observeScheduledTransactions(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), emptyList())

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _deleted = MutableStateFlow(false)
    val deleted: StateFlow<Boolean> = _deleted.asStateFlow()

    /**
     * A StateFlow ignores an equal value, so loading the same id again keeps the running
     * subscriptions.
     */
    fun load(id: UUID) { transactionId.value = id }
    fun resetMessage() { _message.value = null }

    fun retry(transaction: Transaction) {
        viewModelScope.launch {
            try {
                retryTransactionUseCase(transaction)
                // Set only after the use case returns. A failure shows the exception's message
                // instead.
                _message.value = "Retrying the transaction"
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }

    fun delete(transaction: Transaction) {
        viewModelScope.launch {
            try {
                deleteTransactionUseCase(transaction.id)
                // Set only on success, so the screen can leave. Nothing resets it.
                _deleted.value = true
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }
}
