/*
 * Shows the issues stored on the device in a grid, where the user can open one or delete one or
 * several after confirming. onCreateView inflates the binding and takes the back button and
 * progress bar from the host activity's root view. onViewCreated wires the edit-mode buttons, sets
 * the grid layout, then calls showOfflineIssues and loadAdv. showOfflineIssues reloads the list
 * from RealmHelper and builds a new adapter each time, so a bulk delete ends by calling it, which
 * rebuilds the grid and turns edit mode off. deleteLocalInsert removes an insert's record, its
 * files and its last-viewed-page entry.
 */
package it.taldelix.android.fragments.edicola.archive

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.DownloadedCopiesFragmentNewBinding
import it.taldelix.android.adapters.ArchiveGridViewAdapter
import it.taldelix.android.adapters.GridAutofitLayoutManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.interfaces.IArchiveItem
import it.taldelix.android.model.Insert
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.utils.Utils
import it.taldelix.android.views.AdView
import it.taldelix.android.views.Dialogs

class NewDownloadedCopiesFragment: Fragment() {

    private lateinit var binding: DownloadedCopiesFragmentNewBinding
    private lateinit var action_header_layout: View
    private lateinit var no_copies_layout: View
    private lateinit var gridViewEditions: RecyclerView
    private lateinit var archiveGridViewAdapter: ArchiveGridViewAdapter
    /**
     * Replaced on every reload; the adapter and its item callbacks index into this same list, so
     * it must stay the one the current adapter was built with.
     */
    private var localIssues: ArrayList<Insert> = ArrayList()

    private lateinit var cardViewGestisci: CardView
    private lateinit var linearLayoutActions: View

    private lateinit var adView: AdView
    private lateinit var progressBar: ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DownloadedCopiesFragmentNewBinding.inflate(layoutInflater, container, false)
        adView = binding.adView.containerAd

        // container is force-unwrapped, so this fragment must be added into a parent view; the
        // back button and the progress bar belong to the activity layout, not to this fragment's.
        container!!.rootView.findViewById<View>(R.id.backButtonNew).visibility = View.VISIBLE
        container.rootView.findViewById<View>(R.id.backButtonNew).setOnClickListener {
            S24Activity.openNewsstand()
        }

        progressBar = container.rootView.findViewById(R.id.progressBar_new)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gridViewEditions = view.findViewById(R.id.archiveGridview)

        no_copies_layout = view.findViewById(R.id.no_copies_layout)
        action_header_layout = view.findViewById(R.id.action_header_layout)

        cardViewGestisci = view.findViewById(R.id.cardViewGestisci)
        // The lambda reads the fields when it runs, so linearLayoutActions (assigned below) and
        // archiveGridViewAdapter (assigned in showOfflineIssues) are set by the time a click
        // arrives.
        cardViewGestisci.setOnClickListener {
            linearLayoutActions.visibility = View.VISIBLE
            cardViewGestisci.visibility = View.GONE
            archiveGridViewAdapter.editMode = true
        }

        linearLayoutActions = view.findViewById(R.id.linearLayoutActions)

        binding.cardViewAnnulla.setOnClickListener {
            linearLayoutActions.visibility = View.GONE
            cardViewGestisci.visibility = View.VISIBLE
            archiveGridViewAdapter.editMode = false
        }

        binding.cardViewSeleziona.setOnClickListener {
            archiveGridViewAdapter.selectAll()
        }

        binding.cardViewElimina.setOnClickListener {
            // An empty selection only shows an error dialog and stops here, so no confirmation is
            // asked.
            val selectedIssues = archiveGridViewAdapter.getSelectedInserts()!!
            if (selectedIssues.isEmpty()) {
                Dialogs.showGenericErrorDialog(
                    activity,
                    R.string.archive_alert_remove_issue_title,
                    R.string.archive_alert_remove_issue_no_selection
                )
                return@setOnClickListener
            }

            val title: Int
            val text: Int
            // One selected insert picks the singular strings; two or more pick the plural ones.
            if (selectedIssues.size == 1) {
                title = R.string.archive_alert_remove_issue_title
                text = R.string.archive_alert_remove_issue_selection
            } else {
                title = R.string.archive_alert_remove_issues_title
                text = R.string.archive_alert_remove_issues_selection
            }
            // Nothing is deleted unless the user confirms; with 3 selected, this runs 3 deletions
            // and 3 tracking events, then reloads the screen once.
            Dialogs.showConfirmDialog(activity, title, text) {
                for (insert in selectedIssues) {
                    deleteLocalInsert(insert)
                    WebtrekkManager.getInstance().trackSezione(".archivio", "cancella copia");
                }
                showOfflineIssues()
            }
        }

        // The dimension is converted to pixels and truncated to an int before being passed as the
        // item width.
        val itemWidth = resources.getDimension(R.dimen.archive_grid_item_width).toInt()
        gridViewEditions.layoutManager = GridAutofitLayoutManager(requireContext(), itemWidth)

        showOfflineIssues()
        loadAdv()
    }

    private fun loadAdv() {
        // Nothing is loaded when there are no ad URLs, or when the ticker URL for the device type
        // is null; tablets get the tablet ticker and all other devices the smartphone one.
        if (User.getInstance().getAdsUrls() != null) {
            val isTablet = User.getInstance().isTablet
            val adUrl = if (isTablet) {
                User.getInstance().getAdsUrls().getTickerTablet()
            } else {
                User.getInstance().getAdsUrls().getTickerSmartphone()
            }
            adUrl?.let { adView.loadADV(it, true) }
        }
    }
    
    private fun showOfflineIssues() {
        // The grid stays hidden unless the reload below finds at least one insert.
        gridViewEditions.visibility = View.GONE

        val allInserts = RealmHelper.getAllDownloadedInserts()
        // A null result is treated like an empty one; the copy means the removals in onDeleteItem
        // change only this list.
        localIssues = if (allInserts != null) ArrayList(allInserts) else ArrayList()

        if (localIssues.size != 0) {
            no_copies_layout.visibility = View.GONE
            action_header_layout.visibility = View.VISIBLE
            gridViewEditions.visibility = View.VISIBLE
            // A fresh adapter on each reload; onItemSelected opens the insert at the tapped
            // position of localIssues.
            archiveGridViewAdapter = ArchiveGridViewAdapter(requireContext(), localIssues, true, object : IArchiveItem {
                override fun onItemSelected(position: Int) {
                    S24Activity.openSfogliatore(localIssues[position])
                }

                override fun onDeleteItem(insert: Insert) {
                    Dialogs.showConfirmDialog(
                        activity,
                        R.string.archive_alert_remove_issue_title,
                        R.string.archive_alert_remove_issue_selection
                    ) {
                        // A single delete updates the list in place, so edit mode stays on; once
                        // the list is empty the screen is reloaded to show the no-copies layout.
                        deleteLocalInsert(insert)
                        localIssues.remove(insert)
                        archiveGridViewAdapter.notifyDataSetChanged()
                        if (localIssues.isEmpty()) showOfflineIssues()
                    }
                }
            })
            gridViewEditions.adapter = archiveGridViewAdapter
            gridViewEditions.visibility = View.VISIBLE

            // Each reload that finds data starts outside edit mode, with the actions row hidden
            // and the manage button shown.
            linearLayoutActions.visibility = View.GONE
            cardViewGestisci.visibility = View.VISIBLE
            archiveGridViewAdapter.editMode = false

        } else {
            no_copies_layout.visibility = View.VISIBLE
            action_header_layout.visibility = View.GONE
            gridViewEditions.visibility = View.GONE
        }
    }

    /**
     * Inserts not marked as downloaded are skipped without any message.
     */
    private fun deleteLocalInsert(insert: Insert) {
        if (insert.isDownloaded) {
            insert.delete()
            // The newspaper, edition and issue read here identify both the files passed to
            // Utils.deleteIssue and the last-page entry removed below.
            val prodotto = insert.getIssueObj().getTestata()
            val edizione = insert.getEdition()
            val issue = insert.getIssueObj().getIssue()
            Utils.deleteIssue(requireContext(), prodotto, issue, edizione)
            // A failure reported by this callback is only logged under NewArchiveFragment's tag;
            // the deletion steps above are not undone.
            RealmHelper.deleteInsertLastPageViewed(prodotto, edizione) { error ->
                error?.message?.let { message ->
                    Log.e(NewArchiveFragment.TAG, message)
                }
            }
        }
    }

    companion object {
        val TAG: String = NewDownloadedCopiesFragment::class.qualifiedName!!
    }
}
