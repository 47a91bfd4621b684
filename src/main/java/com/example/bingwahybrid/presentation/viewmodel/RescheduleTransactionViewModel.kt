/*
 * Works in a fixed order. `load` parses the id, fetches the transaction and preselects its current
 * offer; the screen may then choose another offer. `reschedule` needs a loaded transaction, a
 * chosen offer and a future time. It then passes a copy carrying the chosen offer, with the time,
 * to `RescheduleTransactionUseCase`. `rescheduled` turns true as the completion signal, while
 * refusals and errors go to `message`.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.usecase.CreateTransactionUseCase
import com.example.bingwahybrid.domain.usecase.GetTransactionUseCase
import com.example.bingwahybrid.domain.usecase.RescheduleTransactionUseCase
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Moves a transaction to a later time, with the offer it had or another one (an unmatched payment
 * has none); ScheduleTransactionWorker dials it then. The dial, create and update use cases are
 * what the committed factory passes; RescheduleTransactionUseCase does the update and the dial.
 */
@HiltViewModel
class RescheduleTransactionViewModel @Inject constructor(
    dialUssdUseCase: DialUssdUseCase,
    private val getTransactionUseCase: GetTransactionUseCase,
    createTransactionUseCase: CreateTransactionUseCase,
    updateTransactionUseCase: UpdateTransactionUseCase,
    private val rescheduleTransactionUseCase: RescheduleTransactionUseCase,
    offerRepository: OfferRepository
) : ViewModel() {

    /**
     * Shared while the screen collects it and kept 500 ms after the last collector leaves, so a
     * quick config change reuses it. It is empty until the repository emits.
     */
    val offers: StateFlow<List<Offer>> = offerRepository.getOffers()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), emptyList())
    private val _transaction = MutableStateFlow<Transaction?>(null)
    val transaction: StateFlow<Transaction?> = _transaction.asStateFlow()
    private val _selectedOffer = MutableStateFlow<Offer?>(null)
    val selectedOffer: StateFlow<Offer?> = _selectedOffer.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _rescheduled = MutableStateFlow(false)
    val rescheduled: StateFlow<Boolean> = _rescheduled.asStateFlow()

    fun load(transactionId: String) {
        viewModelScope.launch {
            // The id arrives as a string and is parsed to a UUID. A null result leaves both the
            // transaction and the selected offer null.
            val transaction = getTransactionUseCase(UUID.fromString(transactionId))
            _transaction.value = transaction
            // Preselects the current offer. For a transaction with none, it stays null, so
            // `reschedule` insists on a choice.
            _selectedOffer.value = transaction?.offer
        }
    }

    fun onOfferSelected(offer: Offer) { _selectedOffer.value = offer }
    fun resetMessage() { _message.value = null }

    fun reschedule(time: Long) {
        // Returns without any message when `load` has not produced a transaction.
        val transaction = _transaction.value ?: return
        val offer = _selectedOffer.value
        if (offer == null) {
            _message.value = "Please select an offer first"
            return
        }
        // `time` is in epoch milliseconds. A time equal to now counts as past and is refused.
        if (time <= System.currentTimeMillis()) {
            _message.value = "You can only schedule to a future date"
            return
        }
        viewModelScope.launch {
            try {
                // Only the offer is replaced in the copy. `_transaction` keeps the version that
                // was loaded.
                rescheduleTransactionUseCase(transaction.copy(offer = offer), time)
                // Set only after the use case returns. Nothing resets it.
                _rescheduled.value = true
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }
}
