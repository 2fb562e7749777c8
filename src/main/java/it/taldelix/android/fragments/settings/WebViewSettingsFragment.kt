/*
 * Shows a web page inside settings under a grey app bar with a back button and a title. The URL
 * and the title come from the arguments under WEB_URL and APP_BAR_TITLE. onCreateView reads them,
 * and onViewCreated styles the bar and loads the page.
 */
package it.taldelix.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.FragmentGuideBinding

class WebViewSettingsFragment : Fragment() {

    companion object {
        val TAG: String = WebViewSettingsFragment::class.qualifiedName!!
        const val WEB_URL = "WEB_URL"
        const val APP_BAR_TITLE = "APP_BAR_TITLE"
    }

    private lateinit var binding: FragmentGuideBinding
    private lateinit var webUrl: String
    private lateinit var title: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGuideBinding.inflate(inflater, container, false)
        // requireArguments throws when no bundle is set, and !! throws when a key is absent, so
        // callers must supply both values.
        webUrl = requireArguments().getString(WEB_URL)!!
        title = requireArguments().getString(APP_BAR_TITLE)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include5.appBarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_bar_setting_grey_color))
        binding.include5.closeButton.visibility = View.GONE
        binding.include5.backButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.backButton.visibility = View.VISIBLE
        binding.include5.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.titleText.text = title

        binding.include5.backButton.setOnClickListener {
            // Back pops this fragment's back-stack entry instead of finishing the activity.
            requireFragmentManager().popBackStack()
        }

        binding.webView.settings.javaScriptEnabled = true
        // Passing true also clears the disk cache, so the page is fetched again each time the view
        // is created.
        binding.webView.clearCache(true)
        binding.webView.loadUrl(webUrl)
    }

}
