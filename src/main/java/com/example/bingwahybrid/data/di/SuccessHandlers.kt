/*
 * Declares a Dagger qualifier that is stored in class files but hidden from runtime reflection.
 */
package com.example.bingwahybrid.data.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SuccessHandlers
