/*
 * Runs a paged archive search within one edition and shows the matching inserts in a grid. A
 * search starts from the button or the keyboard's search action, which resets paging, the
 * collected results and the adapter and bumps a generation counter before asking for page 1. Each
 * successful response is appended to one shared list, which is handed to the grid adapter, and a
 * callback given to the adapter asks for the next page while nothing is loading and no empty page
 * has arrived. Responses from an older generation are dropped, so a new query never mixes with an
 * earlier one's results. Tapping a result opens SearchResultsFragment for that insert.
 */
package it.taldelix.android.fragments.edicola.archive.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView.OnItemClickListener
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.FragmentArchiveSearchBinding
import it.taldelix.android.adapters.ArchiveSearchResultsGridAdapter
import it.taldelix.android.model.SearchInsert
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.ArchiveSearch.ArchiveSearchRequest
import it.taldelix.android.services.ArchiveSearch.ArchiveSearchRequest.ArchiveSearchCallback
import it.taldelix.android.utils.Utility
import it.taldelix.android.views.Dialogs

class SearchFragment: Fragment()
{
    companion object {
        val TAG = SearchFragment::class.java.name

        /**
         * Argument keys read in onCreateView; requireArguments throws when the fragment was
         * created without arguments.
         */
        const val PRODUCT_ID = "PRODUCT_ID"
        const val ALL_EDITIONS = "ALL_EDITIONS"
        const val SEARCHED_EDITION_NAME = "SEARCHED_EDITION_NAME"
    }

    private lateinit var binding: FragmentArchiveSearchBinding

    private lateinit var progressBar: ProgressBar
    private lateinit var searchNoResultsContainer: LinearLayout
    private lateinit var searchNoResultsKeys: TextView
    private lateinit var archiveSearchResultsGridview: GridView
    private var searchGridViewAdapter: ArchiveSearchResultsGridAdapter? = null
    private var productId: String? = null
    private var searchedEditionsName: String? = null
    private var editions: ArrayList<String>? = null
    /**
     * Last page requested: it is incremented before each request, so the first request of a search
     * asks for page 1, and decremented on error, so the next request asks for the same page again.
     */
    private var currentPage = 0
    /**
     * Set when a page comes back empty; stops further paging until the next search resets it.
     */
    private var allResultsLoaded = false

    /**
     * Results of every page of the current search in arrival order; loadResults always receives
     * this list, so the grid shows all pages so far.
     */
    private val allInserts: MutableList<SearchInsert> = mutableListOf()

    /**
     * True while a request is in flight; the paging callback checks it so that requests do not
     * overlap.
     */
    private var loading = false

    /**
     * Incremented for each new query; responses of requests issued under an earlier value are ignored.
     */
    private var searchGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArchiveSearchBinding.inflate(inflater, container, false)

        binding.include4.titleText.text = "Ricerca"

        progressBar = binding.progressBar
        productId = requireArguments().getString(PRODUCT_ID)
        // The cast to a non-null list throws if the ALL_EDITIONS argument is absent.
        editions = requireArguments().getStringArrayList(ALL_EDITIONS) as ArrayList<String>
        searchedEditionsName = requireArguments().getString(SEARCHED_EDITION_NAME)

        binding.include4.closeButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        binding.searchButton.setOnClickListener { buttonSearchTapped(requireActivity()) }
        searchNoResultsContainer = binding.searchNoResultsContainer
        searchNoResultsKeys = binding.searchNoResultsKeys
        archiveSearchResultsGridview = binding.archiveSearchResultsGridview.root
        // The keyboard's search key acts like the search button; returning true consumes that
        // action, and any other action falls through.
        binding.archiveSearch.setOnEditorActionListener { view, i, event ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                buttonSearchTapped(requireActivity())
                return@setOnEditorActionListener true
            }
            false
        }
        return binding.root
    }

    private fun buttonSearchTapped(activity: FragmentActivity?) {
        Utility.hideKeyboard(activity)
        // Trimming drops spaces and control characters at both ends, so a query of only blanks
        // counts as empty and shows the error dialog.
        val searchedString = binding.archiveSearch.text.toString().trim { it <= ' ' }
        if (searchedString.isEmpty()) {
            Dialogs.showGenericErrorDialog(activity, R.string.search_title, R.string.search_empty_string)
        } else {
            // A new query starts from a clean state: the generation bump makes pending responses
            // of the old query ignored, and the null adapter makes loadResults build a fresh one.
            currentPage = 0
            allResultsLoaded = false
            allInserts.clear()
            searchGeneration++
            searchGridViewAdapter = null
            archiveSearchResultsGridview.visibility = View.GONE
            startSearching(searchedString)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startSearching(searchText: String) {
        binding.searchMessageHint.visibility = View.GONE
        // The request needs the testata and edition of the stored insert whose description matches
        // the searched edition name; edition is preferred and edizione is the fallback.
        val searchedInsert = RealmHelper.getInsertForDescription(searchedEditionsName)
        var testata: String? = null
        if (searchedInsert != null && searchedInsert.issueObj.testata != null) {
            testata = searchedInsert.issueObj.testata
        }
        var edition: String? = null
        if (searchedInsert != null) {
            edition = if (searchedInsert.edition != null) {
                searchedInsert.edition
            } else if (searchedInsert.edizione != null) {
                searchedInsert.edizione
            } else {
                null
            }
        }
        // If testata, edition or product id is missing, no request is sent and only the no-results
        // panel appears, without the searched text being written into it.
        if (testata != null && edition != null && productId != null) {
            loading = true
            progressBar.visibility = View.VISIBLE
            searchNoResultsContainer.visibility = View.GONE
            // While later pages load, results already shown stay visible; the grid is hidden only
            // before the first page of a search.
            if (allInserts.isEmpty()) {
                archiveSearchResultsGridview.visibility = View.GONE
            }
            // Captured per request and compared in both callbacks against the current value, which
            // buttonSearchTapped may have moved on.
            val generation = searchGeneration
            val searchInstance = ArchiveSearchRequest(object : ArchiveSearchCallback {
                override fun onSuccess(inserts: List<SearchInsert>) {
                    if (generation != searchGeneration) return
                    // An empty page means the end of the results; nothing is added, but
                    // loadResults still runs to clear the loading state.
                    if (inserts.isEmpty()) {
                        allResultsLoaded = true
                    }
                    allInserts.addAll(inserts)
                    loadResults(allInserts, searchText)
                }

                override fun onError() {
                    if (generation != searchGeneration) return
                    // The failed page is requested again by the next request.
                    currentPage--
                    loading = false
                    progressBar.visibility = View.GONE
                    searchNoResultsKeys.text = searchText
                    searchNoResultsContainer.visibility = View.VISIBLE
                }
            })
            // Incremented before the request, so a search's first call asks for page 1, the next
            // for page 2.
            currentPage++
            searchInstance.doSearch(requireContext(), searchText, testata, edition, productId, currentPage)
        } else {
            progressBar.visibility = View.GONE
            searchNoResultsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the progress bar and clears the loading flag, then either shows the grid or, if the
     * list is empty, the no-results panel with the searched text.
     */
    private fun loadResults(inserts: List<SearchInsert>?, searchText: String) {
        progressBar.visibility = View.GONE
        loading = false
        if (inserts != null && inserts.isNotEmpty()) {
            // The adapter and click listener are built on the first non-empty result of each
            // search. Later pages only notify the existing adapter.
            if (searchGridViewAdapter == null) {
                // The callback repeats the same query for the next page, guarded by the loading
                // and end-of-results flags.
                searchGridViewAdapter = ArchiveSearchResultsGridAdapter(requireActivity(), inserts) {
                    if (!loading && !allResultsLoaded) {
                        startSearching(searchText)
                    }
                }
                // Position i selects the i-th insert of the list passed in, which is the
                // accumulated list, so items from later pages are reached too.
                archiveSearchResultsGridview.onItemClickListener = OnItemClickListener { _, _, i, _ ->
                    val bundle = Bundle()
                    bundle.putString(SearchResultsFragment.SEARCH_PRODUCT_ID_KEY, productId)
                    bundle.putSerializable(SearchResultsFragment.SEARCH_INSERT_KEY, inserts[i])
                    val searchResultsFragment = SearchResultsFragment()
                    searchResultsFragment.arguments = bundle
                    S24Activity.addFragment(searchResultsFragment)
                }
                archiveSearchResultsGridview.adapter = searchGridViewAdapter
            } else {
                // Later pages only refresh the existing adapter instead of building a new one.
                searchGridViewAdapter!!.notifyDataSetChanged()
            }
            archiveSearchResultsGridview.visibility = View.VISIBLE
        } else {
            searchNoResultsKeys.text = searchText
            searchNoResultsContainer.visibility = View.VISIBLE
        }
    }
}
