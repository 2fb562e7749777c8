/*
 * Shows the user's saved articles from Realm, newest issue first, and lets each one be opened,
 * shared or deleted. Every onResume rebuilds the list through getFavorites, whose adapter
 * callbacks work out paper, edition and issue for the chosen row. Opening an article sets the two
 * path fields and calls loadTimone. That method fetches the issue's Timone, or falls back to
 * copies stored on disk, and hands off to timoneCompleted, which starts ArticleActivity or shows
 * an error. Deleting a row reloads the list.
 */
package it.taldelix.android.fragments.edicola

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import taldalor.flipper.ArticleActivity
import taldalor.flipper.StarterFragment
import taldalor.flipper.models.Timone
import taldalor.utility.FileUtility
import taldalor.utility.Utility
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.BookmarksFragmentNewBinding
import it.taldelix.android.adapters.SavedArticlesAdapter
import it.taldelix.android.common.S24Log
import it.taldelix.android.interfaces.ISavedArticle
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.Flipper.TimoneRequest
import it.taldelix.android.views.Dialogs
import java.io.File

class BookmarksFragment : Fragment() {

    companion object {
        /**
         * Fully qualified class name, derived from the class so it stays correct if the class is
         * renamed.
         */
        val TAG: String get() = BookmarksFragment::class.qualifiedName!!
    }

    private lateinit var binding: BookmarksFragmentNewBinding
    lateinit var appSrcRoot: String
    /**
     * Result of the most recent loadTimone callback, which timoneCompleted reads right after it is
     * set.
     */
    private var timone: Timone? = null
    /**
     * Issue folder under appSrcRoot, written just before each loadTimone call; it ends with a
     * slash so the file name can be appended directly.
     */
    lateinit var pathFolderTimone: String
    lateinit var pathTimoneJson: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BookmarksFragmentNewBinding.inflate(layoutInflater, container, false)
        // Root folder for issue files; onSavedArticleOpen and the Timone parsers build their paths
        // from it.
        appSrcRoot = Utility.getAppFolderPath(requireContext())

        binding.include4.titleText.text = "Articoli salvati"
        binding.include4.closeButton.setOnClickListener {
            // Closing pops this fragment off the activity's back stack, returning to whatever
            // screen was shown before.
            requireActivity().supportFragmentManager.popBackStack()
        }

        return binding.root
    }

    /**
     * Builds a new adapter on every call, so it can run again after a delete and pick up the new
     * Realm contents.
     */
    fun getFavorites() {
        val lista = RealmHelper.getFavoritesList()
        if (lista != null && lista.isNotEmpty()) {
            // Issues are compared as numbers, so "20" comes before "9"; as strings the order would
            // be reversed. Every issue must therefore be a numeric string.
            val sortedList = RealmHelper.getFavoritesList().sortedByDescending { it.issue.toInt() }
            val adapter = SavedArticlesAdapter(sortedList, object :
                ISavedArticle {
                override fun onSavedArticleOpen(position: Int) {
                    val selected = sortedList[position]
                    lateinit var homePaper: String
                    lateinit var homeIssue: String
                    lateinit var homeEdition: String

                    // Older favorites carry their coordinates only inside the unique id
                    if (selected.newspaper == null) {
                        // For example, a uniqueId of "P_E_20_7" gives paper P, edition E and issue
                        // 20; the fourth part is not read here.
                        val uniqueIdSplit = selected.uniqueId.split("_")
                        if (uniqueIdSplit.size == 4) {
                            homePaper = uniqueIdSplit[0]
                            homeEdition = uniqueIdSplit[1]
                            homeIssue = uniqueIdSplit[2]
                        }
                    } else {
                        homePaper = selected.newspaper
                        homeEdition = selected.edition
                        homeIssue = selected.issue
                    }

                    // These are fragment fields that loadTimone reads when called, so they
                    // must be set before the call. For paper "P", issue "20" and edition "E" the
                    // file is "<root>/P/20/E/timone.json"; the folder order is paper, issue,
                    // edition.
                    pathFolderTimone = "$appSrcRoot/${homePaper}/${homeIssue}/${homeEdition}/"
                    pathTimoneJson = "${pathFolderTimone}timone.json"
                    // The favorite's uuid is passed as an Int so it can later travel as the
                    // article id in the ArticleActivity intent.
                    loadTimone(selected.uuid.toInt(), homePaper, homeEdition, homeIssue)
                }

                override fun onSavedArticleOption(position: Int, optionButton: ImageView) {
                    val selected = sortedList[position]

                    val mInflater = LayoutInflater.from(activity as Context?)
                    val mView: View = mInflater.inflate(R.layout.dropdown_menu_bookmarks, null)
                    // WRAP_CONTENT sizes the popup to the menu layout; it is focusable so that a
                    // touch outside dismisses it.
                    val mPopupWindow = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    mPopupWindow.isFocusable = true
                    mPopupWindow.showAsDropDown(optionButton)

                    val delete: LinearLayout = mView.findViewById(R.id.deleteButton)
                    delete.setOnClickListener {
                        // The dismiss and reload run in the completion block, after Realm has
                        // removed the record, so the rebuilt list no longer contains it.
                        RealmHelper.deleteFavorite(selected.uniqueId) {
                            mPopupWindow.dismiss()
                            // If this was the last favorite, the reload switches to the
                            // empty-state layout.
                            getFavorites()
                        }
                    }

                    val share: LinearLayout = mView.findViewById(R.id.shareButton)
                    share.setOnClickListener {
                        lateinit var homePaper: String
                        lateinit var homeIssue: String
                        lateinit var homeEdition: String

                        // Resolves the coordinates the same way as onSavedArticleOpen, so a shared
                        // link and an opened article point to the same issue.
                        if (selected.newspaper == null) {
                            val uniqueIdSplit = selected.uniqueId.split("_")
                            if (uniqueIdSplit.size == 4) {
                                homePaper = uniqueIdSplit[0]
                                homeEdition = uniqueIdSplit[1]
                                homeIssue = uniqueIdSplit[2]
                            }
                        } else {
                            homePaper = selected.newspaper
                            homeEdition = selected.edition
                            homeIssue = selected.issue
                        }
                        shareArticle(selected.uuid.toInt(), homePaper, homeEdition, homeIssue, selected.titolo)
                        mPopupWindow.dismiss()
                    }
                }
            })
            binding.savedArticlesList.adapter = adapter
            binding.savedArticlesList.layoutManager = LinearLayoutManager(requireContext())
            binding.savedArticlesList.visibility = View.VISIBLE
            binding.layoutNoSavedArticles.visibility = View.GONE

        } else {
            // With a null or empty list, only the empty-state layout is visible.
            binding.layoutNoSavedArticles.visibility = View.VISIBLE
            binding.savedArticlesList.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made while another screen was on top show up here.
        getFavorites()
    }

    fun shareArticle(uuid: Int, newspaper: String, edition: String, issue: String, title: String?) {
        // The format arguments go in this order: newspaper, issue, edition, an empty string, then
        // uuid. They must match the placeholders in the SHARE_URL_PATH resource.
        val urlStr = resources.getString(R.string.SHARE_URL_PATH, newspaper, issue, edition, "", uuid)
        // Removes leading and trailing spaces and control characters; a null title gives an empty
        // subject.
        val subjectStr = title?.trim { it <= ' ' } ?: ""

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr)
        shareIntent.putExtra(Intent.EXTRA_TEXT, urlStr)

        val extras = Bundle()
        extras.putString(Intent.EXTRA_TEXT, urlStr)
        val replacementExtras = Bundle()
        // EXTRA_REPLACEMENT_EXTRAS maps a package name to the extras that app receives instead of
        // the defaults; here that app gets only the URL as its text.
        replacementExtras.putBundle("com.facebook.katana", extras) // Facebook
        shareIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacementExtras)

        startActivity(Intent.createChooser(shareIntent, "Condividi"))
    }

    fun loadTimone(uuid: Int, newspaper: String, edition: String, issue: String) {
        // The fields are copied into locals because the callback runs later. If another open
        // overwrites the fields first, this request still writes to and reads from its own issue
        // paths.
        val folderPath = pathFolderTimone
        val jsonPath = pathTimoneJson
        TimoneRequest().getTimoneResponse(requireContext(), newspaper, edition, issue, object : TimoneRequest.TimoneCallback {
            override fun onSuccess(timoneString: String) {
                val folder = File(folderPath)
                // mkdirs creates the whole paper/issue/edition chain before the JSON file is
                // written into it.
                if (!folder.exists()) folder.mkdirs()
                FileUtility.writeStringAsFile(timoneString, jsonPath)
                S24Log.i(StarterFragment.TAG, "TIMONE RESULT: $timoneString")

                // The fresh response is saved to jsonPath first, so a later failed request for the
                // same issue can reuse it.
                timone = Timone.parse(timoneString, appSrcRoot)
                timoneCompleted(uuid)
            }

            override fun onError() {
                val file = File(jsonPath)
                // On failure, cached JSON from an earlier success is used first; without it, the
                // issue is parsed from XML in the folder.
                timone = if (file.exists()) {
                    val str = Utility.getStringFromFile(jsonPath)
                    Timone.parse(str, appSrcRoot)
                } else {
                    Timone.parseXml(folderPath, appSrcRoot)
                }

                timoneCompleted(uuid)
            }
        })
    }

    private fun timoneCompleted(uuid: Int) {
        // The callback can arrive after the user has left this screen; returning here avoids using
        // the activity or resources of a fragment that is no longer attached.
        if (!isAdded) return
        if (timone != null) {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra("ARTICLE_ID_KEY", uuid)
            // putExtra only accepts an object like this if Timone is Serializable or Parcelable,
            // and ArticleActivity reads it back under this key.
            intent.putExtra("TIMONE_KEY", timone)
            (context as Activity).startActivityForResult(intent, 2)
        } else {
            // A null timone means that neither the network nor the stored files gave a usable
            // issue; closing the dialog leaves this screen.
            Dialogs.showGenericErrorDialog(requireActivity(), resources.getString(R.string.app_name),
                resources.getString(R.string.error_loading_issue)) {
                requireFragmentManager().popBackStack()
            }
        }
    }

}
