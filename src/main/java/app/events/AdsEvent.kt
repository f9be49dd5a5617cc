/*
 * Two ad load outcomes plus a signal that the splash ad showed.
 */
package app.events

enum class AdsEvent {
    ADS_LOADED,
    ADS_FAILED_TO_LOAD,
    SPLASH_AD_SHOWED
}
