/*
 * Shows one newspaper article inside a WebView that hosts a locally stored web bundle, and adds
 * favorites, printing, sharing, ads, analytics and a text-to-speech audio player around it.
 * onCreate reads the article id and the Timone from the intent. loadData then reads the article
 * from the issue's SQLite file on a background thread, packs it into jsonArticle and hands control
 * back to the UI thread to load the page, build the spoken text and start analytics. The page
 * calls back through the JavascriptInterface methods, and the activity replies by running
 * window.callFunction inside the WebView. jsonArticle, article and textToRead are filled once by
 * that load and read afterwards by the favorite, gallery and TTS code. When the intent marks
 * QR-code reading and the user is not a subscriber, save, print and audio open a premium dialog
 * instead.
 */
package taldalor.flipper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import taldalor.flipper.models.Article
import taldalor.flipper.models.Timone
import taldalor.gallery.GalleryActivity
import taldalor.utility.SQLiteTimoneHelper

import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.ArticleLayoutBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.Twipe
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.interfaces.DigitalArticleInterface
import it.taldelix.android.model.Favorite
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.Flipper.ArticleTtsRequest
import it.taldelix.android.services.GenericApiCallServices.GenericRequest
import it.taldelix.android.utils.PaywallProductsPriceHelper
import it.taldelix.android.utils.Utility
import it.taldelix.android.utils.Utils
import it.taldelix.android.views.AdView
import it.taldelix.android.views.Dialogs

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlin.math.ln

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.Jsoup

/**
 * Serves as the click listener for its buttons, with onClick dispatching by view id, and is also
 * the object the page's scripts reach under the name AndroidInterface.
 */
class ArticleActivity : AppCompatActivity(), DigitalArticleInterface, View.OnClickListener {
    /**
     * Article id taken from ARTICLE_ID_KEY, or 0 when the extra is absent. It keys the database
     * lookup, the favorite id, analytics, the print job name and the share URL.
     */
    private var uuid = 0
    /**
     * Payload sent to the page on load, and the later source for a new Favorite, the gallery URLs
     * and the TTS text. It stays null until loadData's thread assigns it.
     */
    private var jsonArticle: JSONObject? = null
    private var article: Article? = null
    private var issue: String = ""
    private var newspaper: String = ""
    private var edition: String = ""
    private var title: String? = ""
    private var mTitle: String = ""
    /**
     * Composite key newspaper_edition_issue_uuid, for example "abc_1_x_42", used to look up,
     * insert and delete this article in favorites storage.
     */
    private var favoriteId: String? = null
    private var page: String? = ""
    private lateinit var timone: Timone
    private var sharedId: String = ""
    /**
     * Elapsed-realtime timestamp of the last accepted print click, compared against
     * defaultInterval by doSimplePrint.
     */
    private var lastTimeClicked: Long = 0
    /**
     * Lets only one openURL request through at a time; it is cleared on entry and set back once
     * the request is handled.
     */
    private var canOpenArticle: Boolean = true
    /**
     * Becomes true once a TTS audio URL has been set on the player, so later play presses resume
     * playback instead of requesting audio again.
     */
    private var ttsStarted = false
    /**
     * Text sent to the TTS service, built once by setTextToRead; null means it has not been built
     * yet.
     */
    private var textToRead: String? = null
    /**
     * Top of the volume scale in the logarithmic volume formula used by initMediaPlayer and the
     * volume seek bar.
     */
    private val MAX_VOLUME = 10
    private var qrCodePremiumDialogVisible: Boolean = false
    /**
     * Content URI of the first article picture, filled asynchronously by getImage. While it is
     * null, shareArticle sends text only.
     */
    private var mImageUri: Uri? = null
    private var mImageUrl: String = ""
    /**
     * Minimum gap in milliseconds between two accepted print clicks.
     */
    private var defaultInterval = 1000
    private lateinit var twipe: Twipe
    /**
     * Guards showPlayer so the slide-in animation runs only when the player is not already
     * showing; hidePlayer resets it.
     */
    private var playerVisible: Boolean = false
    private var mediaPlayer: SimpleExoPlayer? = null
    /**
     * Whether the volume bar is currently expanded; it flips on every press of the volume button.
     */
    private var soundBarOn = false
    private lateinit var binding: ArticleLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ArticleLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The Timone cast and the non-null assertions below assume the caller always supplies
        // TIMONE_KEY with newspaper, edition and issue set; otherwise onCreate throws.
        uuid = intent.getIntExtra(ARTICLE_ID_KEY, 0)
        timone = intent.getSerializableExtra(TIMONE_KEY) as Timone
        newspaper = timone.newspaper!!
        edition = timone.edition!!
        issue = timone.issue!!
        // Builds the same key used by RealmHelper favorites, so the saved state can be shown
        // before the article itself loads.
        favoriteId = "$newspaper" + "_" + edition + "_" + "$issue" + "_" + "$uuid"

        // The favorite button is made visible only for logged-in users, and is tinted blue when
        // this article is already stored as a favorite.
        if (User.getInstance().isLogged) {
            binding.favoriteButton.visibility = View.VISIBLE
            val favorite = RealmHelper.getFavorite(favoriteId)
            if (favorite != null) {
                binding.favoriteButton.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.s24_color_blue
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        // For QR-code readers without a subscription, the save and print icons switch to their dot
        // variants, matching the premium dialog that onClick shows for those actions.
        if(intent.getBooleanExtra("IS_READING_FROM_QR_CODE", false)
                && !RealmHelper.isS24Subscriber()) {
            binding.favoriteButton.setImageResource(R.drawable.ic_bookmarks_dot)
            binding.printButton.setImageResource(R.drawable.ic_print_dot)
        }

        // Returns RESULT_OK with "result" set to true to the caller and closes, so the calling
        // screen can start its voice flow.
        binding.voiceAssistantArticle.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.articleWebview.settings.javaScriptEnabled = true
        binding.articleWebview.settings.domStorageEnabled = true
        binding.articleWebview.settings.allowFileAccess = true
        binding.articleWebview.addJavascriptInterface(this, "AndroidInterface")

        // Creates the player before any content loads, so the play and volume controls always have
        // an instance to work on.
        initMediaPlayer()

        loadData(timone)
        loadAdv()
    }

    /**
     * Runs on a plain thread because SQLiteTimoneHelper reads the issue database from disk. The
     * UI-bound steps are posted back with runOnUiThread, while the image fetch stays on this
     * worker thread.
     */
    private fun loadData(timone: Timone) {
        val thread = Thread {
            val dbFile = timone.pathSQLite
            val imageBaseUrl =
                Params.MOBAPP24_ENDPOINT_URL + "_deploy/" + newspaper + "/" + issue + "/" + edition + "/"

            article = SQLiteTimoneHelper.loadArticle(uuid, dbFile, imageBaseUrl)

            try {
                title = article!!.elements[Article.HEADLINE]
                val subtitle = article!!.elements[Article.SUBHEADING]
                val occhiello = article!!.elements[Article.SUBHEAD]
                val section = article!!.section
                var text = article!!.elements[Article.TEXT]

                // The text falls back to an empty string so the page always receives a "testo"
                // value, while headline and other elements may be null and are then left out by
                // put.
                if (text == null)
                    text = ""

                val date = Utils.convertToFormattedDate(issue)

                // A null shared_id becomes an empty string so the JSON field and later consumers
                // always see a string.
                sharedId = if (article!!.shared_id == null) "" else article!!.shared_id
                page = article!!.page

                jsonArticle = JSONObject()
                jsonArticle!!.put("uuid", uuid)
                jsonArticle!!.put("newspaper", newspaper)
                jsonArticle!!.put("edition", edition)
                jsonArticle!!.put("issue", issue)
                jsonArticle!!.put("titolo", title)
                jsonArticle!!.put("sottotitolo", subtitle)
                jsonArticle!!.put("occhiello", occhiello)
                jsonArticle!!.put("testo", text)
                jsonArticle!!.put("tipo", "digitalArticle")
                jsonArticle!!.put("timestamp", System.currentTimeMillis())
                jsonArticle!!.put("shared_id", sharedId)
                jsonArticle!!.put("section", section)
                jsonArticle!!.put("page", article!!.page)
                jsonArticle!!.put("dateDescription", date)
                jsonArticle!!.put("uniqueId", favoriteId)
                jsonArticle!!.put("firma", article!!.signature)
                jsonArticle!!.put("os", "android")
                jsonArticle!!.put("pictures", article!!.pictures)
                jsonArticle!!.put("graphs", article!!.graphs)
                // Always sent as an empty array, since the page receives no abstracts from this
                // source.
                jsonArticle!!.put("abstracts", JSONArray())

                // Only the first picture is used as the share image; its URL is fetched by
                // getImage after this block.
                if (article!!.pictures.length() > 0) {
                    val jsonObject = article!!.pictures.getJSONObject(0)
                    mImageUrl = jsonObject.getString("url")
                }

                mTitle = title?.trim() ?: ""

                // The ad unit key is added only when the user's ad configuration has one for
                // digital articles.
                if (User.getInstance().adsUrls != null && User.getInstance().adsUrls.digitalArticle != null)
                    jsonArticle!!.put("adunit", User.getInstance().adsUrls.digitalArticle)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // These must follow the JSON build: the page load injects jsonArticle once the page
            // finishes, setTextToRead reads its fields, and the analytics call needs article.
            runOnUiThread {
                loadDigitalArticle()
                setTextToRead()
                twipeOpenArticle()
            }

            getImage()
        }
        thread.start()
    }

    /**
     * Downloads the first picture as a bitmap through Glide, using automatic disk caching, and on
     * success stores a content URI for it so sharing can attach the image. Returning false from
     * both listener methods leaves Glide's default handling in place, and any error from
     * getImageUri is swallowed by runCatching, which leaves mImageUri null.
     */
    private fun getImage() {
        if (mImageUrl.isNotEmpty()) {
            Glide.with(applicationContext)
                .asBitmap()
                .load(mImageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        runCatching {
                            mImageUri = Utility.getImageUri(applicationContext, resource)
                        }

                        return false
                    }
                })
                .submit()
        }
    }

    /**
     * Injects the article only after the page has finished loading, because window.callFunction is
     * defined by the page's own script. The index file is loaded only when reactPackagePath is set
     * and build/index.html exists; otherwise the WebView stays empty.
     */
    private fun loadDigitalArticle() {
        binding.articleWebview.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The JSONObject is interpolated through its toString, so the page receives it as
                // a JavaScript object literal argument.
                val javascript = "javascript:window.callFunction('LOAD_DIGITAL_ARTICLE', ${jsonArticle!!})"
                S24Log.i("FLIPPER", "Article JS: $javascript")
                view.loadUrl(javascript)
            }
        }

        val reactPackagePath = User.getInstance().reactPackagePath

        if (reactPackagePath != null) {
            val reactPackageIndexFile = (reactPackagePath + "/build/" + "index.html")
            val file = File(reactPackageIndexFile)
            if (file.exists()) {
                binding.articleWebview.loadUrl("file://" + file.absolutePath)

            }
        }
    }

    /* Analytics open article */
    private fun twipeOpenArticle() {
        // The open event is sent one second after Twipe reports that it has finished loading.
        twipe = Twipe(this)
            .init(object : Twipe.TwipeCallback {
                override fun onLoadFinished() {
                    Handler().postDelayed({
                        twipe.trackArticle(Twipe.Events.OPEN_ARTICLE, timone, uuid, article!!)
                    }, 1000)
                }
            })
    }

    /* Analytics close article */
    private fun twipeCloseArticle() {
        // Skips tracking when the article never loaded or Twipe was never initialized, for example
        // when the activity closes before loadData finishes.
        val loadedArticle = article ?: return
        if (::twipe.isInitialized)
            twipe.trackArticle(Twipe.Events.CLOSE_ARTICLE, timone, uuid, loadedArticle)
    }

    /**
     * Creates the player only once and applies the saved volume on a logarithmic curve. Since
     * volume = 1 - ln(10 - level) / ln(10), level 0 gives 0, level 5 gives about 0.30 and level 9
     * gives 1. The listener keeps the screen awake while audio plays.
     */
    private fun initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = SimpleExoPlayer.Builder(this).build()
            binding.playerButtonPlayPause.setImageResource(R.drawable.player_button_play)
            disableSkipButtons()

            val volume = SharedPrefManager.getInstance(this).audioplayerVolume
            val logarithmicVolume =
                (1 - Math.log(MAX_VOLUME.toDouble() - volume) / ln(MAX_VOLUME.toDouble())).toFloat()
            mediaPlayer!!.volume = logarithmicVolume
            binding.volumeSeekbar.progress = volume

            disableSkipButtons()
            mediaPlayer!!.addListener(mediaPlayerListener)
        }
    }

    /**
     * Detaches the listener before release and clears the field, so later null checks in the pause
     * and seek helpers see no player.
     */
    private fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.removeListener(mediaPlayerListener)
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Puts the play button back to an enabled, idle state and clears ttsStarted so the next press
     * requests the audio again.
     */
    private fun showErrorPlaying() {
        binding.playerButtonPlayPause.setImageResource(R.drawable.player_button_play)
        binding.playerButtonPlayPause.alpha = 1f
        binding.playerButtonPlayPause.isEnabled = true
        binding.playerLoader.visibility = View.GONE
        disableSkipButtons()
        ttsStarted = false
        Dialogs.showGenericErrorDialog(this, R.string.app_name, R.string.article_tts_error_mgs)
    }

    private fun showPlayer() {
        val bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom_player)
        binding.playerContainer.startAnimation(bottomUp)
        // The view is set VISIBLE after the animation starts; the animation still plays because
        // the view is drawn from this frame on.
        binding.playerContainer.visibility = View.VISIBLE
    }

    private fun hidePlayer() {
        val hide = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom_player)
        binding.playerContainer.startAnimation(hide)
        // INVISIBLE keeps the player's layout space; playerVisible is cleared so a later playTTS
        // call slides the player back in.
        binding.playerContainer.visibility = View.INVISIBLE
        playerVisible = false
    }

    /**
     * Shows the speed settings by adding an inflated view straight onto the window's decor view
     * instead of using a Dialog, so each button removes that view itself. Cancel restores the seek
     * bar and discards the change. Confirm stores the level, and applies it now only if audio is
     * playing; otherwise the next play picks it up through setPlayerSpeed.
     */
    private fun showPlayerSettings() {
        val dialogView: View =
            layoutInflater.inflate(R.layout.player_settings_dialog, null)
        val decorView: ViewGroup = window.decorView as ViewGroup
        decorView.addView(dialogView)

        val originalValue = SharedPrefManager.getInstance(this).audioplayerSpeed
        val speedSeekbar: SeekBar = dialogView.findViewById(R.id.speed_seekbar)
        speedSeekbar.progress = originalValue

        dialogView.findViewById<View>(R.id.cancel_button)
            .setOnClickListener {
                speedSeekbar.progress = originalValue
                val decorView: ViewGroup = window.decorView as ViewGroup
                decorView.removeView(dialogView)
            }

        dialogView.findViewById<View>(R.id.confirm_button)
            .setOnClickListener {
                SharedPrefManager.getInstance(this).audioplayerSpeed = speedSeekbar.progress
                val decorView: ViewGroup =
                    window.decorView as ViewGroup
                decorView.removeView(dialogView)
                if (mediaPlayer!!.isPlaying)
                    setPlayerSpeed()
            }
    }

    /**
     * Maps the stored speed level to a playback rate on each call, so a changed setting takes
     * effect on the next play.
     */
    private fun setPlayerSpeed() {
        val speedLevel = SharedPrefManager.getInstance(this).audioplayerSpeed
        val speed = getSpeedFromLevel(speedLevel)
        mediaPlayer!!.setPlaybackSpeed(speed)
    }

    private fun enableSkipButtons() {
        binding.playerButtonBackward.isEnabled = true
        binding.playerButtonForward.isEnabled = true
    }

    private fun disableSkipButtons() {
        binding.playerButtonBackward.isEnabled = false
        binding.playerButtonForward.isEnabled = false
    }

    /**
     * Has two paths. When audio was already prepared, or no text exists yet, it only resumes the
     * player at the saved speed. Otherwise it shows the loader, disables the button and asks
     * ArticleTtsRequest for an MP3 URL for textToRead. Success prepares that URL with
     * playWhenReady set, so playback starts as soon as it is buffered, and marks ttsStarted. Both
     * callbacks hop back to the UI thread because they touch views and the player. Any exception
     * thrown while starting the request is swallowed.
     */
    private fun playTtsArticle() {
        if (ttsStarted || textToRead == null) {
            setPlayerSpeed()
            binding.playerButtonPlayPause.setImageResource(R.drawable.player_button_pause)
            enableSkipButtons()
            mediaPlayer!!.play()
        } else {
            binding.playerButtonPlayPause.alpha = 0.5f
            binding.playerButtonPlayPause.isEnabled = false
            binding.playerLoader.visibility = View.VISIBLE
            try {
                ArticleTtsRequest(object : ArticleTtsRequest.ArticleTtsCallback {
                    override fun onSuccess(url: String) {
                        S24Log.v("PLAYER", "URL: $url")
                        runOnUiThread {
                            try {
                                val mediaItem: MediaItem = MediaItem.fromUri(url)
                                mediaPlayer!!.setMediaItem(mediaItem)
                                setPlayerSpeed()
                                mediaPlayer!!.playWhenReady = true
                                mediaPlayer!!.prepare()
                                ttsStarted = true
                                binding.playerButtonPlayPause.setImageResource(R.drawable.player_button_pause)
                                binding.playerButtonPlayPause.alpha = 1f
                                binding.playerButtonPlayPause.isEnabled = true
                                binding.playerLoader.visibility = View.GONE
                                enableSkipButtons()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure() {
                        runOnUiThread {
                            showErrorPlaying()
                        }
                    }
                }).getMP3Url(textToRead)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only acts while playback is running, so calls from onPause with an idle or released player
     * do nothing.
     */
    private fun playerPause() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            binding.playerButtonPlayPause.setImageResource(R.drawable.player_button_play)
            disableSkipButtons()
        }
    }

    /**
     * Jumps back 15 seconds.
     */
    private fun playerGoBackward() {
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition - 15000)
        }
    }

    /**
     * Jumps forward 15 seconds.
     */
    private fun playerGoForward() {
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(mediaPlayer!!.currentPosition + 15000)
        }
    }

    private fun onMediaPlayerIsPlayingChanged(isPlaying: Boolean) {
        setKeepScreen(isPlaying)
    }

    /**
     * Keeps the screen on only while audio plays, so listening is not cut off by screen timeout.
     */
    private fun setKeepScreen(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun getUrlTts(): String {
        return resources.getString(R.string.ARTICLE_TTS_URL, textToRead)
    }

    /**
     * Builds the spoken text once from the "occhiello", "titolo", "testo" and "firma" fields, with
     * HTML stripped through Jsoup. Each field sits in its own try, so a missing field, where
     * getString throws, skips only that part. Empty parts are left out, and every part but the
     * signature gets a sentence separator. For example, an empty first field, "Rome", "Rain
     * falls." and "A B" produce "Rome. Rain falls. A B".
     */
    private fun setTextToRead() {
        if (textToRead == null) {
            textToRead = String()
            try {
                val occhiello = jsonArticle!!.getString("occhiello")
                val occhiello_text = Jsoup.parse(occhiello).text()
                if (occhiello_text.isNotEmpty()) {
                    textToRead += occhiello_text
                    textToRead = addTtsSeparator(textToRead!!)
                }
            } catch (ex: Exception) {
            }
            try {
                val titolo = jsonArticle!!.getString("titolo")
                val titolo_text = Jsoup.parse(titolo).text()
                if (titolo_text.isNotEmpty()) {
                    textToRead += titolo_text
                    textToRead = addTtsSeparator(textToRead!!)
                }
            } catch (ex: Exception) {
            }
            try {
                val testo = jsonArticle!!.getString("testo")
                val testo_text = Jsoup.parse(testo).text()
                if (testo_text.isNotEmpty()) {
                    textToRead += testo_text
                    textToRead = addTtsSeparator(textToRead!!)
                }
            } catch (ex: Exception) {
            }
            try {
                val firma = jsonArticle!!.getString("firma")
                val firma_text = Jsoup.parse(firma).text()
                if (firma_text.isNotEmpty())
                    textToRead += firma_text
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Makes sure each segment ends with a period and a space, so "Rome" becomes "Rome. " and "Rain
     * falls." becomes "Rain falls. ". Callers pass only non-empty strings, because the last
     * character is read directly.
     */
    private fun addTtsSeparator(toRead: String) : String {
        return if (toRead[toRead.length - 1] == '.')
            "$toRead "
        else
            "$toRead. "
    }

    /**
     * Slides in the premium invitation and marks it visible, so onBackPressed closes it first. The
     * subscribe button works only when the app is online: it fetches product prices in a
     * lifecycle-bound coroutine, adds them as query parameters to the stored paywall URL, and
     * opens the result in BrowserActivity.
     */
    private fun showQRCodePremiumDialog() {
        qrCodePremiumDialogVisible = true
        val animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
        val animFadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        binding.invitePremiumUsersDialog.qrCodePremiumDialogBackground.startAnimation(animFadeIn)
        binding.invitePremiumUsersDialog.qrCodePremiumDialogBox.startAnimation(animSlideIn)
        binding.invitePremiumUsersDialog.root.visibility = View.VISIBLE
        binding.invitePremiumUsersDialog.qrCodePremiumDialogCloseBtn.setOnClickListener {
           hideQRCodePremiumDialog()
        }
        binding.invitePremiumUsersDialog.qrCodePremiumSubscriptionsButton.setOnClickListener {
            if(User.getInstance().isAppOnline) {
                WebtrekkManager.getInstance().trackQrPremiumUserEvent(
                    binding.invitePremiumUsersDialog.qrCodePremiumSubscriptionsButton.text.toString())
                lifecycleScope.launch {
                    val paywallHashMap = PaywallProductsPriceHelper.retrieveProductsPrice(
                        this@ArticleActivity)
                    val paywallUrlWithParams = SharedPrefManager.getInstance(applicationContext)
                        .paywallUrl + Params.LANDING_PURCHASE_QR_CODE_QUERY_PARAMS +
                            PaywallProductsPriceHelper.createQueryParamsFromMap(
                            paywallHashMap, "&")

                    val intent = Intent(this@ArticleActivity, BrowserActivity::class.java)
                    intent.putExtra("BROWSER_URL", paywallUrlWithParams)
                    intent.putExtra("BROWSER_TITLE", getString(R.string.subscribe))
                    startActivity(intent)
                }
            }
            else
                Dialogs.showGenericErrorDialog(this, R.string.error,
                    R.string.error_not_connected)
        }
    }

    /**
     * The dialog is hidden and the flag cleared only when the slide-out animation ends, so the
     * content stays visible while it animates out.
     */
    private fun hideQRCodePremiumDialog() {
        val animSlideOut  = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
        val animFadeOut  = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        animSlideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
            override fun onAnimationEnd(animation: Animation?) {
                binding.invitePremiumUsersDialog.root.visibility = View.GONE
                qrCodePremiumDialogVisible = false
            }
        })
        binding.invitePremiumUsersDialog.qrCodePremiumDialogBackground.startAnimation(animFadeOut)
        binding.invitePremiumUsersDialog.qrCodePremiumDialogBox.startAnimation(animSlideOut)
    }

    override fun onStart() {
        super.onStart()
        // Sends a page view each time the activity becomes visible, including on return from other
        // screens.
        WebtrekkManager.getInstance()
            .trackArticlePage(newspaper, edition, issue, uuid.toString())
    }

    override fun onPause() {
        super.onPause()
        // Pausing audio when the activity leaves the foreground also clears the keep-screen-on
        // flag through the player listener.
        playerPause()
    }

    override fun onDestroy() {
        // Tracks the close while article is still set, then broadcasts "ARTICLE_CLOSED" so other
        // screens can react, and releases the player before the activity is torn down.
        twipeCloseArticle()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ARTICLE_CLOSED"))
        releaseMediaPlayer()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        val id = v.id
        when {
            id == R.id.backButton -> {
                finish()
            }

            // Favorite and print are blocked for non-subscribers reading through a QR code: the
            // blocked action is tracked and the premium dialog opens instead.
            id == R.id.favoriteButton -> {
                if(intent.getBooleanExtra("IS_READING_FROM_QR_CODE", false) &&
                    !RealmHelper.isS24Subscriber()) {
                    WebtrekkManager.getInstance().trackQrPremiumBlockedAction(
                        "salva")
                    showQRCodePremiumDialog()
                }
                else {
                    saveRemoveFavorite()
                    WebtrekkManager.getInstance()
                        .trackSezione(
                            ".strumenti articolo digitale",
                            "salva"
                        )
                }
            }

            id == R.id.printButton -> {
                if(intent.getBooleanExtra("IS_READING_FROM_QR_CODE", false) &&
                    !RealmHelper.isS24Subscriber()) {
                    WebtrekkManager.getInstance().trackQrPremiumBlockedAction(
                        "stampa")
                    showQRCodePremiumDialog()
                }
                else {
                    doSimplePrint()
                }
            }

            id == R.id.shareButton -> {
                shareArticle()
                WebtrekkManager.getInstance()
                    .trackSezione(
                        ".strumenti articolo digitale",
                        "Social"
                    )
            }

            // Toggles the volume bar. Each time it expands, the seek bar is synced to the stored
            // level and a listener is set that applies the same logarithmic curve as
            // initMediaPlayer and saves the new level.
            id == R.id.player_button_volume -> {
                if (soundBarOn) {
                    binding.playerButtonVolume.setImageResource(R.drawable.player_button_volume_off)
                    it.taldelix.android.utils.AnimationUtils.collapse(binding.expandableVolumeBar)
                }
                else {
                    binding.playerButtonVolume.setImageResource(R.drawable.player_button_volume_on)
                    it.taldelix.android.utils.AnimationUtils.expand(binding.expandableVolumeBar)
                    binding.volumeSeekbar.progress =
                        SharedPrefManager.getInstance(this).audioplayerVolume
                    binding.volumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            val logarithmicVolume =
                                (1 - Math.log(MAX_VOLUME.toDouble() - progress) / ln(MAX_VOLUME.toDouble())).toFloat()
                            mediaPlayer!!.volume = logarithmicVolume
                            SharedPrefManager.getInstance(this@ArticleActivity).audioplayerVolume =
                                progress
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    })
                }
                soundBarOn = !soundBarOn
            }

            id == R.id.player_button_backward -> {
                playerGoBackward()
            }

            // A press pauses when audio is playing; otherwise it plays or resumes through
            // playTtsArticle and tracks the audio use.
            id == R.id.player_button_play_pause -> {
                if(mediaPlayer!!.isPlaying) {
                    playerPause()
                }
                else {
                    playTtsArticle()
                    WebtrekkManager.getInstance()
                        .trackSezione(
                        ".strumenti articolo digitale",
                        "versione audio")
                }
            }

            id == R.id.player_button_forward -> {
                playerGoForward()
            }

            id == R.id.player_button_settings -> {
                showPlayerSettings()
            }

            id == R.id.player_button_close -> {
                hidePlayer()
            }
        }
    }

    /**
     * Prints the WebView's current content through the system print service, naming the job after
     * the app, and drops any failure silently.
     */
    private fun doSimplePrint() {
        // Prevent fast clicking
        val currentTime = SystemClock.elapsedRealtime()
        // Ignores clicks closer than defaultInterval to the last accepted one: a click at 5000 ms
        // followed by one at 5600 ms is dropped, since 600 is less than 1000.
        if (currentTime - lastTimeClicked < defaultInterval)
            return
        lastTimeClicked = SystemClock.elapsedRealtime()

        try {
            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter: PrintDocumentAdapter =
                binding.articleWebview.createPrintDocumentAdapter(uuid.toString())
            printManager.print(
                getString(R.string.app_name) + " - Stampa articolo",
                printAdapter, PrintAttributes.Builder().build()
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Toggles the favorite state. An existing favorite is deleted; otherwise a new one is built
     * from jsonArticle and stamped with today's date, formatted as day, full month name and year
     * in the device locale. Each Realm callback receives null on success, and then updates the
     * tint and shows a confirmation, or an error whose message is shown to the user.
     */
    private fun saveRemoveFavorite() {
        val formatter: SimpleDateFormat =
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        val favorite = RealmHelper.getFavorite(favoriteId)
        if (favorite != null) {
            RealmHelper.deleteFavorite(favoriteId) {
                if (it == null) {
                    binding.favoriteButton.clearColorFilter()
                    Dialogs.showGenericErrorDialog(this@ArticleActivity,
                        R.string.favorites_alert_deleted_title,
                        R.string.favorites_alert_deleted_msg)
                } else
                    Dialogs.showGenericErrorDialog(this, getString(R.string.error), it.message)
            }
        } else {
            val newFavorite = Favorite(jsonArticle!!)
            newFavorite.dateDescription = formatter.format(Calendar.getInstance().time)
            RealmHelper.insertFavorite(newFavorite) {
                if (it == null) {
                    binding.favoriteButton.setColorFilter(
                        ContextCompat.getColor(
                            this@ArticleActivity,
                            R.color.s24_color_blue
                        ), PorterDuff.Mode.SRC_IN
                    )

                    Dialogs.showGenericErrorDialog(this@ArticleActivity,
                        R.string.favorites_alert_saved_title,
                        R.string.favorites_alert_saved_msg)
                } else
                    Dialogs.showGenericErrorDialog(this, getString(R.string.error), it.message)
            }
        }
    }

    private fun shareArticle() {
        val urlShare: String =
            resources.getString(R.string.SHARE_URL_PATH, newspaper, issue, edition, page, uuid)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle)

        if(mImageUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, mImageUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
        }

        val text = "$mTitle\n\n$urlShare"
        intent.putExtra(Intent.EXTRA_TEXT, text)

        val parameters = Bundle()
        parameters.putString(
            Intent.EXTRA_TEXT,
            text
        )
        val replacementExtras = Bundle()
        replacementExtras.putBundle("com.facebook.katana", parameters)
        intent.putExtra("android.intent.extra.REPLACEMENT_EXTRAS", replacementExtras)
        startActivity(Intent.createChooser(intent, "Condividi"))
    }

    @JavascriptInterface
    override fun playTTS() {
        Handler(Looper.getMainLooper()).post {
            if (intent.getBooleanExtra("IS_READING_FROM_QR_CODE", false) &&
                    !RealmHelper.isS24Subscriber()) {
                WebtrekkManager.getInstance().trackQrPremiumBlockedAction(
                    "audio")
                showQRCodePremiumDialog()
            }
            else {
                if(!playerVisible) {
                    playerVisible = true
                    showPlayer()
                }
            }
        }
    }

    @JavascriptInterface
    override fun callURL(request: String) {
        S24Log.v("JS:callURL", request)
        try {
            val jsonRequest = JSONObject(request)
            val requestEntity = GenericRequest.getInstance(this)

            requestEntity.doRequest(
                jsonRequest
            ) { response: String?, id: String? ->
                S24Log.v("JS:callURL response", response)
                try {
                    val jsonResults = JSONObject()
                    var value: Any?
                    if (response != null) {
                        value = JSONTokener(response).nextValue()
                        if (value is JSONObject || value is JSONArray) {
                            jsonResults.put("request", jsonRequest)
                            jsonResults.put("response", value)
                            jsonResults.put("error", false)
                        } else {
                            S24Log.e("Json", "Invalid json:$response")
                            jsonResults.put("request", jsonRequest)
                            jsonResults.put("response", "")
                            jsonResults.put("error", true)
                        }
                    } else {
                        S24Log.e("Json", "Invalid json:$response")
                        jsonResults.put("request", jsonRequest)
                        jsonResults.put("response", "")
                        jsonResults.put("error", true)
                    }

                    Handler(Looper.getMainLooper()).post {
                        val javascript =
                            "javascript:window.callFunction('$id', $jsonResults)"
                        binding.articleWebview.loadUrl(javascript)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    override fun openURL(request: String) {
        // Only one open request is let through at a time. The flag is set back to true once the
        // request has been handled.
        if (canOpenArticle) {
            canOpenArticle = false
            S24Log.v("JS:openURL", request)
            var url = ""
            var needS24Login = true
            try {
                val jsonObject = JSONObject(request)
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url")
                }
                if (jsonObject.has("needS24Login")) {
                    needS24Login = jsonObject.getBoolean("needS24Login")
                }
            } catch (ignored: JSONException) {
            }

            if (url.isNotEmpty()) {
                Handler(Looper.getMainLooper()).post {
                    if (User.getInstance().isAppOnline) {
                        val intent = Intent(this@ArticleActivity, BrowserActivity::class.java)
                        intent.putExtra("BROWSER_URL", url)
                        intent.putExtra("BROWSER_NEEDS_LOGIN", needS24Login)
                        startActivity(intent)
                    }
                    else
                        Dialogs.showGenericErrorDialog(this@ArticleActivity,
                            R.string.error, R.string.error_not_connected)
                    canOpenArticle = true
                }
            } else {
                canOpenArticle = true
            }
        }
    }

    @JavascriptInterface
    override fun openFullscreenGallery(json: String) {
        S24Log.v("JS:openFullscreenGallery", json)
        try {
            if (jsonArticle!!.getJSONArray("pictures") != null) {
                val jsonObject = JSONObject(json)
                val position = jsonObject.getInt("index")
                val mArrayPhotos = jsonArticle!!.getJSONArray("pictures")
                val pictureUrls = ArrayList<String?>()
                for (i in 0 until mArrayPhotos.length()) {
                    val jsonGallery = mArrayPhotos.getJSONObject(i)
                    pictureUrls.add(jsonGallery.getString("url"))
                }
                Handler(Looper.getMainLooper()).post {
                    val intent = Intent(
                        this@ArticleActivity,
                        GalleryActivity::class.java
                    )
                    intent.putExtra("INDEX", position)
                    intent.putExtra("ITEMS", pictureUrls)
                    startActivity(intent)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the ticker ad for the device type, tablet or smartphone, into two ad views with the
     * same pixel size. The top container's height comes from a separate dimension, and it becomes
     * visible only when its ad reports onShowAdv. Nothing is loaded when there is no ad
     * configuration or no URL for the device type.
     */
    private fun loadAdv() {
        if (User.getInstance().adsUrls != null) {
            var adUrl: String? = null

            if (User.getInstance().isTablet) {
                if (User.getInstance().adsUrls.tickerTablet != null)
                    adUrl = User.getInstance().adsUrls.tickerTablet
            } else {
                if (User.getInstance().adsUrls.tickerSmartphone != null)
                    adUrl = User.getInstance().adsUrls.tickerSmartphone
            }

            adUrl?.let {
                val width: Int
                val height: Int

                if (User.getInstance().isTablet) {
                    binding.adView.root.layoutParams.height = resources.getDimension(
                        R.dimen.ad_view_article_tablet_h_in_dp
                    ).toInt()
                    width = resources.getDimensionPixelSize(
                        R.dimen.ad_view_article_tablet_w
                    )
                    height = resources.getDimensionPixelSize(
                        R.dimen.ad_view_article_tablet_h
                    )
                }
                else {
                    binding.adView.root.layoutParams.height = resources.getDimension(
                        R.dimen.ad_view_article_mobile_h_in_dp
                    ).toInt()
                    width = resources.getDimensionPixelSize(
                        R.dimen.ad_view_article_mobile_w
                    )
                    height = resources.getDimensionPixelSize(
                        R.dimen.ad_view_article_mobile_h
                    )
                }

                binding.adView.containerAd.setAdvLoadedInterface(object : AdView.AdvLoadedInterface {
                    override fun onShowAdv() {
                        binding.adView.root.visibility = View.VISIBLE
                        S24Log.i("ADV ", "onShowAdv ")
                    }

                    override fun onHideAdv() {
                        S24Log.i("ADV ", "onHideAdv ")
                    }
                })
                binding.adView.containerAd.loadADVWithCustomSizes(adUrl, false, width, height)
                binding.adViewBottom.containerAd.loadADVWithCustomSizes(adUrl, true, width, height)
            }
        }
    }

    /**
     * Back first closes the premium dialog when it is showing, and only otherwise leaves the
     * activity.
     */
    override fun onBackPressed() {
        if(qrCodePremiumDialogVisible)
            hideQRCodePremiumDialog()
        else
            super.onBackPressed()
    }

    /**
     * Created with the activity, before onCreate runs, so initMediaPlayer can attach it; it keeps
     * the screen on for as long as playback is active.
     */
    private val mediaPlayerListener: Player.Listener = object : Player.Listener  {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            onMediaPlayerIsPlayingChanged(isPlaying)
        }
    }

    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Maps stored speed levels 0 to 6 onto rates from 0.5x to 1.5x; for example, level 2 gives
     * 0.9x, and any other level falls back to normal speed.
     */
    private fun getSpeedFromLevel(speedLevel: Int): Float {
        return when(speedLevel) {
            0 -> 0.5f
            1 -> 0.75f
            2 -> 0.9f
            3 -> 1f
            4 -> 1.1f
            5 -> 1.25f
            6 -> 1.5f
            else -> 1f
        }
    }

    companion object {
        /**
         * Intent extra key for the article id that onCreate reads.
         */
        const val ARTICLE_ID_KEY = "ARTICLE_ID_KEY"
        const val LAUNCH_VOICE_CONTROL = 2
        /**
         * Intent extra key for the serialized Timone; onCreate requires it to be present.
         */
        const val TIMONE_KEY = "TIMONE_KEY"
    }
}

/**
 * Same string as the broadcast action that onDestroy sends when the article closes.
 */
const val ARTICLE_CLOSED:String = "ARTICLE_CLOSED"
