/*
 * Loads one interstitial ad from AdMob, from Facebook, or from one and then the other. It runs a
 * caller-supplied action when the ad is dismissed, when every requested source fails, or when a
 * timeout runs out first. loadAd picks the source order from the type code; if the device is
 * offline, it waits on a one-shot connectivity callback and then retries. Loader callbacks report
 * through the nested InterstitialListener, which updates the manager's loaded, forceShow and
 * actionRun flags. When enabled, a main-thread timer limits the wait, and pauseTimer and
 * resumeTimer carry its remaining time across a pause.
 */
package app.interstitial

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.ads.AdObject
import app.adutils.AdDebugConfig
import app.adutils.NetworkChecker
import com.facebook.ads.InterstitialAd
import com.module.appcommonsmodule.OpenAds.AppOpenManager

class InterstitialAdManager {

    private val tag = "IntAdUtils"
    private var adMobId: String? = null
    private var fbId: String? = null

    private var admobLoaded = false
    private var fbLoaded = false

    /**
     * Run by finishAd once per load cycle; with no action set, scheduleTimeout schedules nothing.
     */
    private var action: Runnable? = null
    private lateinit var admobLoader: AdmobLoader
    private lateinit var fbLoader: FbLoader

    private var handler: Handler? = null
    /**
     * True between pauseTimer and resumeTimer; while set, showIfReady shows nothing and finishAd
     * returns early unless forceShow is set.
     */
    private var waitingForDelay = false

    /**
     * Set once an ad is displayed, so that its dismissal can still run the action through finishAd
     * while paused or destroyed; cleared when a new ad loads.
     */
    private var forceShow = false

    private var startTime: Long = 0
    private var pausedAt: Long = 0
    /**
     * Timeout length, used by scheduleTimeout when no custom delay is given and by resumeTimer to
     * work out the time left.
     */
    private var delayMs = 9000L

    /**
     * Lower bound for the delay that resumeTimer posts, so a resume near or past the deadline
     * still waits one second.
     */
    private val minDelayMs = 1000L

    private var enabled = false

    private var destroyed = false

    private val listener = InterstitialListener(this)

    /**
     * Kept for the connectivity retry: 0 is AdMob only, 1 is Facebook only, 2 is AdMob then
     * Facebook, 3 is Facebook then AdMob; any other value requests nothing.
     */
    var adType: Int = 0
        private set

    lateinit var connectivityManager: ConnectivityManager
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun withAdMobId(id: String?): InterstitialAdManager {
        adMobId = id
        return this
    }

    fun withFbId(id: String?): InterstitialAdManager {
        fbId = id
        return this
    }

    fun withAction(action: Runnable): InterstitialAdManager {
        this.action = action
        return this
    }

    fun loadAd(activity: Activity, type: Int) {
        adType = type
        // When offline and not enabled, the load waits until a network is available; when enabled,
        // loading goes ahead offline and the timeout ends the wait.
        if (!NetworkChecker.isConnected(activity)) {
            if (!enabled) {
                registerNetworkListener(activity)
                return
            }
        }
        // Fresh loaders are built on every call, so a retry after reconnecting replaces the
        // loaders from an earlier call.
        admobLoader = AdmobLoader(activity)
        fbLoader = FbLoader(activity)

        when (type) {
            0 -> loadAdmob { reason ->
                listener.onAllAdsFailed(reason)
            }

            1 -> loadFb { reason ->
                listener.onAllAdsFailed(reason)
            }

            2 -> loadAdmobWithFailover()

            3 -> loadFbWithFailover()
        }

        // schedule timeout only if enabled
        if (enabled) {
            // A null delay means the 9000 ms default; the handler is kept so that finishAd,
            // pauseTimer and destroy can cancel it.
            this.handler = scheduleTimeout(null)
        }
    }

    fun showIfReady() {
        // These guards keep an ad from showing during a pause, after destroy, or after the action
        // has already run in this load cycle.
        if (waitingForDelay) return
        if (destroyed) return
        if (actionRun) return
        // AdMob is preferred when both sources report loaded.
        if (admobLoaded) {
            admobLoader.show()
        } else if (fbLoaded) {
            fbLoader.show()
        }
    }

    private fun loadAdmob(onFailed: (String) -> Unit) {
        // A null or empty id makes no request and calls neither the listener nor onFailed.
        if (adMobId != "" && adMobId != null) {
            if (AdDebugConfig.isDebugEnabled()) {
                Toast.makeText(
                    admobLoader.context,
                    "Admob Interstitial Requested",
                    Toast.LENGTH_SHORT
                ).show()
            }
            admobLoader.load(adMobId!!, object : AdmobLoader.Listener {
                override fun onAdLoaded(ad: AdObject) {
                    admobLoaded = true
                    listener.onAdLoaded()
                    if (AdDebugConfig.isDebugEnabled()) {
                        Toast.makeText(
                            admobLoader.context,
                            "Admob Interstitial Loaded",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onAdDisplayed() {
                    listener.onAdDisplayed()
                }

                override fun onAdDismissed() {
                    listener.onAdDismissed()
                }

                override fun onError(message: String) {
                    // onFailed decides what follows: a direct report of total failure, or a
                    // failover to the other source.
                    onFailed(message)
                }
            })
        }
    }

    private fun loadFb(onFailed: (String) -> Unit) {
        if (fbId != "" && fbId != null) {
            if (AdDebugConfig.isDebugEnabled()) {
                Toast.makeText(fbLoader.context, "FB Interstitial Requested", Toast.LENGTH_SHORT)
                    .show()
            }
            fbLoader.load(fbId!!, object : FbLoader.Listener {
                override fun onAdLoaded(ad: InterstitialAd) {
                    fbLoaded = true
                    listener.onAdLoaded()
                    if (AdDebugConfig.isDebugEnabled()) {
                        Toast.makeText(
                            fbLoader.context,
                            "FB Interstitial Loaded",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onAdDisplayed() {
                    listener.onAdDisplayed()
                }

                override fun onAdDismissed() {
                    listener.onAdDismissed()
                }

                override fun onError(message: String) {
                    onFailed(message)
                }
            })
        }
    }

    private fun loadAdmobWithFailover() {
        // The Facebook request starts only after AdMob reports an error, and the two messages are
        // joined; for example, errors timeout then no fill give "Admob Failed: timeout <<<^>>> Fb
        // Failed: no fill".
        loadAdmob { admobError ->
            var allError = "Admob Failed: $admobError"
            loadFb { fbError ->
                allError += " <<<^>>> Fb Failed: $fbError"
                listener.onAllAdsFailed(allError)
            }
        }
    }

    private fun loadFbWithFailover() {
        loadFb { fbError ->
            var allError = "Fb Failed: $fbError"
            loadAdmob { admobError ->
                allError += " <<<^>>> Admob Failed: $admobError"
                listener.onAllAdsFailed(allError)
            }
        }
    }

    private fun scheduleTimeout(customDelay: Long?): Handler? {
        // Without an action there is nothing to time out, so no handler is created and null is
        // returned.
        action ?: return null

        // Records when the wait starts, so a pause can tell how much of it has passed.
        startTime = System.currentTimeMillis()
        val h = Handler(Looper.getMainLooper())
        h.postDelayed({ finishAd() }, customDelay ?: delayMs)
        return h
    }

    private fun finishAd() {
        // A pause or destroy suppresses the action unless a displayed ad has set forceShow.
        if (waitingForDelay || destroyed) {
            if (!forceShow) return
        }
        // Cancelling the pending timeout keeps the timer from running the action a second time,
        // and actionRun stops showIfReady from showing an ad afterwards.
        handler?.removeCallbacksAndMessages(null)
        actionRun = true
        action?.run()
    }

    fun pauseTimer() {
        if (!enabled) return
        waitingForDelay = true
        // Records the pause start so resumeTimer can compute the time already waited.
        pausedAt = System.currentTimeMillis()
        // Only the timer is cancelled; loads in progress continue, and their results are acted on
        // at resume.
        handler?.removeCallbacksAndMessages(null)
    }

    fun resumeTimer() {
        if (!enabled) return
        if (waitingForDelay) {
            // Example: started at 0 and paused at 6000 gives 6000 elapsed and 3000 ms remaining;
            // paused at 8500 gives 500, which is raised to the 1000 ms minimum.
            val elapsed = pausedAt - startTime
            val remaining = delayMs - elapsed

            Handler(Looper.getMainLooper()).postDelayed({
                // Once the remaining time has passed, the action runs if no ad has loaded;
                // otherwise the loaded ad is shown.
                if (!admobLoaded && !fbLoaded) {
                    finishAd()
                } else {
                    showIfReady()
                }
            }, if (remaining > minDelayMs) remaining else minDelayMs)
        }
        // Cleared after the post is scheduled, so a resume without an earlier pause only clears
        // the flag.
        waitingForDelay = false
    }

    fun isLoaded(): Boolean = admobLoaded || fbLoaded

    fun destroy() {
        destroyed = true

        // Unregister network callback if still active
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }

        if (enabled) {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Set by finishAd when the action runs and reset by InterstitialListener.onAdLoaded, so a
     * newly loaded ad can be shown again.
     */
    var actionRun = false

    private fun registerNetworkListener(activity: Activity) {
        // A callback from an earlier offline load is replaced, so it is unregistered first.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        // connectivityManager is assigned before networkCallback, so every unregister call guarded
        // by networkCallback finds it set.
        connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Called on the connectivity thread: the load and its toasts, and the manager's
                // fields, are handled on the main thread.
                activity.runOnUiThread {
                    // Connection restored, now load again
                    if (!activity.isFinishing) {
                        // The retry reuses the stored adType and is skipped if the activity is
                        // finishing.
                        loadAd(activity, adType)
                    }
                    // Unregister after the first available network
                    networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
                    networkCallback = null
                }
            }

            override fun onLost(network: Network) {
                // no-op
            }
        }

        // Android N and later follow the default network; older versions listen for any network
        // with internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback!!)
        }
    }

    class InterstitialListener(private val manager: InterstitialAdManager) {

        /**
         * Starts a new cycle: the action may run again, forceShow is dropped, and the ad is shown
         * at once only when enabled.
         */
        fun onAdLoaded() {
            Log.w(manager.tag, "onAdLoaded: ")
            manager.actionRun = false
            manager.forceShow = false
            if (manager.enabled) manager.showIfReady()
        }

        /**
         * Clearing both loaded flags stops the same ad from being shown twice; app-open ads stay
         * off until dismissal.
         */
        fun onAdDisplayed() {
            AppOpenManager.setAppOpenAdsEnabled(false)
            manager.admobLoaded = false
            manager.fbLoaded = false
            manager.forceShow = true
            Log.w(manager.tag, "onAdDisplayed: ")
        }

        /**
         * Dismissal ends the cycle through finishAd, which forceShow lets past a pause or destroy,
         * then turns app-open ads back on.
         */
        fun onAdDismissed() {
            Log.w(manager.tag, "onAdDismissed: ")
            manager.finishAd()
            AppOpenManager.setAppOpenAdsEnabled(true)
        }

        /**
         * Total failure runs the action at once only when enabled; the message is logged either
         * way.
         */
        fun onAllAdsFailed(errorMsg: String) {
            Log.e(manager.tag, "onAllAdsFailed: $errorMsg")
            if (manager.enabled) manager.finishAd()
            if (AdDebugConfig.isDebugEnabled()) {
                Toast.makeText(
                    manager.fbLoader.context,
                    "ALL Interstitials Failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
