/*
 * Shows the articles a search matched inside one insert and opens the reader at an article's page
 * when one is tapped. The SearchInsert and the product id arrive as arguments from SearchFragment,
 * and the list is built in onViewCreated. On a tap it builds a Product that holds a single Insert,
 * copying edition, page and issue data from the search result, and passes it to
 * S24Activity.openInsert.
 */
package it.taldelix.android.fragments.edicola.archive.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import taldalor.flipper.Index.RecyclerTouchListener

import io.realm.RealmList

import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.FragmentSearchResultBinding
import it.taldelix.android.adapters.ArchiveArticlesSearchedListAdapter
import it.taldelix.android.model.Insert
import it.taldelix.android.model.Issue
import it.taldelix.android.model.Product
import it.taldelix.android.model.SearchArticle
import it.taldelix.android.model.SearchInsert

class SearchResultsFragment: Fragment()
{
    companion object {
        val TAG = SearchResultsFragment::class.java.name
        const val SEARCH_INSERT_KEY = "SEARCH_INSERT_KEY"
        const val SEARCH_PRODUCT_ID_KEY = "SEARCH_PRODUCT_ID_KEY"
    }

    private lateinit var binding: FragmentSearchResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchResultBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.include4.titleText.text = "Ricerca"

        binding.include4.closeButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Back and close do the same thing: both pop the back stack.
        binding.include4.backButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.include4.backButton.visibility = View.VISIBLE

        // The cast throws if the argument is missing or is not a SearchInsert.
        val insert = requireArguments().getSerializable(SEARCH_INSERT_KEY) as SearchInsert
        val productId = requireArguments().getString(SEARCH_PRODUCT_ID_KEY)

        // The issue description follows a bullet separator with two spaces on each side.
        binding.articlesListIssueDate.text = "  \u2022  " + insert.issue_descr
        binding.articlesListIssueEdition.text = insert.description

        binding.archiveSearchResultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.archiveSearchResultsList.itemAnimator = DefaultItemAnimator()
        // The articles are copied into a plain list, which feeds the adapter and is indexed by the
        // tapped position.
        val articles: List<SearchArticle> = ArrayList(insert.articles)
        // With no articles, no adapter or touch listener is set, so the list stays empty and
        // cannot be tapped.
        if (articles.isNotEmpty()) {
            binding.archiveSearchResultsList.adapter = ArchiveArticlesSearchedListAdapter(articles)
            binding.archiveSearchResultsList.addOnItemTouchListener(
                    RecyclerTouchListener(requireContext(),
                            binding.archiveSearchResultsList,
                            RecyclerTouchListener.ClickListener { _, i ->
                                val product = Product()
                                // The product id comes from the arguments; testata and edition id
                                // come from the search result.
                                product.productId = productId
                                product.testata = insert.testata
                                product.editionId = insert.issue

                                // The new Insert carries the search result's edizione and the
                                // tapped article's page, so the reader opens at that page.
                                val searchInsert = Insert()
                                searchInsert.edition = insert.edizione
                                searchInsert.page = articles[i].page


                                // The Issue gets the same testata, description and issue value as
                                // the search result.
                                val issue = Issue().apply {
                                    testata = insert.testata
                                    editionDescription = insert.issue_descr
                                    this.issue = insert.issue
                                }

                                searchInsert.issueObj = issue
                                val searchInserts = RealmList<Insert>()
                                searchInserts.add(searchInsert)

                                product.inserts = searchInserts

                                // Index 0 selects the only insert in the product's list.
                                S24Activity.openInsert(requireContext(), product, 0)
                            })
            )
        }

    }
}
