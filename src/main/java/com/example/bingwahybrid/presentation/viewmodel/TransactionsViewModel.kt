/*
 * Keeps the status, type, date range and search query as state, and each setter calls `refresh`.
 * `refresh` cancels any running load and reloads from offset 0, while `loadNextPage` appends the
 * page after the rows already shown. `load` reads all filters at launch. With an empty query it
 * asks the repository for one filtered page; otherwise it takes every search match and filters
 * them in memory. `retry` and `delete` refresh after either outcome.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.enums.TransactionType
import com.example.bingwahybrid.domain.model.Transaction
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.usecase.DeleteTransactionUseCase
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Rows per repository page. A shorter page marks the end: with 45 matching rows, the offsets 0, 20
 * and 40 return 20, 20 and 5, and the 5 stops paging.
 */
private const val PAGE_SIZE = 20

/**
 * The transactions list: pages of the transactions that pass the status, type and date filters, or
 * the matches of a search, with retry and delete.
 */
@HiltViewModel
class TransactionsViewModel @Inject constructor(
    private val retryTransactionUseCase: RetryTransactionUseCase,
    private val transactionRepository: TransactionRepository,
    private val deleteTransactionUseCase: DeleteTransactionUseCase
) : ViewModel() {

    private val _transactions = MutableStateFlow<List<Transaction>>(emptyList())
    val transactions: StateFlow<List<Transaction>> = _transactions.asStateFlow()
    private val _status = MutableStateFlow<TransactionStatus?>(null)
    val status: StateFlow<TransactionStatus?> = _status.asStateFlow()
    private val _type = MutableStateFlow<TransactionType?>(null)
    val type: StateFlow<TransactionType?> = _type.asStateFlow()

    /** First and last millisecond of the chosen days, or null for every date. */
    private val _dates = MutableStateFlow<Pair<Long, Long>?>(null)
    val dates: StateFlow<Pair<Long, Long>?> = _dates.asStateFlow()
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /**
     * The one running load. `refresh` cancels it, and `loadNextPage` waits for it.
     */
    private var loadJob: Job? = null
    /**
     * Reset by every `load`, so a refresh after the end was reached allows paging again.
     */
    private var endReached = false

    fun onStatusSelected(status: TransactionStatus?) { _status.value = status; refresh() }
    fun onTypeSelected(type: TransactionType?) { _type.value = type; refresh() }
    fun onDatesSelected(dates: Pair<Long, Long>?) { _dates.value = dates; refresh() }
    fun onSearchQueryChanged(query: String) { _searchQuery.value = query; refresh() }
    fun resetMessage() { _message.value = null }

    /** Loads the first page again. */
    fun refresh() {
        // Cancels first, so a load still waiting on the repository cannot later replace or extend
        // the new first page.
        loadJob?.cancel()
        loadJob = load(offset = 0)
    }

    fun loadNextPage() {
        // Skips while any load runs, including a refresh, so a page is never appended to a list
        // about to be replaced.
        if (endReached || loadJob?.isActive == true) return
        // The offset is the count already shown. With 40 rows, the next page starts at 40.
        loadJob = load(offset = _transactions.value.size)
    }

    private fun load(offset: Int) = viewModelScope.launch {
        val query = _searchQuery.value.trim()
        // No date range gives null bounds to both branches, meaning no date limit.
        val (start, end) = _dates.value ?: (null to null)
        // An empty or all-space query uses the paged repository query.
        val page = if (query.isEmpty()) {
            transactionRepository.getFilteredTransactions(_status.value, _type.value, start, end, offset, PAGE_SIZE)
        } else {
            // A search answers at once with every match; the filters still apply.
            transactionRepository.searchTransactions(query).filter {
                (_status.value == null || it.status == _status.value) && (_type.value == null || it.type == _type.value) &&
                    (start == null || end == null || it.time in start..end)
            }.sortedByDescending { it.time }
        }
        // A search returns every match at once, so it also ends paging. This stops `loadNextPage`
        // from running the search again and appending duplicates.
        endReached = query.isNotEmpty() || page.size < PAGE_SIZE
        // Offset 0 replaces the list. A later page is appended, and `distinctBy` on the id drops
        // rows seen again when inserts shift the offsets.
        _transactions.value = if (offset == 0) page else (_transactions.value + page).distinctBy { it.id }
    }

    fun retry(transaction: Transaction) {
        viewModelScope.launch {
            try {
                retryTransactionUseCase(transaction)
                _message.value = "Retrying the transaction"
            } catch (e: Exception) {
                _message.value = e.message
            }
            // Runs whether the retry succeeded or failed, so the list shows the stored state.
            refresh()
        }
    }

    fun delete(transaction: Transaction) {
        viewModelScope.launch {
            try {
                deleteTransactionUseCase(transaction.id)
                _message.value = "Transaction deleted"
            } catch (e: Exception) {
                _message.value = e.message
            }
            // Reloads from offset 0, so the deleted row leaves the list and paging starts over.
            refresh()
        }
    }
}
