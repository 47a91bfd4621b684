package com.example.bingwahybrid.domain.engine

import javax.inject.Inject

/**
 * Fills a USSD code template: "BH" becomes the phone number and "AMT" the amount.
 */
class FormatUssdUseCase @Inject constructor() {
    /**
     * Without an amount, any "AMT" becomes "0".
     */
    operator fun invoke(ussdCode: String, phone: String, amount: Int = 0): String {
        // Every occurrence is replaced, phone first: "*1*BH*AMT#" with "0712" and 50 gives
        // "*1*0712*50#".
        return ussdCode.replace("BH", phone).replace("AMT", amount.toString())
    }
}
