package dev.orange.seventythree

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.trabo.weapons.R
import testhost.Host

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashHandsOverToMain() {
        val activity = Host.launch().get()
        assertEquals(R.id.mainFragment, activity.findNavController(R.id.fragment_host).currentDestination!!.id)
    }
}
