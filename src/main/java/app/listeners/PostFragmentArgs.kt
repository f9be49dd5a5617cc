/*
 * Navigation arguments carrying a mod id. fromBundle reads the "modId" int and falls back to 0,
 * the constructor default, when the key is absent.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostFragmentArgs(val modId: Int = 0) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostFragmentArgs {
            bundle.classLoader = PostFragmentArgs::class.java.classLoader
            return PostFragmentArgs(
                    when {
                        bundle.containsKey("modId") -> bundle.getInt("modId")
                        else -> 0
                    }
            )
        }
    }
}
