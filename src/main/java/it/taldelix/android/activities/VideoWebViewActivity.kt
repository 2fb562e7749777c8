/*
 * Shows a web page in a WebView and keeps a loading layout on screen until the page finishes
 * loading. onCreate inflates the binding and configures the WebView settings and a Chrome client.
 * It then wires the exit button and loads the URL passed in the launching intent under VIDEO_URL.
 */
package it.taldelix.android.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import it.taldelix.android.activities.databinding.ActivityVideoBinding

class VideoWebViewActivity : AppCompatActivity() {

    private lateinit var binding : ActivityVideoBinding

    object BundleParameters {
        /**
         * This is the intent extra key that onCreate reads the URL from.
         */
        val VIDEO_URL = "video_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.video.settings.javaScriptEnabled = true
        binding.video.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.video.settings.useWideViewPort = true

        binding.video.settings.allowFileAccess = true
        binding.video.settings.domStorageEnabled = true

        binding.video.webChromeClient = object : WebChromeClient() {
            // A 1x1 bitmap is used as the video poster.
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The views swap only at 100, so the loading layout stays visible during partial
                // progress.
                if (newProgress == 100) {
                    binding.loadingLayout.visibility = View.GONE
                    binding.video.visibility = View.VISIBLE
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun getVideoLoadingProgressView(): View? {
                // The same loading layout also serves as the view shown while a video buffers.
                return binding.loadingLayout
            }
        }

        binding.btnExit.setOnClickListener {
            finish()
        }

        val videoUrl = intent.getStringExtra(BundleParameters.VIDEO_URL)
        // The `!!` throws if the extra is absent, so the launching intent must carry VIDEO_URL.
        binding.video.loadUrl(videoUrl!!)

    }
}
