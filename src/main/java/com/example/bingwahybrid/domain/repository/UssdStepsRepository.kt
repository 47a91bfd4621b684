package com.example.bingwahybrid.domain.repository

interface UssdStepsRepository {
    fun clearSteps()
}
