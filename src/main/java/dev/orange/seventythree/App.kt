/*
 * Starts app analytics on every process start, then finds this process's name by matching its pid
 * among the running app processes. Ad SDKs are configured only when that name equals the package
 * name, the name of the default process, so other processes skip ad setup.
 */
package dev.orange.seventythree

import android.app.ActivityManager
import android.app.Application
import android.os.Process
import app.core.AppSetupListener
import app.ads.AdManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import dev.orange.seventythree.ads.AppOpenManager
import ru.trabo.weapons.R

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        // The analytics key comes from a string resource, and activation happens before automatic
        // activity tracking is turned on.
        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.metrika_key)).build()
        YandexMetrica.activate(applicationContext, config)

        YandexMetrica.enableActivityAutoTracking(this)

        val pName: String = packageName
        val myPid = Process.myPid()
        // Stays empty when no running process matches the pid, and then no ads are set up.
        var pCurrent = ""

        val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        val procInfo: Iterator<ActivityManager.RunningAppProcessInfo> =
            mActivityManager.runningAppProcesses.iterator()
        while (procInfo.hasNext()) {
            val appProcess = procInfo.next()
            if (appProcess.pid == myPid) {
                pCurrent = appProcess.processName
                break
            }
        }

        // Ads are set up only in the main process
        if (pName == pCurrent) {
            StartAppAd.disableSplash()
            StartAppSDK.setTestAdsEnabled(false)
            // Ad unit ids are read from string resources and passed on before the ad SDK is
            // initialized.
            AdManager.setAdIds(
                interId = getString(R.string.inter_ad),
                openId = getString(R.string.open_ad),
                bannerId = getString(R.string.banner_ad)
            )
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(listOf("")).build()
            )
            MobileAds.initialize(this, AppSetupListener(this))
            AppOpenManager(this)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
