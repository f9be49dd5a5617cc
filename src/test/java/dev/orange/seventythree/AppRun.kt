/*
 * Launches the app through Host under Robolectric's native graphics at 360x640dp xhdpi. It waits
 * for post rows, idles a further 2000, and prints every shown non-blank text from the window tree.
 * Last, it draws the decor view into target/screenshot.png.
 */
package dev.orange.seventythree

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.trabo.weapons.R
import testhost.Host

/** Starts the app and shows its first screen (the README's start command). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @Test
    fun run() {
        val activity = Host.launch().get()
        val posts = activity.findViewById<RecyclerView>(R.id.main_mods_rv)
        // Rows exist only after the posts request answers; the extra idle lets further posted work
        // run before the capture.
        Host.idleUntil { posts.childCount > 0 }
        Host.idle(2000)
        val root = activity.window.decorView
        printTexts(root)
        // The bitmap takes the decor view's laid-out size, so the window must have been laid out
        // before this point.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // entirely.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
