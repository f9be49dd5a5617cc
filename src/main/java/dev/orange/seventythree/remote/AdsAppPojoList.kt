/*
 * A typed ArrayList of AdsAppPojo entries, used as a concrete list class.
 */
package dev.orange.seventythree.remote

import java.util.ArrayList

/**
 * Each override only calls the ArrayList method of the same name, so the list behaves like a plain
 * ArrayList.
 */
class AdsAppPojoList : ArrayList<AdsAppPojo>() {
    override fun contains(element: AdsAppPojo): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AdsAppPojo): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AdsAppPojo): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AdsAppPojo): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AdsAppPojo {
        return super.removeAt(index)
    }

}
