/*
 * Load outcomes for data and for ads apps, repeating AdsAppEvent's values.
 */
package app.events

enum class DataEvent {
    DATA_LOADED,
    DATA_FAILED_TO_LOAD,
    ADS_APP_LOADED,
    ADS_APP_FAILED_TO_LOAD
}
