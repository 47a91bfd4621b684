/*
 * Models an offer with its retry, rescheduling and timeout settings, and converts it to and from
 * org.json objects. toJson writes every property under a fixed key, and fromJson reads those same
 * keys back, so a round trip yields an equal Offer. The nullable tag and relayDevice are written
 * as explicit JSON nulls. When optional keys are absent, fromJson uses its own fallback values.
 */
package com.example.bingwahybrid.domain.offers.model

import com.example.bingwahybrid.domain.offers.enums.OfferTag
import com.example.bingwahybrid.domain.offers.enums.OfferType
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

data class Offer(
    val id: UUID,
    val name: String,
    val ussdCode: String,
    val price: Int,
    val type: OfferType,
    val tag: OfferTag? = null,
    val autoReschedule: Boolean = false,
    val autoRescheduleRunTime: String = "00:01",
    val isActive: Boolean = true,
    val autoRetryConnectionProblems: Boolean = true,
    val autoRetry: Boolean =true,
    val numberOfRetries: Int = 1,
    val retryIntervalMins: Int = 2,
    val ussdTimeoutMillis: Long = 40000L,
    val relayDevice: String? = null
) {
    // Serialize to JSON
    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id.toString())
        put("name", name)
        put("ussdCode", ussdCode)
        put("price", price)
        put("type", type.name)
        // Writing JSONObject.NULL keeps the key present, since org.json removes a key put with
        // null; fromJson's isNull then maps it back to null.
        put("tag", tag?.name ?: JSONObject.NULL)
        put("autoReschedule", autoReschedule)
        // The key is autoSchedulesRunTime rather than the property name; fromJson reads this same
        // key, so both must change together.
        put("autoSchedulesRunTime", autoRescheduleRunTime)
        put("autoRetryConnectionProblems", autoRetryConnectionProblems)
        put("autoRetry", autoRetry)
        put("numberOfRetries", numberOfRetries)
        put("retryIntervalMins", retryIntervalMins)
        put("ussdTimeoutMillis", ussdTimeoutMillis)
        put("isActive", isActive)
        put("relayDevice", relayDevice ?: JSONObject.NULL)
    }



    companion object {
        // Deserialize from JSON
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): Offer {
            // UUID.fromString and the valueOf calls below throw IllegalArgumentException rather
            // than JSONException on malformed text.
            val id = UUID.fromString(json.getString("id"))
            val name = json.getString("name")
            val ussdCode = json.getString("ussdCode")
            val price = json.getInt("price")
            val type = OfferType.valueOf(json.getString("type"))
            // isNull is true both for a missing key and for an explicit null, so either gives no
            // tag.
            val tag = if (json.isNull("tag")) null else OfferTag.valueOf(json.getString("tag"))

            // Missing keys take these fallbacks, which differ from the constructor defaults: an
            // object without isActive loads as inactive, though Offer defaults to active.
            val autoReschedule = json.optBoolean("autoReschedule", false)
            val autoRescheduleRunTime = json.optString("autoSchedulesRunTime", "00:01 AM")

            val autoRetryConnectionProblems = json.optBoolean("autoRetryConnectionProblems", false)
            val autoRetry = json.optBoolean("autoRetry", false)
            val numberOfRetries = json.optInt("numberOfRetries", 0)
            val retryIntervalMins = json.optInt("retryIntervalMins", 1)
            val ussdTimeoutMillis = json.optLong("ussdTimeoutMillis", 40000L)
            val isActive = json.optBoolean("isActive", false)
            val relayDevice = if (json.isNull("relayDevice")) null
            else json.getString("relayDevice")

            // Arguments are positional and must follow constructor order; the adjacent Booleans
            // and Ints would swap silently if misordered.
            return Offer(
                id,
                name,
                ussdCode,
                price,
                type,
                tag,

                autoReschedule,
                autoRescheduleRunTime,
                isActive,
                autoRetryConnectionProblems,
                autoRetry,
                numberOfRetries,
                retryIntervalMins,
                 ussdTimeoutMillis,
                 relayDevice
            )
        }
    }
}
