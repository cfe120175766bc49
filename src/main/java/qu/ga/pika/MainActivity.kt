/*
 * Runs the game's activity. On create it publishes a GameView as GameHelper.hostContext, loads
 * stored settings and statistics, and starts the background and setup threads. On stop it writes
 * those values back. Network play comes in through onPortFound, which drops any previous host link
 * and worker before starting a new SocketWorker for the found host and port. Results from other
 * activities reach the host view's panels through onActivityResult. The companion object holds
 * process-wide state shared with the rest of the program and helpers for permissions, the exit
 * dialog, the statistics upload and preference sync; the load mode of syncPreferences must run
 * before sendStatistics, whose update check compares against the build number that load sets.
 */
package qu.ga.pika

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.ExitBackCallback
import androidx.multidex.MultiDex
import com.vungle.ads.internal.presenter.ExitClickListener
import androidx.core.content.ContextCompat
import app.core.BackgroundTask
import app.core.GameHelper
import app.core.GameView
import app.core.InterstitialAds
import app.core.PortCallback
import app.core.SocketWorker
import app.dispatch2.StartupTaskDispatcher
import app.game.BluetoothGameView
import app.game.GameSession
import io.sentry.x2_2
import java.net.InetAddress
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.SoundPlayer
import org.zaldetra.dtexchange.impl.ScreenStep
import ad.vast.ScreenSetupThread
import support.PackageFlags
import app.ui.SettingsView

open class MainActivity : AppCompatActivity(), PortCallback
{
    // MultiDex.install runs right after super.attachBaseContext, so the base context exists and
    // secondary dex files are loaded before onCreate or any class they hold is used.
    public override fun attachBaseContext(base: Context)
    {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    // Receives the result of a host and port lookup; a port of 0 is treated as a failed lookup and
    // never reaches the socket code below.
    override fun onPortFound(host: InetAddress, port: Int)
    {
        if (port == 0)
        {
            // retryCount is compared before it is incremented, so the first two consecutive
            // failures start another BackgroundTask with argument 2 and the third posts status
            // message 29. Example: three failures in a row give retry, retry, message, leaving
            // retryCount at 3, and every further failure posts the message again until a nonzero
            // port arrives.
            if (retryCount++ < 2)
                BackgroundTask(this, 2).start()
            else
                GameHelper.postStatusMessage(29, 1)
            return
        }
        // A successful lookup resets the failure count, so a later lookup gets its two retries
        // again.
        retryCount = 0
        // Any existing host link is closed and cleared first; errors from closing are swallowed,
        // so the reference is dropped even if the close fails.
        val previousLink = GameHelper.hostLink
        if (previousLink != null)
        {
            try
            {
                GameSession.closeConnection(previousLink)
            }
            catch (e: Throwable) { }
            GameHelper.hostLink = null
        }
        // The previous worker is interrupted and forgotten, so only the newest SocketWorker is
        // kept in the shared field.
        val workerThread = worker
        if (workerThread != null)
        {
            try
            {
                workerThread.interrupt()
            }
            catch (e: Throwable) { }
            worker = null
        }

        // The new worker is started only after both old references are cleared.
        worker = SocketWorker(this, host, port, 1)
        worker!!.start()
    }

    // Dispatches on the request code; exceptions are logged with tag a_re unless their string form
    // is exactly "NullPointerException", errors with tag a_rs, and nothing is rethrown.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        try
        {
            super.onActivityResult(requestCode, resultCode, data)
            // Request 16760 with result 600 puts the secondary panel into discovering and
            // listening. The panel must be a BluetoothGameView; any other type throws
            // ClassCastException, which is caught and logged below.
            if (requestCode == 16760)
            {
                if (resultCode == 600)
                {
                    val hostView = GameHelper.hostContext
                    if (hostView != null)
                    {
                        val panel = hostView.secondaryPanel
                        if (panel != null)
                        {
                            (panel as BluetoothGameView).setDiscovering(true)
                            (GameHelper.hostContext.secondaryPanel as BluetoothGameView).setListening(true)
                        }
                    }
                }
            }
            else if (requestCode == 0)
            {
                // Request 0 passes a URI from the returned intent to the nameInput of the primary
                // panel.
                var uri: Uri? = null
                // On cancel, or without a results panel or data, uri stays null.
                if (resultCode == Activity.RESULT_OK)
                {
                    val pickerHost = GameHelper.hostContext
                    if (pickerHost != null && pickerHost.primaryPanel != null && data != null)
                    {
                        try
                        {
                            uri = data.data
                        }
                        catch (e: Exception)
                        {
                            uri = null
                        }
                    }
                }
                // setPhoto runs whenever a primary panel exists, even when uri is null, so
                // SettingsView's nameInput must accept null. A primary panel of another type fails
                // the cast and is logged.
                val hostView = GameHelper.hostContext
                if (hostView != null)
                {
                    val panel = hostView.primaryPanel
                    if (panel != null)
                        (panel as SettingsView).nameInput.setPhoto(uri)
                }
            }
        }
        catch (e: Exception)
        {
            if (e.toString().compareTo("NullPointerException") != 0)
                GameHelper.logDebug("a_re", e.message)
        }
        catch (e: Error)
        {
            GameHelper.logDebug("a_rs", e.message)
        }
    }

    // The GameView is published as GameHelper.hostContext before setContentView and before the
    // preference load, so anything that reads hostContext from this point on sees the new view.
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // instance always points at the most recently created activity; onDestroy clears it only
        // while it still points at this one.
        instance = this
        try
        {
            val gameView = GameView(this, 1)
            GameHelper.hostContext = gameView
            setContentView(gameView)
            syncPreferences(this, false)

            // invite is an empty string when the intent has no "invi" extra. getStringExtra can
            // still return null, so ScreenSetupThread may receive null.
            var invite: String? = ""
            if (intent.hasExtra("invi"))
                invite = intent.getStringExtra("invi")

            // loadFinished is reset before the background task and setup thread start.
            InterstitialAds.loadFinished = false
            BackgroundTask(this, 0).start()
            ScreenSetupThread(2, this, this, invite).start()
            requestMissingPermissions(this)

            // From API 33 the back gesture goes through a callback on the OnBackPressedDispatcher,
            // tied to this activity's lifecycle; on older versions onBackPressed below handles it.
            if (Build.VERSION.SDK_INT >= 33)
            {
                onBackPressedDispatcher.addCallback(this, ExitBackCallback(1, this, true))
            }
        }
        catch (t: Throwable)
        {
            // A failure anywhere in setup is logged with tag a_oc and the activity stays open with
            // whatever was set up before the failure.
            GameHelper.logException("a_oc", t)
        }
    }

    override fun onDestroy()
    {
        try
        {
            System.runFinalization()
            // The identity check (===) keeps a newer instance that already replaced this one from
            // being cleared.
            if (instance === this) instance = null
            super.onDestroy()
        }
        catch (t: Throwable)
        {
            GameHelper.logDebug("a_de", t.message)
        }
    }

    override fun onPause()
    {
        try
        {
            // In game mode 2, leaving the screen starts BackgroundTask with argument 1. In other
            // modes the sync service starts unless InvSer is active and a socket is already open.
            if (GameHelper.gameMode == 2)
                BackgroundTask(this, 1).start()
            else
                if (!InvSer.active || GameHelper.socket == null)
                    GameHelper.startSyncService()
            super.onPause()
        }
        catch (t: Throwable)
        {
            GameHelper.logDebug("a_opa", t.message)
        }
    }

    override fun onStart()
    {
        try
        {
            // Each time the activity becomes visible, ads are enabled and the settings saved by
            // the last onStop are read back.
            super.onStart()
            InterstitialAds.adsEnabled = true
            syncPreferences(this, false)
        }
        catch (t: Throwable)
        {
            GameHelper.logDebug("a_st", t.message)
        }
    }

    override fun onStop()
    {
        try
        {
            // Sessions are disconnected and sound is stopped only when alreadyStopped is false.
            // After that step, ads are disabled, the error count is reset, the host view is locked
            // and syncPreferences saves all settings and counters.
            if (!alreadyStopped)
            {
                GameSession.disconnectAll()
                SoundPlayer.stop()
            }
            InterstitialAds.adsEnabled = false
            GameHelper.errorCount = 0
            GameHelper.hostContext.locked = true
            syncPreferences(this, true)
            super.onStop()
        }
        catch (t: Throwable)
        {
            GameHelper.logDebug("a_sp", t.message)
        }
    }

    override fun onBackPressed()
    {
        // Back presses show the exit dialog, which first lets the host view close an overlay.
        showExitDialog(this)
    }

    // Does nothing for a null view. When a host context exists, StartupTaskDispatcher 12 is posted
    // at once and 13 after 300 ms; ScreenStep with the message is always posted after 600 ms, so
    // on the main looper it runs after both.
    fun notifyResult(gameView: GameView?, message: String?)
    {
        if (gameView == null) return

        if (GameHelper.hostContext != null)
        {
            Handler(this.mainLooper).post(StartupTaskDispatcher(12))
            Handler(this.mainLooper).postDelayed(StartupTaskDispatcher(13), 300)
        }
        Handler(this.mainLooper).postDelayed(ScreenStep(this, gameView, message, 2), 600)
    }

    companion object
    {
        // Game and win counters for the class1 to class3, classM, per1 to per3 and perM groups.
        // syncPreferences loads and saves them, and sendStatistics turns them into percentages.
        @JvmField
        var class1Games: Int = 0
        @JvmField
        var class1Wins: Int = 0
        @JvmField
        var class2Games: Int = 0
        @JvmField
        var class2Wins: Int = 0
        @JvmField
        var class3Games: Int = 0
        @JvmField
        var class3Wins: Int = 0
        @JvmField
        var per1Games: Int = 0
        @JvmField
        var per1Wins: Int = 0
        @JvmField
        var per2Games: Int = 0
        @JvmField
        var per2Wins: Int = 0
        @JvmField
        var per3Games: Int = 0
        @JvmField
        var per3Wins: Int = 0
        @JvmField
        var classMGames: Int = 0
        @JvmField
        var classMWins: Int = 0
        @JvmField
        var perMGames: Int = 0
        @JvmField
        var perMWins: Int = 0
        // Holds the last non-empty message from the statistics reply and stays "" until one
        // arrives.
        @JvmField
        var serverMessage: String = ""
        // The current SocketWorker; onPortFound interrupts it and replaces it.
        @JvmField
        var worker: SocketWorker? = null
        @JvmField
        var instance: MainActivity? = null
        @JvmField
        var pendingInvite: String = ""
        // Counts consecutive port-0 results in onPortFound; any nonzero port resets it.
        @JvmField
        var retryCount: Int = 0
        // When true, onStop skips disconnecting sessions and stopping sound.
        @JvmField
        var alreadyStopped: Boolean = false

        // Collects permissions and asks for all of them in a single request with request code 1.
        // Nothing is asked when the list is empty. Any failure, including a null
        // requestedPermissions on API 33+ tripping the !! check, is logged with tag a_gp and no
        // request is made.
        @JvmStatic
        fun requestMissingPermissions(activity: Activity)
        {
            try
            {
                val permissionsList = mutableListOf<String>()
                val declaredPermissions: Array<String>?

                if (Build.VERSION.SDK_INT >= 33)
                {
                    // On API 33+ every declared permission is requested without checking
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, PackageFlags.getPermissionFlags())
                    Collections.addAll(permissionsList, *packageInfo.requestedPermissions!!)
                    // Setting declaredPermissions to null makes the API 33+ path skip the checking
                    // loop below.
                    declaredPermissions = null
                }
                else
                {
                    // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
                    declaredPermissions = packageInfo.requestedPermissions
                }

                if (declaredPermissions != null)
                {
                    for (permission in declaredPermissions)
                    {
                        // If the check for one permission throws, only that permission is skipped.
                        try
                        {
                            // Only permissions not yet granted are collected below API 33.
                            if (ContextCompat.checkSelfPermission(activity.applicationContext, permission) != PackageManager.PERMISSION_GRANTED)
                                permissionsList.add(permission)
                        }
                        catch (e: Throwable) { }
                    }
                }

                if (permissionsList.isNotEmpty())
                    ActivityCompat.requestPermissions(activity, permissionsList.toTypedArray(), 1)
            }
            catch (t: Throwable)
            {
                GameHelper.logDebug("a_gp", t.message)
            }
        }

        // If the host view reports through dismissOverlay that it handled the press, no dialog is
        // shown. Otherwise the negative button has no listener and only closes the dialog, while
        // the positive button goes to ExitClickListener. If building or showing the dialog throws,
        // the failure is logged with tag a_ob and the activity finishes directly, so back still
        // leaves.
        @JvmStatic
        fun showExitDialog(activity: Activity)
        {
            try
            {
                val hostContext = GameHelper.hostContext
                if (hostContext != null)
                    if (hostContext.dismissOverlay())
                        return

                AlertDialog.Builder(activity)
                    .setIcon(GameHelper.getModeIconId())
                    .setTitle(x2_2.b(53))
                    .setNegativeButton(x2_2.b(25), null)
                    .setPositiveButton(x2_2.b(24), ExitClickListener(activity, 1))
                    .create()
                    .show()
            }
            catch (t: Throwable)
            {
                GameHelper.logDebug("a_ob", t.message)
                try
                {
                    activity.finish()
                }
                catch (ex: Throwable) { }
            }
        }

        // Builds a caret-separated payload: the player name, then eight percentages in the order
        // class1, class2, class3, classM, per1, per2, per3, perM, each followed by a caret.
        // Percentages use integer division, so 7 wins in 30 games gives 700 / 30 = 23, and 10 wins
        // in 25 games gives 40.
        @JvmStatic
        fun sendStatistics()
        {
            try
            {
                // Win percentages are reported only after more than 20 games
                var reqUrl = GameHelper.playerName + "^"
                reqUrl += if (class1Games > 20) { (100 * class1Wins / class1Games).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (class2Games > 20) { (100 * class2Wins / class2Games).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (class3Games > 20) { (100 * class3Wins / class3Games).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (classMGames > 20) { (100 * classMWins / classMGames).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (per1Games > 20) { (100 * per1Wins / per1Games).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (per2Games > 20) { (100 * per2Wins / per2Games).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (per3Games > 20) { (100 * per3Wins / per3Games).toString() } else { "0" }
                reqUrl += "^"
                reqUrl += if (perMGames > 20) { (100 * perMWins / perMGames).toString() } else { "0" }
                reqUrl += "^"

                // The reply is split on "|" and used only if it has at least 9 tokens and the
                // first is "OK". Tokens 1 to 3 replace primaryHost, fallbackHost and
                // primaryNetwork only when non-empty. Token 4 drives the version check, token 5 is
                // the server message and token 6 is stored as "best"; tokens 7 and 8 are not read.
                val reply = GameHelper.sendRequest("log.aspx?a0=log&a1=a1&a2=$reqUrl")
                if (reply.isNotEmpty())
                {
                    val tokens = reply.split("|")
                    var index = 0
                    if (tokens.size >= 9)
                    {
                        if (tokens[index] == "OK")
                        {
                            index++
                            if (tokens[index].isNotEmpty())
                                GameHelper.primaryHost = tokens[index]
                            index++
                            if (tokens[index].isNotEmpty())
                                GameHelper.fallbackHost = tokens[index]
                            index++
                            if (tokens[index].isNotEmpty())
                                InterstitialAds.primaryNetwork = tokens[index]
                            index++

                            var versionToken = tokens[index]
                            try
                            {
                                // updateAvailable is reset before parsing, so an empty, short or
                                // non-numeric version token leaves it false.
                                GameHelper.updateAvailable = false
                                if (versionToken.isEmpty())
                                    GameHelper.logDebug("a_su", "arr4_0")
                                else if (versionToken[0] == '1' && versionToken.length == 7)
                                    // The version token must be '1' followed by six digits. The
                                    // digits are compared with the installed build, so "1000123"
                                    // turns updateAvailable on only when buildNumber is below 123.
                                    GameHelper.updateAvailable = versionToken.substring(1).toInt() > GameHelper.buildNumber
                            }
                            catch (t: Throwable)
                            {
                                GameHelper.logDebug("a_su", t.message)
                            }

                            // An empty message token leaves the previous serverMessage in place.
                            index++
                            if (tokens[index].isNotEmpty())
                                serverMessage = tokens[index]

                            index++
                            try
                            {
                                // These values go to the activity's own getPreferences file, not
                                // the "_preferences" file used by syncPreferences. "best" is
                                // written even when empty. If the host view's context is not an
                                // Activity, the cast throws and the failure is logged with tag
                                // a_di2.
                                val setting = (GameHelper.hostContext.context as Activity).getPreferences(Context.MODE_PRIVATE).edit()
                                setting.putInt("G.upgrade", if (GameHelper.updateAvailable) 1 else 0)
                                setting.putString("best", tokens[index])
                                setting.apply()
                            }
                            catch (t: Throwable)
                            {
                                GameHelper.logDebug("a_di2", t.message)
                            }
                        }
                    }
                }
            }
            catch (t: Throwable)
            {
                GameHelper.logDebug("a_sl", t.message)
            }
        }

        // Maps the default locale's country code to an id from 0 to 27, the same range
        // syncPreferences accepts for x2_2.l. PT and BR share 20, ES and MX share 22, and any
        // other or empty code gives 0.
        @JvmStatic
        fun getCountryRegionId(): Int
        {
            try
            {
                val country = Locale.getDefault().country
                return when
                {
                    country == "RU" -> 4
                    country == "UA" -> 1
                    country == "BY" -> 2
                    country == "KZ" -> 3
                    country == "LV" -> 16
                    country == "LT" -> 17
                    country == "EE" -> 8
                    country == "HR" -> 6
                    country == "CZ" -> 5
                    country == "DK" -> 7
                    country == "FI" -> 9
                    country == "FR" -> 10
                    country == "DE" -> 11
                    country == "GR" -> 12
                    country == "HU" -> 13
                    country == "IS" -> 14
                    country == "IT" -> 15
                    country == "NL" -> 18
                    country == "PL" -> 19
                    country == "SI" -> 21
                    country == "SE" -> 23
                    country == "TH" -> 24
                    country == "CN" -> 25
                    country == "JP" -> 26
                    country == "KR" -> 27
                    country == "PT" -> 20
                    country == "BR" -> 20
                    country == "ES" -> 22
                    country == "MX" -> 22
                    else -> 0
                }
            }
            catch (t: Throwable)
            {
                GameHelper.logDebug("a_sl", t.message)
                return 0
            }
        }

        // With saveMode true, all settings and counters are written with apply(), which updates
        // the in-memory preferences at once and writes to disk in the background. With false, they
        // are read back and clamped, and fields that are never stored are also set: buildNumber,
        // statusText and appVariant, plus a new deviceId when none exists. onCreate and onStart
        // load; onStop saves.
        @JvmStatic
        fun syncPreferences(context: Context, saveMode: Boolean)
        {
            try
            {
                // This is the default SharedPreferences file name. The save and load branches must
                // use the same keys.
                val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                if (saveMode)
                {
                    val editor = prefs.edit()
                    editor.putString("G.devId", GameHelper.deviceId)
                    editor.putString("G.name", GameHelper.playerName)
                    editor.putString("G.servDs", GameHelper.primaryHost)
                    editor.putString("G.server", GameHelper.fallbackHost)
                    editor.putInt("G.upgrade", if (GameHelper.updateAvailable) 1 else 0)
                    editor.putInt("La.la", x2_2.l)
                    editor.putInt("G.mode", GameHelper.gameMode)
                    editor.putInt("G.layout", if (GameHelper.layoutOption) 1 else 0)
                    editor.putInt("G.igrokov", GameHelper.numPlayers)
                    editor.putInt("G.level", GameHelper.aiLevel)
                    editor.putInt("G.stol", GameHelper.tableStyle)
                    editor.putInt("G.cset", GameHelper.cardStyle)
                    editor.putInt("G.anim", GameHelper.animDuration)
                    editor.putInt("G.gender", if (GameHelper.isMale) 1 else 0)
                    editor.putInt("G.perevod", if (GameHelper.transferRules) 1 else 0)
                    editor.putInt("G.dvadva", if (GameHelper.teamPlay) 1 else 0)
                    editor.putInt("G.sound", if (GameHelper.soundMuted) 1 else 0)
                    editor.putInt("cla1g", class1Games)
                    editor.putInt("cla1w", class1Wins)
                    editor.putInt("cla2g", class2Games)
                    editor.putInt("cla2w", class2Wins)
                    editor.putInt("cla3g", class3Games)
                    editor.putInt("cla3w", class3Wins)
                    editor.putInt("claMg", classMGames)
                    editor.putInt("claMw", classMWins)
                    editor.putInt("per1g", per1Games)
                    editor.putInt("per1w", per1Wins)
                    editor.putInt("per2g", per2Games)
                    editor.putInt("per2w", per2Wins)
                    editor.putInt("per3g", per3Games)
                    editor.putInt("per3w", per3Wins)
                    editor.putInt("perMg", perMGames)
                    editor.putInt("perMw", perMWins)
                    editor.apply()
                }
                else
                {
                    GameHelper.deviceId = prefs.getString("G.devId", "")
                    GameHelper.playerName = prefs.getString("G.name", "")
                    // A stored name of "name" is treated as no name.
                    if (GameHelper.playerName == "name")
                        GameHelper.playerName = ""
                    // The host fields keep their current in-memory values when nothing has been
                    // stored yet.
                    GameHelper.primaryHost = prefs.getString("G.servDs", GameHelper.primaryHost)
                    GameHelper.fallbackHost = prefs.getString("G.server", GameHelper.fallbackHost)
                    GameHelper.updateAvailable = prefs.getInt("G.upgrade", 0) > 0
                    // gameMode outside 0 to 4 becomes 0, and numPlayers outside 2 to 4 becomes 4.
                    GameHelper.gameMode = prefs.getInt("G.mode", 0)
                    if (GameHelper.gameMode < 0 || GameHelper.gameMode > 4)
                        GameHelper.gameMode = 0
                    GameHelper.layoutOption = prefs.getInt("G.layout", 0) > 0
                    GameHelper.numPlayers = prefs.getInt("G.igrokov", 4)
                    if (GameHelper.numPlayers < 2 || GameHelper.numPlayers > 4)
                        GameHelper.numPlayers = 4
                    // aiLevel defaults to 3 when missing, but an out-of-range stored value falls
                    // back to 1, not 3.
                    GameHelper.aiLevel = prefs.getInt("G.level", 3)
                    if (GameHelper.aiLevel < 1 || GameHelper.aiLevel > 3)
                        GameHelper.aiLevel = 1
                    GameHelper.cardStyle = prefs.getInt("G.cset", 0)
                    if (GameHelper.cardStyle < 0 || GameHelper.cardStyle > 2)
                        GameHelper.cardStyle = 0
                    GameHelper.animDuration = prefs.getInt("G.anim", 1)
                    // animDuration accepts only 0x46 or 0xD2. Anything else becomes 0xD2, including
                    // the stored default of 1, so a first run always ends up with 0xD2.
                    if (GameHelper.animDuration != 0x46 && GameHelper.animDuration != 0xD2)
                        GameHelper.animDuration = 0xD2
                    GameHelper.isMale = prefs.getInt("G.gender", 1) == 1
                    GameHelper.transferRules = prefs.getInt("G.perevod", 0) == 1
                    GameHelper.teamPlay = prefs.getInt("G.dvadva", 0) == 1
                    // tableStyle likewise defaults to 0 when missing but becomes 1 when out of
                    // range.
                    GameHelper.tableStyle = prefs.getInt("G.stol", 0)
                    if (GameHelper.tableStyle < 0 || GameHelper.tableStyle > 3)
                        GameHelper.tableStyle = 1
                    GameHelper.soundMuted = prefs.getInt("G.sound", 0) > 0
                    // A missing "La.la" reads as -1, which fails the range check, so a first run
                    // takes the id from getCountryRegionId.
                    x2_2.l = prefs.getInt("La.la", -1)
                    if (x2_2.l < 0 || x2_2.l > 27)
                        x2_2.l = getCountryRegionId()
                    class1Games = prefs.getInt("cla1g", 0)
                    class1Wins = prefs.getInt("cla1w", 0)
                    class2Games = prefs.getInt("cla2g", 0)
                    class2Wins = prefs.getInt("cla2w", 0)
                    class3Games = prefs.getInt("cla3g", 0)
                    class3Wins = prefs.getInt("cla3w", 0)
                    classMGames = prefs.getInt("claMg", 0)
                    classMWins = prefs.getInt("claMw", 0)
                    per1Games = prefs.getInt("per1g", 0)
                    per1Wins = prefs.getInt("per1w", 0)
                    per2Games = prefs.getInt("per2g", 0)
                    per2Wins = prefs.getInt("per2w", 0)
                    per3Games = prefs.getInt("per3g", 0)
                    per3Wins = prefs.getInt("per3w", 0)
                    perMGames = prefs.getInt("perMg", 0)
                    perMWins = prefs.getInt("perMw", 0)

                    // A missing device id is built from the package name, a dot and six random
                    // letters. 52 * Math.random() is below 52, so the index is always 0 to 51 and
                    // inside the alphabet. The new id is only persisted by the next save.
                    if (GameHelper.deviceId.isEmpty())
                    {
                        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                        val buffer = StringBuilder()
                        for (i in 0..5)
                        {
                            val randomIndex = (52 * Math.random()).toInt()
                            buffer.append(alphabet[randomIndex])
                        }
                        GameHelper.deviceId = context.packageName + "." + buffer
                    }

                    // On API 33+ longVersionCode is truncated to Int; older versions read the Int
                    // versionCode. sendStatistics compares against this buildNumber, so it needs a
                    // prior load.
                    if (Build.VERSION.SDK_INT >= 33)
                    {
                        GameHelper.statusText = context.packageManager.getPackageInfo(context.packageName, PackageFlags.getBasicFlags()).versionName
                        GameHelper.buildNumber = context.packageManager.getPackageInfo(context.packageName, PackageFlags.getBasicFlags()).longVersionCode.toInt()
                    }
                    else
                    {
                        GameHelper.statusText = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                        GameHelper.buildNumber = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                    }
                    // matches() requires the whole package name to fit the pattern. Any other
                    // package gets appVariant 2.
                    if (context.packageName.matches(Regex("ga.qu.pk")))
                        // Each unescaped dot in these patterns matches any character, so names
                        // that differ from the pattern only at a dot position also match.
                        GameHelper.appVariant = 0
                    else if (context.packageName.matches(Regex("qu.ga.chva")))
                        GameHelper.appVariant = 1
                    else
                        GameHelper.appVariant = 2
                }
            }
            catch (t: Throwable)
            {
                GameHelper.logDebug("a_sp", t.message)
            }
        }
    }
}
