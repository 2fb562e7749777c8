/*
 * Hosts the search screen. onCreate inflates the layout, sets the title bar with a close button
 * and no back button, and adds SfoglioSearchResultsFragment to container_fragment only on first
 * creation, because after a recreation the fragment manager restores it. The results fragment
 * calls openArticle, which starts ArticleActivity with the chosen article id and forwards
 * TIMONE_KEY and the QR-code flag from this activity's own launch intent.
 */
package taldalor.flipper.ricerca

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import taldalor.flipper.ArticleActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.SfoglioSearchActivityBinding
import it.taldelix.android.common.WebtrekkManager

class SfoglioSearchActivity : FragmentActivity() {

    private lateinit var binding: SfoglioSearchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SfoglioSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.include5.titleText.text = "Ricerca"
        binding.include5.closeButton.setOnClickListener { finish() }
        binding.include5.backButton.visibility = View.GONE

        if (savedInstanceState == null) {
            openFragment(SfoglioSearchResultsFragment())
        }
    }

    fun openArticle(articleId: Int) {
        val intent = Intent(this, ArticleActivity::class.java)

        // Both extras are copied from the intent that opened this screen, so the article opens in
        // the same context the search was started from.
        intent.putExtra("TIMONE_KEY", getIntent().getSerializableExtra("TIMONE_KEY"))
        intent.putExtra("ARTICLE_ID_KEY", articleId)
        intent.putExtra("IS_READING_FROM_QR_CODE", getIntent().getBooleanExtra("IS_READING_FROM_QR_CODE", false))

        startActivityForResult(intent, 2)
    }

    private fun openFragment(frag: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container_fragment, frag)
        transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from an article records the search page again.
        WebtrekkManager.getInstance().trackSearchPage()
    }
}
