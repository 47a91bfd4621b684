package com.example.bingwahybrid.domain.repository

/** The dialog texts read during the current USSD session, in order. */
interface UssdStepsRepository {
    fun addStep(text: String)
    fun getSteps(): List<String>
    fun clearSteps()
}
