/*
 * Exposes the auto-renewal parent transactions as a StateFlow fed by the repository's flow,
 * together with a loading flag. The flag starts as Loading, and onEach sets it to Idle on the
 * first emission and on every later one, so an empty list from the source also ends loading.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.enums.LoadingState
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** The auto-renewals, one parent transaction each; Loading until the first list arrives. */
@HiltViewModel
class AutoRenewViewModel @Inject constructor(
    transactionRepository: TransactionRepository
) : ViewModel() {

    private val _loadingState = MutableStateFlow(LoadingState.Loading)
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    /**
     * WhileSubscribed(500) keeps the upstream running for half a second after the last collector
     * leaves, so a quick recomposition does not restart it; emptyList() is the value until the
     * first emission.
     */
    val transactions: StateFlow<List<Transaction>> = transactionRepository.getAutoRenewalParentTransactions()
        .onEach { _loadingState.value = LoadingState.Idle }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(500), emptyList())
}
