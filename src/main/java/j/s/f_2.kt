package j.s

import android.os.Bundle

import java.lang.reflect.Method

object f_2 {
    val b = androidx.collection.ArrayMap<kotlin.reflect.KClass<out androidx.navigation.NavArgs>, Method>()
    /**
     * Single-element parameter type list holding only Bundle, usable for reflective lookup of a
     * method taking one Bundle.
     */
    val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
}
