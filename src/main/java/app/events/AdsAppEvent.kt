/*
 * Signals whether the ads app list loaded or failed to load.
 */
package app.events

enum class AdsAppEvent {
    ADS_APP_LOADED,
    ADS_APP_FAILED_TO_LOAD
}
