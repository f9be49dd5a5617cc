/*
 * Holds a shared map from NavArgs classes to Method objects and a one-element array holding
 * Bundle's class.
 */
package j.s

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.navigation.NavArgs

import java.lang.reflect.Method
import kotlin.reflect.KClass

object f_2 {
    val b = ArrayMap<KClass<out NavArgs>, Method>()
    val a: Array<Class<Bundle>> = arrayOf(Bundle::class.java)
}
