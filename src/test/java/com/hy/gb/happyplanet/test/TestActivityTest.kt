/*
 * Robolectric tests that run the APK test screen end to end: fixture archives are copied into
 * external storage, the activity is started from the app's launch intent, and rows are read from
 * the grid after idling the main looper. A row click installs, launches or fails through the
 * virtual engine, while a long click uninstalls; results arrive as toasts, so waitForToast polls
 * with real sleeps.
 */
package com.hy.gb.happyplanet.test

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.hy.gb.happyplanet.R
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    private val storage = Environment.getExternalStorageDirectory()
    private lateinit var activity: TestActivity

    /** Puts [name].apk, which aapt made for package app.[name] labelled [name], into external storage. */
    private fun apk(name: String) = File(storage, "$name.apk").also { it.writeBytes(javaClass.getResource("/$name.apk")!!.readBytes()) }

    /** Starts the launcher activity from its launch intent, on a device with external storage. */
    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("storage")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Confirms the manifest makes TestActivity the launcher entry.
        assertEquals(TestActivity::class.java.name, intent.component!!.className)
        activity = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
    }

    private fun rows(): List<View> {
        // Idling first applies pending adapter updates and layout; only laid-out children are
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.recyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The row's label and its mask's visibility. */
    private fun View.state() = text(R.id.tv_tips) + findViewById<View>(R.id.mask).visibility

    private fun waitForToast(text: String) {
        // Taken before waiting, so success also requires this loading dialog to be dismissed.
        val loading = ShadowDialog.getLatestDialog()
        // Up to 500 polls of 20 ms, about ten seconds, idling the looper each time so posted
        // toasts run.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() == text && !loading.isShowing) return
            Thread.sleep(20)
        }
        fail("no $text")
    }

    @Test
    fun listsReadableApksAndRefreshScansAgain() {
        apk("Alpha")
        apk("Beta")
        // Neither the text file nor the unparsable archive may appear as a row.
        File(storage, "notes.txt").writeText("not an app")
        File(storage, "broken.apk").writeText("not an archive")
        launch()

        assertEquals(3, (activity.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(setOf("Alpha", "Beta"), rows().map { it.text(R.id.tv_name) }.toSet())
        // state joins the label with the visibility int, so a fresh row reads "安装0", since VISIBLE
        // is 0.
        assertTrue(rows().all { it.state() == "安装${View.VISIBLE}" })

        // The new archive shows only after refresh rescans: 2 rows become 3.
        apk("Gamma")
        activity.binding.refreshButton.performClick()
        assertEquals(3, rows().size)
    }

    @Test
    fun installsLaunchesUninstallsAndFailsOnAVanishedApk() {
        val apk = apk("Alpha")
        launch()
        rows()[0].performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitForToast("安装成功")
        // After installing, the label changes and the mask is GONE, giving "启动8".
        assertEquals("启动${View.GONE}", rows()[0].state())

        rows()[0].performClick()
        // A click on an installed row launches it as user 0.
        assertEquals("launch app.Alpha as user 0", ShadowLog.getLogsForTag("VirtualEngine").last().msg)
        // A long click uninstalls, restoring the install label and visible mask.
        rows()[0].performLongClick()
        assertEquals("安装${View.VISIBLE}", rows()[0].state())

        // With the archive gone, the install reads nothing and must report failure.
        apk.delete()
        rows()[0].performClick()
        waitForToast("安装失败")
    }
}
