package com.example.bingwahybrid.domain.di

import com.example.bingwahybrid.domain.repository.PaymentRepository
import com.example.bingwahybrid.domain.usecase.LoginCoordinator
import com.example.bingwahybrid.domain.usecase.LoginUserUseCase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module that provides the [LoginCoordinator].
 */
@Module
@InstallIn(SingletonComponent::class)
object CoordinatorModule {

    /**
     * Provides the singleton [LoginCoordinator] built from the given
     * [loginUserUseCase] and [paymentRepository].
     */
    @Provides
    @Singleton
    fun provideLoginCoordinator(
        loginUserUseCase: LoginUserUseCase,
        paymentRepository: PaymentRepository
    ): LoginCoordinator {
        // @Singleton makes every injection point share this one coordinator.
        return LoginCoordinator(loginUserUseCase, paymentRepository)
    }
}
