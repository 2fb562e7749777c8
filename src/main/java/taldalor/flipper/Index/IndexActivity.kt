/*
 * Hosts the index screen, swapping fragments in one container under a shared header whose back
 * button follows the back stack depth. A fresh launch shows the sections fragment. openIndexDetail
 * pushes a detail fragment carrying a section id and title, and openArticle starts the article
 * screen, forwarding two extras from this activity's own intent. Back handling lets the top
 * fragment veto the press, pops one entry while more than one exists, and otherwise closes the
 * activity.
 */
package taldalor.flipper.Index

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import taldalor.flipper.ArticleActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.SfoglioIndexActivityBinding

class IndexActivity : FragmentActivity() {
    private lateinit var binding: SfoglioIndexActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SfoglioIndexActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.include5.titleText.text = "Indice"
        binding.include5.backButton.setOnClickListener { onBackPressed() }
        binding.include5.closeButton.setOnClickListener { finish() }

        // After a restore the fragment manager brings back its own fragments, so only a fresh
        // start opens the sections list. The back button's visibility is not saved, so it is shown
        // again when the stack holds more than the root entry.
        if (savedInstanceState == null) {
            openFragment(IndexSectionsFragment(), "INDEX_SECTIONS")
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            binding.include5.backButton.visibility = View.VISIBLE
        }
    }

    /**
     * section[0] is read as the id and section[1] as the title, so the array needs at least two
     * entries; the keys match IndexDetailFragment's companion constants.
     */
    fun openIndexDetail(section: Array<String>) {
        val indexDetailFragment = IndexDetailFragment()
        val bundle = Bundle()
        bundle.putString("INDEX_SECTION_ID", section[0])
        bundle.putString("INDEX_SECTION_TITLE", section[1])
        indexDetailFragment.arguments = bundle
        openFragment(indexDetailFragment, "INDEX_DETAIL")
        binding.include5.backButton.visibility = View.VISIBLE
    }

    fun openArticle(articleId: Int) {
        val intent = Intent(this, ArticleActivity::class.java)
        intent.putExtra("ARTICLE_ID_KEY", articleId)
        // Both values are passed on unchanged; the QR flag defaults to false when this activity
        // was started without it.
        intent.putExtra("TIMONE_KEY", getIntent().getSerializableExtra("TIMONE_KEY"))
        intent.putExtra("IS_READING_FROM_QR_CODE", getIntent().getBooleanExtra("IS_READING_FROM_QR_CODE", false))
        startActivityForResult(intent, 2)
    }

    /**
     * Both callers pass a tag, so every fragment, the root sections list included, gets a back
     * stack entry.
     */
    private fun openFragment(toOpen: Fragment, backstackTag: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (backstackTag != null) {
            transaction.addToBackStack(backstackTag)
        }

        // Replace removes the current fragment from the container; the back stack entry lets
        // popBackStack bring it back.
        transaction.replace(R.id.container_fragment, toOpen)
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val allFragments: MutableList<Fragment> = supportFragmentManager.fragments
        // The last fragment in the manager's list is taken as the one on screen.
        val toClose: Fragment = allFragments.get(allFragments.size - 1)

        // Fragments that don't implement the listener always allow back; a listener returning
        // false swallows the press and nothing happens.
        if (!(toClose is OnBackPressedListener) || toClose.canGoBack()) {
            val backstackSize = supportFragmentManager.backStackEntryCount
            // The root entry counts too, so a size of 1 means only the sections list is left and
            // the activity finishes rather than emptying the container. With a size of 2, popping
            // leaves just the root, so the back button is hidden.
            if(backstackSize > 1) {
                supportFragmentManager.popBackStack()
                if(backstackSize == 2)
                    binding.include5.backButton.visibility = View.GONE
            } else {
                finish()
            }
        }
    }

    /**
     * Lets the fragment on screen refuse a back press, checked by onBackPressed before it pops or
     * finishes.
     */
    interface OnBackPressedListener {
        fun canGoBack(): Boolean
    }
}
