/*
 * Builds the app's singleton network graph for Hilt: one OkHttpClient that adds auth and client
 * headers to every request, then Retrofit and ApiService on that client, then the repositories
 * that call ApiService. The socket service uses the same base URL. It also receives every
 * SocketRelay that other modules contribute into a set. Because each binding is a singleton, all
 * HTTP callers share one interceptor chain and connection pool.
 */
package com.example.bingwahybrid.data.di

import android.content.Context
import com.example.bingwahybrid.data.remote.api.ApiService
import com.example.bingwahybrid.data.remote.socket.SocketServiceImpl
import com.example.bingwahybrid.data.repository.AppUpdateRepositoryImpl
import com.example.bingwahybrid.data.repository.HybridConnectRepositoryImpl
import com.example.bingwahybrid.domain.offers.repository.OfferRepository
import com.example.bingwahybrid.domain.portal.SocketRelay
import com.example.bingwahybrid.domain.repository.AppUpdateRepository
import com.example.bingwahybrid.domain.repository.AuthRepository
import com.example.bingwahybrid.domain.repository.BalanceRepository
import com.example.bingwahybrid.domain.repository.HybridConnectRepository
import com.example.bingwahybrid.domain.repository.SettingsRepository
import com.example.bingwahybrid.domain.repository.StatisticsRepository
import com.example.bingwahybrid.domain.services.SocketService
import com.example.bingwahybrid.domain.services.interfaces.AppControl
import com.example.bingwahybrid.domain.usecase.ExtractMessageDetailsUseCase
import com.example.bingwahybrid.domain.utils.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Used for both the Retrofit base URL and the socket service, so HTTP and socket traffic go to
     * the same host. Retrofit rejects a base URL whose path does not end in a slash.
     */
    private val BASE_URL = Constants.BASE_URL

    @Provides
    @Singleton
    fun provideOkHttpClient(settingsRepository: SettingsRepository): OkHttpClient {
        // BODY level logs the headers and full bodies of every request and response.
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Runs on each request, so the token is read fresh every time. A token saved or cleared
        // after startup applies to the next call without rebuilding the client.
        val authInterceptor = Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()

            // Attach the bearer token only when one is stored
            val token = settingsRepository.getAccessToken()
            
            // With an empty token no Authorization header is sent, rather than "Bearer " with
            // nothing after it.
            if (token.isNotEmpty()) {
                builder.addHeader("Authorization", "Bearer $token")
            }
            
            // A fixed literal, sent unchanged whatever build is installed.
            val finalVersion = "2.4.1"
            
            // Add custom headers for app identification
            builder.addHeader("X-Client-Type", "BingwaHybrid")
            builder.addHeader("X-Client-Version", finalVersion)

            chain.proceed(builder.build())
        }

        // Application interceptors run in the order they are added, so the logger sees the request
        // before the auth interceptor adds its headers. Each 45-second timeout covers connecting
        // or a single read, not the whole call.
        return OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(authInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideSocketService(
        settingsRepository: SettingsRepository,
        extractMessageDetailsUseCase: ExtractMessageDetailsUseCase,
        authRepository: AuthRepository,
        appControl: AppControl,
        balanceRepository: BalanceRepository,
        statisticsRepository: StatisticsRepository,
        offerRepository: OfferRepository,
        socketRelays: @JvmSuppressWildcards Set<SocketRelay>
    ): SocketService {
        return SocketServiceImpl(BASE_URL, settingsRepository, extractMessageDetailsUseCase, authRepository, appControl, balanceRepository, statisticsRepository, offerRepository, socketRelays)
    }

    @Provides
    @Singleton
    fun provideHybridConnectRepository(
        apiService: ApiService,
        settingsRepository: SettingsRepository
    ): HybridConnectRepository {
        return HybridConnectRepositoryImpl(apiService, settingsRepository)
    }

    @Provides
    @Singleton
    fun provideAppUpdateRepository(
        @ApplicationContext context: Context,
        apiService: ApiService,
        settingsRepository: SettingsRepository
    ): AppUpdateRepository {
        return AppUpdateRepositoryImpl(context, apiService, settingsRepository)
    }

}
