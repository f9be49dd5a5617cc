/*
 * Holds one q_2 per event enum, exposed as static fields through @JvmField.
 */
package app.events

import app.model.q_2

object EventBus {
    @JvmField
    val dataEvents = q_2<DataEvent>()

    @JvmField
    val adsEvents = q_2<AdsEvent>()

    @JvmField
    val adsAppEvents = q_2<AdsAppEvent>()
}
