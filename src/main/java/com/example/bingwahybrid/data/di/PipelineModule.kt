/*
 * Wires the transaction-processing pipeline as Hilt singletons. TransactionPipeline takes a
 * pre-dial stage, the USSD dialing stage and a branching stage. BranchingHandler in turn holds a
 * success chain and a failure chain. A separate timeout chain is built from its own handler plus
 * the retry and auto-reply handlers. Because every provider is @Singleton, a handler named in more
 * than one chain is one shared instance, and any state it holds is shared across those chains.
 */
package com.example.bingwahybrid.data.di

import android.content.Context
import com.example.bingwahybrid.domain.engine.FormatUssdUseCase
import com.example.bingwahybrid.domain.engine.pipeline.TransactionPipeline
import com.example.bingwahybrid.domain.engine.pipeline.chains.FailureChain
import com.example.bingwahybrid.domain.engine.pipeline.chains.SuccessChain
import com.example.bingwahybrid.domain.engine.pipeline.chains.TimeoutChain
import com.example.bingwahybrid.domain.engine.pipeline.handlers.AgentCommissionHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.AutoReplyHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.BranchingHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.ExternalRetryHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.PreDialHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.TimeoutHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.UpdateTransactionHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.UssdDialingHandler
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.SubscriptionPlanRepository
import com.example.bingwahybrid.domain.repository.UssdSessionManager
import com.example.bingwahybrid.domain.repository.UssdStepsRepository
import com.example.bingwahybrid.domain.statistics.usecase.IncrementAgentCommissionUseCase
import com.example.bingwahybrid.domain.usecase.RescheduleTransactionUseCase
import com.example.bingwahybrid.domain.usecase.SendAutoReplyMessageUseCase
import com.example.bingwahybrid.domain.usecase.SubscriptionIdFetcherUseCase
import com.example.bingwahybrid.domain.usecase.UpdateTransactionUseCase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PipelineModule {

    /**
     * Shares the UpdateTransactionUseCase binding with UpdateTransactionHandler,
     * ExternalRetryHandler and TimeoutHandler.
     */
    @Provides
    @Singleton
    fun providePreDialHandler(
        updateTransactionUseCase: UpdateTransactionUseCase
    ): PreDialHandler = PreDialHandler(updateTransactionUseCase)

    /**
     * Gets the application Context rather than an Activity, so this singleton holds no reference
     * tied to a screen. It shares the UssdSessionManager and UssdStepsRepository bindings with
     * TimeoutHandler.
     */
    @Provides
    @Singleton
    fun provideUssdDialingHandler(
        @ApplicationContext context: Context,
        settingsRepository: SettingsRepository,
        subscriptionIdFetcher: SubscriptionIdFetcherUseCase,
        formatUssdUseCase: FormatUssdUseCase,
        ussdSessionManager: UssdSessionManager,
        ussdStepsRepository: UssdStepsRepository
    ): UssdDialingHandler = UssdDialingHandler(
        context,
        settingsRepository,
        subscriptionIdFetcher,
        formatUssdUseCase,
        ussdSessionManager,
        ussdStepsRepository
    )

    /**
     * The success and failure chains reach the pipeline only through BranchingHandler.
     * TimeoutChain is passed to neither in this module.
     */
    @Provides
    @Singleton
    fun provideTransactionPipeline(
        preDialHandler: PreDialHandler,
        ussdDialingHandler: UssdDialingHandler,
        branchingHandler: BranchingHandler
    ): TransactionPipeline = TransactionPipeline(preDialHandler, ussdDialingHandler, branchingHandler)

    /**
     * This one instance serves both SuccessChain and FailureChain.
     */
    @Provides
    @Singleton
    fun provideUpdateTransactionHandler(
        updateTransactionUseCase: UpdateTransactionUseCase
    ): UpdateTransactionHandler = UpdateTransactionHandler(updateTransactionUseCase)

    @Provides
    @Singleton
    fun provideAgentCommissionHandler(
        incrementAgentCommissionUseCase: IncrementAgentCommissionUseCase,
        subscriptionPlanRepository: SubscriptionPlanRepository
    ): AgentCommissionHandler = 
        AgentCommissionHandler(incrementAgentCommissionUseCase, subscriptionPlanRepository)

    /**
     * The same instance goes into SuccessChain, FailureChain and TimeoutChain. No qualifier is
     * applied, so the parameter named successAutoReplyHandler also receives this instance.
     */
    @Provides
    @Singleton
    fun provideAutoReplyHandler(
        sendAutoReplyMessageUseCase: SendAutoReplyMessageUseCase
    ): AutoReplyHandler = AutoReplyHandler(sendAutoReplyMessageUseCase)

    @Provides
    @Singleton
    fun provideSuccessChain(
        updateTransactionHandler: UpdateTransactionHandler,
        successAutoReplyHandler: AutoReplyHandler,
        agentCommissionHandler: AgentCommissionHandler
    ): SuccessChain = SuccessChain(updateTransactionHandler, successAutoReplyHandler, agentCommissionHandler)

    /**
     * Shared by FailureChain and TimeoutChain, and both pass it as their second handler.
     */
    @Provides
    @Singleton
    fun provideExternalRetryHandler(
        rescheduleTransactionUseCase: RescheduleTransactionUseCase,
        updateTransactionUseCase: UpdateTransactionUseCase
    ): ExternalRetryHandler = ExternalRetryHandler(rescheduleTransactionUseCase, updateTransactionUseCase)

    @Provides
    @Singleton
    fun provideFailureChain(
        updateTransactionHandler: UpdateTransactionHandler,
        externalRetryHandler: ExternalRetryHandler,
        autoReplyHandler: AutoReplyHandler
    ): FailureChain = FailureChain(updateTransactionHandler, externalRetryHandler, autoReplyHandler)

    /**
     * Needs settings plus USSD session and step state in addition to the update use case, unlike
     * the other handlers here.
     */
    @Provides
    @Singleton
    fun provideTimeoutHandler(
        updateTransactionUseCase: UpdateTransactionUseCase,
        settingsRepository: SettingsRepository,
        ussdStepsRepository: UssdStepsRepository,
        ussdSessionManager: UssdSessionManager
    ): TimeoutHandler = TimeoutHandler(updateTransactionUseCase, settingsRepository, ussdStepsRepository, ussdSessionManager)

    @Provides
    @Singleton
    fun provideTimeoutChain(
        timeoutHandler: TimeoutHandler,
        externalRetryHandler: ExternalRetryHandler,
        autoReplyHandler: AutoReplyHandler
    ): TimeoutChain = TimeoutChain(timeoutHandler, externalRetryHandler, autoReplyHandler)

    /**
     * Depends on both chains, so Dagger must build every handler in SuccessChain and FailureChain
     * before this handler and before TransactionPipeline.
     */
    @Provides
    @Singleton
    fun provideBranchingHandler(
        successChain: SuccessChain,
        failureChain: FailureChain
    ): BranchingHandler = BranchingHandler(successChain, failureChain)
}
