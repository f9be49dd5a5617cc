package j.s

import android.os.Bundle

import java.lang.reflect.Method

object f_2 {
    val b = j.f.a<n.q.b<out d>, Method>()
    /**
     * Single-element parameter type list holding only Bundle, usable for reflective lookup of a
     * method taking one Bundle.
     */
    val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
}
