/*
 * A typed ArrayList of ModData records, used as a concrete list class.
 */
package dev.orange.seventythree.remote

import java.util.ArrayList

/**
 * Each override only calls the ArrayList method of the same name, so it adds no behaviour.
 */
class ModDataList : ArrayList<ModData>() {
    override fun contains(element: ModData): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ModData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ModData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ModData): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ModData {
        return super.removeAt(index)
    }

}
