/*
 * Backs the home screen with live flows for the app state, processing mode, portal connection and
 * today's success and failure counts, plus a HomeState snapshot that load fills. load first fills
 * the local figures in one update, then asks for today's commission, then runs the remote health
 * and update checks, each merged in by its own update so the earlier fields stay. Start, pause and
 * stop go straight to AppControl, while retrying and logout run in viewModelScope and report
 * through message or the callback.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.enums.AppState
import com.example.bingwahybrid.domain.enums.ProcessingMode
import com.example.bingwahybrid.domain.enums.TransactionStatus
import com.example.bingwahybrid.domain.model.AccountHealth
import com.example.bingwahybrid.domain.model.AirtimeBalance
import com.example.bingwahybrid.domain.model.AppUpdate
import com.example.bingwahybrid.domain.model.SubscriptionPlan
import com.example.bingwahybrid.domain.model.isExpired
import com.example.bingwahybrid.domain.repository.AccessibilityRepository
import com.example.bingwahybrid.domain.repository.AccountHealthRepository
import com.example.bingwahybrid.domain.repository.AppUpdateRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.TransactionRepository
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.statistics.model.AgentCommission
import com.example.bingwahybrid.domain.statistics.usecase.GetCommissionForDatesUseCase
import com.example.bingwahybrid.domain.usecase.LogoutUserUseCase
import com.example.bingwahybrid.domain.usecase.RetryTransactionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What home shows besides the app state and today's counts; the remote parts stay null until read. */
data class HomeState(
    val agentName: String = "",
    val airtimeBalance: AirtimeBalance? = null,
    val airtimeUsedToday: Int = 0,
    val activePlans: List<SubscriptionPlan> = emptyList(),
    val accessibilityEnabled: Boolean = false,
    val accountHealth: AccountHealth? = null,
    val appUpdate: AppUpdate? = null
)

/**
 * Hilt supplies all fourteen dependencies; the only collection started at construction is the two
 * counts, shared Eagerly.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val subscriptionPlanRepository: SubscriptionPlanRepository,
    private val getCommissionForDatesUseCase: GetCommissionForDatesUseCase,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val retryTransactionUseCase: RetryTransactionUseCase,
    private val appControl: AppControl,
    private val appUpdateRepository: AppUpdateRepository,
    private val transactionRepository: TransactionRepository,
    private val balanceRepository: BalanceRepository,
    private val statisticsRepository: StatisticsRepository,
    private val settingsRepository: SettingsRepository,
    private val socketService: SocketService,
    private val accessibilityRepository: AccessibilityRepository,
    private val accountHealthRepository: AccountHealthRepository
) : ViewModel() {

    /**
     * These are passed through as they are, so home observes the same flow objects that
     * AppControl, the settings repository and the socket service expose.
     */
    val appState: StateFlow<AppState> = appControl.appState
    val processingMode: StateFlow<ProcessingMode> = settingsRepository.getProcessingMode()
    val portalConnected: StateFlow<Boolean> = socketService.isConnected
    /**
     * Eagerly starts collecting as soon as the view model is built and keeps collecting until
     * viewModelScope is cleared, so the counts stay current even while nothing observes them; 0
     * shows until the first value.
     */
    val successCount: StateFlow<Int> = transactionRepository.getSuccessCount().stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    val failedCount: StateFlow<Int> = transactionRepository.getFailedCount().stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** One entry per date last asked for by [load]: today. */
    val commissions: StateFlow<List<AgentCommission>> = getCommissionForDatesUseCase.agentCommissions

    /**
     * Changed only through update with copy, so each step of load replaces its own fields and
     * keeps the others.
     */
    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /** Reads the local figures, then asks the backend for the account's health and the newest version. */
    fun load() {
        viewModelScope.launch {
            // The five local reads run inside the lambda, so their results arrive in one emission;
            // update can run the lambda again if state changed during the reads.
            _state.update {
                it.copy(
                    agentName = authRepository.getLoggedInAgent()?.firstName.orEmpty(),
                    airtimeBalance = balanceRepository.getCurrentBalance(),
                    airtimeUsedToday = statisticsRepository.getAirtimeUsageStats().airtimeUsed,
                    activePlans = subscriptionPlanRepository.getAllPlans().filterNot { plan -> plan.isExpired() },
                    accessibilityEnabled = accessibilityRepository.isAccessibilityServiceEnabled()
                )
            }
            // LocalDate.toString gives the ISO form yyyy-MM-dd; the use case publishes the result
            // through agentCommissions.
            getCommissionForDatesUseCase(listOf(LocalDate.now().toString()))
            // Both remote calls share one try: if the health call throws, its message is shown and
            // the update check is skipped for this load, and a failure in either leaves the
            // earlier remote values as they were.
            try {
                _state.update { it.copy(accountHealth = accountHealthRepository.getAccountHealth()) }
                _state.update { it.copy(appUpdate = appUpdateRepository.checkForUpdate()) }
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }

    /**
     * These return whatever AppControl returns and need no coroutine.
     */
    fun startApp() = appControl.startApp()

    fun pauseApp() = appControl.pauseApp()

    fun stopApp() = appControl.stopApp()

    /** Dials again the transactions that failed in the last day. */
    fun retryFailedTransactions() {
        viewModelScope.launch {
            try {
                // Each failed transaction from the one-day window goes to retryTransactionUseCase
                // in turn, so one that throws stops the rest and its message is shown instead.
                val failed = transactionRepository.getTransactionsByStatusWithinDays(TransactionStatus.FAILED, 1)
                failed.forEach { retryTransactionUseCase(it) }
                // With three failed transactions the text reads "Retrying 3 failed transactions";
                // it is set only after every retry call has returned.
                _message.value = if (failed.isEmpty()) "No failed transactions to retry" else "Retrying ${failed.size} failed transactions"
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }

    /** Stops the app and forgets the agent, then [onDone] (on the main thread). */
    fun logout(onDone: () -> Unit) {
        // onDone runs only after logoutUserUseCase returns, so a throw there skips the callback.
        viewModelScope.launch {
            logoutUserUseCase()
            onDone()
        }
    }
}
