/*
 * Collects a customer phone number, an offer, a start time and optional auto-renew settings from
 * the UI. It then saves scheduled transactions and hands each one to the USSD dial use case with
 * its due time. The UI sets state through onCustomerPhoneChanged and onAutoRenew before calling
 * scheduleTransaction, which reads that stored state when it runs. Outcomes flow back through
 * snackbarMessage and rescheduleSuccess, and the UI calls resetSnackbarMessage after showing a
 * message. Offers come from the repository as a shared StateFlow.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.engine.DialUssdUseCase
import com.example.bingwahybrid.domain.enums.RenewInterval
import com.example.bingwahybrid.domain.enums.RescheduleMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.RescheduleInfo
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.offers.model.Offer
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.usecase.CreateTransactionUseCase
import com.example.bingwahybrid.domain.usecase.GetOrCreateCustomerUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AddAutoRenewTransactionViewModel @Inject constructor(
    private val dialUssdUseCase: DialUssdUseCase,
    private val createTransactionUseCase: CreateTransactionUseCase,
    private val getOrCreateCustomerUseCase: GetOrCreateCustomerUseCase,
    private val offerRepository: OfferRepository
) : ViewModel() {

    /**
     * Starts as an empty list and keeps the repository collection alive for 500 ms after the last
     * subscriber leaves, so a quick configuration change does not restart it.
     */
    val offers: StateFlow<List<Offer>> = offerRepository.getOffers().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(500),
        initialValue = emptyList()
    )
    private val _snackbarMessage = MutableStateFlow<String?>(null)
    val snackbarMessage: StateFlow<String?> = _snackbarMessage.asStateFlow()
    fun resetSnackbarMessage() { _snackbarMessage.value = null }
    private val _customerPhone = MutableStateFlow("")
    val customerPhone: StateFlow<String> = _customerPhone.asStateFlow()
    private val _rescheduleSuccess = MutableStateFlow(false)
    val rescheduleSuccess: StateFlow<Boolean> = _rescheduleSuccess.asStateFlow()
    /**
     * Zero means a single scheduled transaction. The value stays until onAutoRenew is called
     * again, so it carries over between calls to scheduleTransaction.
     */
    private var renewCount = 0
    private var renewInterval: RenewInterval = RenewInterval.DAY
    fun onCustomerPhoneChanged(phone: String) {
        _customerPhone.value = phone
    }

    // Stores how many times the offer repeats and at which interval
    fun onAutoRenew(renewCount: Int, interval: RenewInterval) {
        this.renewCount = renewCount
        this.renewInterval = interval
    }

    /**
     * Checks run in the order phone, offer, time, and time is in epoch milliseconds. The first
     * failed check posts its snackbar message and returns without launching any work.
     */
    fun scheduleTransaction(offer: Offer?, time: Long) {
        val diffMillis = time - System.currentTimeMillis()
        // Allows only 10 to 15 digits, so a leading plus sign, spaces or a 9-digit number all
        // fail.
        if (customerPhone.value.isBlank() || !customerPhone.value.matches(Regex("^[0-9]{10,15}$"))) {
            _snackbarMessage.value = "Please enter a valid phone number"
            return
        }
        if (offer == null ) {
            _snackbarMessage.value = "Please select an offer first"
            return
        }
        // A time equal to now passes, because only a negative difference is rejected.
        if(diffMillis < 0) {
            _snackbarMessage.value = "You can only schedule to a future date"
            return
        }
        // Any count other than zero, including a negative one, takes the auto-renew branch. With a
        // negative count, repeat runs no times, so only the parent is saved and success is still
        // reported.
        when (renewCount){
            0 -> { // Single scheduled transaction
                viewModelScope.launch {
                    try {
                        val customer = getOrCreateCustomerUseCase(customerPhone.value,customerPhone.value)
                        // Create the transaction entity
                        val transaction = Transaction(amount = offer.price,
                            mpesaMessage = "Unavailable: Reason= Scheduled transaction", status = TransactionStatus.RESCHEDULED,
                            customer = customer,
                            offer = offer,
                            rescheduleInfo = RescheduleInfo(rescheduledTime = time))

                        // Save the transaction
                        createTransactionUseCase(transaction)
                        // Runs only after createTransactionUseCase returns. If either call throws,
                        // the catch sets success to false and reports the exception message.
                        dialUssdUseCase(transaction, time)
                        _rescheduleSuccess.value = true
                        _snackbarMessage.value = "Offer scheduled successfully"
                    } catch (e: Exception) {
                        _rescheduleSuccess.value = false
                        _snackbarMessage.value = e.message
                    }
                }

            }
           else -> {
                // A Calendar is used so that month steps move to the next calendar month rather
                // than by a fixed number of milliseconds.
                val scheduledTime = Calendar.getInstance()
               scheduledTime.timeInMillis = time
               viewModelScope.launch {
                   try {
                       val customer = getOrCreateCustomerUseCase(customerPhone.value, customerPhone.value)
                       // Parent transaction that every auto-renew entry points to
                       val reschedule = Transaction(amount = offer.price,
                           mpesaMessage = "Unavailable: Reason= Scheduled transaction",
                           mpesaCode = "Unavailable: Reason = Scheduled Transaction",
                           status = TransactionStatus.RESCHEDULED,
                           customer = customer, offer = null)
                       // The parent has no offer and no rescheduleInfo, and it is never passed to
                       // the dial use case. Each child links to it through parentId.
                       createTransactionUseCase(reschedule)
                       repeat(renewCount){
                            // Each child gets a fresh random id and the current time as its
                            // creation time. Its rescheduledTime takes the calendar's value before
                            // the calendar is advanced.
                            val transaction = Transaction(id = UUID.randomUUID(), amount = offer.price,
                               mpesaMessage = "Unavailable: Reason - Auto-Renew",customer = customer,
                               status = TransactionStatus.SCHEDULED,
                               offer = offer, time = System.currentTimeMillis(),
                               mpesaCode = "",
                               rescheduleInfo = RescheduleInfo(parentId = reschedule.id,
                                   rescheduledTime = scheduledTime.timeInMillis,
                                   mode = RescheduleMode.AUTO_RENEW)
                            )
                           createTransactionUseCase(transaction)
                           dialUssdUseCase(transaction = transaction, scheduledTime = scheduledTime.timeInMillis)
                           // Example: with renewCount 3, interval HOUR and start T, the children
                           // are due at T, T+1h and T+2h, and the final advance after the last
                           // child is unused. Any interval other than MINUTE, HOUR or DAY steps by
                           // one month.
                           when(renewInterval) {
                               RenewInterval.MINUTE -> scheduledTime.add(Calendar.MINUTE, 1)
                               RenewInterval.HOUR -> scheduledTime.add(Calendar.HOUR, 1)
                               RenewInterval.DAY -> scheduledTime.add(Calendar.DAY_OF_YEAR, 1)
                               else -> scheduledTime.add(Calendar.MONTH, 1)
                           }
                       }
                       _rescheduleSuccess.value = true
                       _snackbarMessage.value = "Offer scheduled successfully"
                   } catch (e: Exception){
                       // Report the error through the snackbar
                       _rescheduleSuccess.value = false
                       // Children saved and dialed before a failure are not rolled back here. The
                       // exception message, which may be null, replaces the snackbar text.
                       _snackbarMessage.value = e.message
                   }
               }
           }
        }
    }



}
