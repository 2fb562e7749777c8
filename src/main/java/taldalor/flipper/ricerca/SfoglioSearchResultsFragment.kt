/*
 * Runs the search inside SfoglioSearchActivity. A non-empty query from the keyboard's search
 * action or from the search button calls doSearch. doSearch splits the text on spaces, joins the
 * words with OR and queries the SQLite database at SfogliatoreFragment.pathSQLite. Hits fill a new
 * SfoglioSearchListAdapter, plus a touch listener that passes the tapped row's article id to
 * openArticle. With no hits, the query is shown in a no-results panel. The host must be
 * SfoglioSearchActivity, because doSearch casts its activity to that type.
 */
package taldalor.flipper.ricerca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import taldalor.flipper.Index.RecyclerTouchListener
import taldalor.flipper.SfogliatoreFragment
import taldalor.utility.SQLiteTimoneHelper
import it.taldelix.android.activities.databinding.SfoglioSearchResultsFragmentBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.utils.Utility

class SfoglioSearchResultsFragment : Fragment() {
    private lateinit var binding: SfoglioSearchResultsFragmentBinding
    private var searchAdapter : SfoglioSearchListAdapter? = null
    /**
     * The listener is kept so each new search can remove the previous one before adding its own;
     * otherwise a tap would fire once for every past search.
     */
    private var touchListener : RecyclerTouchListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SfoglioSearchResultsFragmentBinding.inflate(layoutInflater, container, false)
        binding.searchText.setOnEditorActionListener { v, actionId, event ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                // Empty input starts no search, but the action is still reported as handled.
                if (binding.searchText!!.text.toString().length > 0) {
                    doSearch()
                }
                true
            } else false
        }

        binding.searchButton.setOnClickListener { if (binding.searchText!!.text.toString().length > 0)
        {
            doSearch()
        }}

        binding!!.searchResultsList!!.setLayoutManager(LinearLayoutManager(getContext()))

        return binding.root
    }

    private fun doSearch() {
        Utility.hideKeyboard(activity)

        // All three result states are hidden first; the branch below then reveals either the list
        // or the no-results container.
        binding.searchMessageHint.visibility = View.GONE
        binding.searchNoResultsContainer.visibility = View.GONE
        binding.searchResultsList.visibility = View.GONE

        // The trim removes leading and trailing characters up to the space code, which includes
        // tabs and newlines.
        val searchText: String = binding.searchText!!.text.toString().trim { it <= ' ' }
        searchText.replace("'", "''")
        // Splits on runs of spaces, so "tassi  mutui" yields two terms.
        val searchTermArray = searchText.split(" +".toRegex()).toTypedArray()
        var searchTerms = ""
        if (searchTermArray.size > 0) {
            // Words are combined into a single OR query
            searchTerms = searchTermArray[0]
            if (searchTermArray.size > 1) {
                // For "tassi mutui casa", this builds "tassi OR mutui OR casa".
                for (i in 1..searchTermArray.size-1) {
                    searchTerms += " OR " + searchTermArray[i]
                }
            }
            S24Log.i("S24", "Search text: " + searchTerms)
            val searchActivity = getActivity() as SfoglioSearchActivity
            val list = SQLiteTimoneHelper.searchArticles(SfogliatoreFragment.pathSQLite, searchTerms)
            binding!!.backgroundLayout!!.visibility = View.VISIBLE

            if (list.size > 0) {
                WebtrekkManager.getInstance().trackSearchResultsPage()

                binding.searchResultsList.visibility = View.VISIBLE
                binding!!.resultLayout!!.visibility = View.VISIBLE
                // The label uses singular or plural wording, so three hits read "3 RISULTATI".
                if (list.size == 1) {
                    binding!!.searchResultsNumber!!.text = "1 RISULTATO"
                } else {
                    binding!!.searchResultsNumber!!.text = list.size.toString() + " RISULTATI"
                }
                searchAdapter = SfoglioSearchListAdapter(list)
                binding!!.searchResultsList!!.adapter = searchAdapter
                touchListener?.let { binding.searchResultsList.removeOnItemTouchListener(it) }
                touchListener = RecyclerTouchListener(activity, binding.searchResultsList
                    ) { view, position ->
                        if (list[position].size > 2) {
                            val articleId = list[position][2].toInt()
                            searchActivity.openArticle(articleId)
                        }
                    }
                binding!!.searchResultsList!!.addOnItemTouchListener(touchListener!!)
            } else {
                // The trimmed query is shown here, not the OR-joined terms.
                binding!!.searchNoResultsKeys!!.text = searchText
                binding!!.searchNoResultsContainer!!.visibility = View.VISIBLE
                binding!!.resultLayout!!.visibility = View.GONE
            }
        }
    }
}
