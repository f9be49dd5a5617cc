/*
 * Robolectric tests of the download flow in MainActivity. tapDownload launches through Host, sets
 * the storage permissions, opens the first post of the main list and taps its download button.
 * picker finds the sheet by its tag, row and pick tap its first file, and next steps from dialog
 * to dialog. Together they follow one download to the open-in-game chooser, then a failed download
 * with a busy pick and a cancel, and finally the denied-permission path.
 */
package app.listeners

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import dev.orange.seventythree.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ru.trabo.weapons.R
import testhost.Host
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {
    private lateinit var activity: MainActivity

    /**
     * Runs after every test, whether it passed or failed, so each test starts again from Host's
     * reset state.
     */
    @After
    fun tearDown() = Host.reset()

    /** Launches, opens post 101 from the main list and taps its download button. */
    private fun tapDownload(granted: Boolean = true) {
        activity = Host.launch().get()
        val storage = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        // Both permissions are granted or denied on the application shadow before any tap, so the
        // download button's check sees the chosen state.
        shadowOf(activity.application).run { if (granted) grantPermissions(*storage) else denyPermissions(*storage) }
        val mods = activity.findViewById<RecyclerView>(R.id.main_mods_rv)
        // Rows bind only after the posts request answers, so wait for a holder at position 0
        // before clicking it.
        Host.idleUntil { mods.findViewHolderForAdapterPosition(0) != null }
        mods.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mod_list_item_btn).performClick()
        Host.idleUntil { activity.findViewById<View>(R.id.post_download_btn) != null }
        activity.findViewById<View>(R.id.post_download_btn).performClick()
        // Lets the work posted by the tap run before callers look for the picker or the permission
        // request.
        Host.idle(200)
    }

    /**
     * The nullable cast gives null when no fragment is tagged "selectFile"; two tests assert
     * exactly that.
     */
    private fun picker() = activity.supportFragmentManager.findFragmentByTag("selectFile") as DownloadFragment?

    private fun row(): View {
        // The sheet's list fills after it attaches, so wait for its first holder.
        val list = picker()!!.binding.list
        Host.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun pick(): AlertDialog {
        row().performClick()
        Host.idle(200)
        // Returns whichever AlertDialog was shown last; callers compare identities to tell a new
        // step from the one already showing.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun title(dialog: AlertDialog) = shadowOf(dialog).title.toString()

    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        Host.idle(200)
    }

    /**
     * Presses yes and waits for the next step's dialog: the download answers in real time, the
     * progress between steps (R.integer.install_time) runs on the looper clock.
     */
    private fun next(dialog: AlertDialog, titleId: Int): AlertDialog {
        press(dialog, BUTTON_POSITIVE)
        // A 20-second wall-clock limit: the download runs on real threads, so looper time alone
        // cannot end the wait.
        val end = System.currentTimeMillis() + 20000
        // Identity, not equality: each step shows a new dialog object, so the loop ends once a
        // different one is the latest.
        while (ShadowAlertDialog.getLatestAlertDialog() === dialog) {
            check(System.currentTimeMillis() < end) { "no dialog after ${title(dialog)}" }
            // Each pass advances the looper clock by 50 ms for the timed progress, then sleeps 10
            // ms so the download thread can deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(titleId), title(shown))
        return shown
    }

    @Test
    fun downloadsAndOpensTheFileInMinecraft() {
        tapDownload()
        // The server stub lists one file for this post.
        assertEquals(1, picker()!!.binding.list.adapter!!.itemCount)
        assertEquals("Diamond Swords", row().findViewById<TextView>(R.id.item_downloads_text).text)
        val step0 = pick()
        assertEquals(activity.getString(R.string.process_download_title), title(step0))

        val step1 = next(step0, R.string.process_check_title)
        val file = File(activity.getExternalFilesDir(DIRECTORY_DOWNLOADS), "diamond_swords.mcpack")
        // The saved file must match the stub server's copy byte for byte.
        assertArrayEquals(File("stubs/postsserver/data/files/diamond_swords.mcpack").readBytes(), file.readBytes())
        val bar = row().findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(View.VISIBLE, bar.visibility)
        // The row's bar stays visible and full once the download step has finished.
        assertEquals(100, bar.progress)

        // Two more yes presses lead through the install step to the open step.
        val step3 = next(next(step1, R.string.process_install_title), R.string.process_open_title)
        press(step3, BUTTON_POSITIVE)
        // Pressing yes on the open step starts a chooser that wraps a VIEW intent for the game's
        // package, carrying a FileProvider URI for the downloaded file.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.mojang.minecraftpe", view.`package`)
        assertEquals(FileProvider.getUriForFile(activity, "ru.trabo.weapons.provider", file), view.data)
        // After the file is opened, the sheet is gone.
        assertNull(picker())
    }

    @Test
    fun failedDownloadAndBusyPickAndCancelFreeThePicker() {
        tapDownload()
        val step0 = pick()
        // A second tap while a step dialog is up only shows a toast; the same dialog stays the
        // latest.
        row().performClick()
        assertEquals(activity.getString(R.string.select_file_process_block), ShadowToast.getTextOfLatestToast())
        assertSame(step0, ShadowAlertDialog.getLatestAlertDialog())

        // The property is set before yes is pressed, so the download request fails and the error
        // toast below appears.
        System.setProperty("postsserver.down", "true")
        press(step0, BUTTON_POSITIVE)
        Host.idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.select_file_error_download) }
        // A failure clears processing, so the row can be picked again.
        assertFalse(picker()!!.processing)

        val again = pick()
        // The new pick builds a fresh dialog that starts again at the download step.
        assertNotSame(step0, again)
        assertEquals(activity.getString(R.string.process_download_title), title(again))
        // Cancel hides the row's bar and clears processing.
        press(again, BUTTON_NEGATIVE)
        assertEquals(View.INVISIBLE, row().findViewById<ProgressBar>(R.id.progressBar).visibility)
        assertFalse(picker()!!.processing)
    }

    @Test
    fun missingPermissionIsAskedForAndShowsNoPicker() {
        tapDownload(granted = false)
        // Without the grant, the button asks for both storage permissions, in this order, with
        // request code 1, and opens no picker.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), request.requestedPermissions)
        assertEquals(1, request.requestCode)
        assertNull(picker())
    }
}
