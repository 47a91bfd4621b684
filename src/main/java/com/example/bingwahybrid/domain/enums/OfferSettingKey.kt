package com.example.bingwahybrid.domain.enums

/** Per-offer settings kept as key/value pairs (OfferSetting, the API's settings maps). */
enum class OfferSettingKey {
    AUTO_RESCHEDULE,
    AUTO_RESCHEDULE_RUN_TIME,
    AUTO_RETRY,
    AUTO_RETRY_CONNECTION_PROBLEMS,
    NUMBER_OF_RETRIES,
    RETRY_INTERVAL_MINS,
    USSD_TIMEOUT_MILLIS
}
