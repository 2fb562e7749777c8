/*
 * Shows one product's archived issues in a grid under a two-tab bar, after loading the archive
 * from the server and reading inserts from the local Realm store. onCreateView reads the product
 * id, testata, description, optional issue key and tab index from the arguments, then recovers old
 * issues before calling getProductArchive, whose success callback runs loadEditions. loadEditions
 * fills testate from Realm, orders it by MAIN_EDITIONS_ORDERED and passes it to updateEditions,
 * which rebuilds archiveIssues and the grid adapter. A credential-change broadcast and onSelected,
 * reached through the static testataSelected, both rerun that same path, onSelected with a new
 * productDescription. Grid taps build a Product and open the product dialog, and confirmed deletes
 * remove local data and then redraw.
 */
package it.taldelix.android.fragments.edicola.archive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.realm.RealmList
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.ArchiveFragmentNewBinding
import it.taldelix.android.adapters.ArchiveGridViewAdapter
import it.taldelix.android.adapters.GridAutofitLayoutManager
import it.taldelix.android.common.S24Log
import it.taldelix.android.fragments.edicola.NewMainRootFragment
import it.taldelix.android.fragments.edicola.archive.search.SearchFragment
import it.taldelix.android.interfaces.IArchiveItem
import it.taldelix.android.interfaces.OnTestataSelected
import it.taldelix.android.model.Insert
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.ProductArchive.ProductArchiveRequest
import it.taldelix.android.utils.GenericUtils
import it.taldelix.android.utils.Utils
import it.taldelix.android.viewModels.SharedViewModel
import it.taldelix.android.views.AdView
import it.taldelix.android.views.Dialogs

/**
 * Implements OnTestataSelected and stores itself in the companion testataSelected, so code holding
 * that reference can switch the shown edition through onSelected.
 */
class NewArchiveFragment : Fragment(), OnTestataSelected {
    private lateinit var root: View
    private lateinit var testataTextview : TextView
    private lateinit var gridViewEditions : RecyclerView
    private lateinit var archiveGridViewAdapter: ArchiveGridViewAdapter
    /**
     * One list instance for the fragment's lifetime: updateEditions clears and refills it, and the
     * adapter and onItemSelected index into it by position.
     */
    private val archiveIssues: ArrayList<Insert> = ArrayList()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var layoutArchive: ConstraintLayout
    private lateinit var binding: ArchiveFragmentNewBinding
    /**
     * Read from the arguments; getInt yields 0 when the key is absent, so the first tab is
     * selected by default.
     */
    private var indexSelectedTab: Int = 0
    private lateinit var tabLayout: TabLayout
    private lateinit var adView : AdView

    /**
     * Distinct insert descriptions for the current product, rebuilt by loadEditions and passed to
     * the search and editions-menu fragments.
     */
    private lateinit var testate : ArrayList<String>
    
    private lateinit var progressBar: ConstraintLayout
    
    /**
     * productId and productTestata are required arguments and stay fixed; productDescription is
     * replaced by onSelected.
     */
    private lateinit var productId: String
    private lateinit var productDescription: String
    private lateinit var productTestata: String
    /**
     * Optional issue key; when set, updateEditions opens the matching archive item once and then
     * clears it.
     */
    private var dataIssue: String? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because onCreateView returns binding.root for the
        // fragment manager to attach.
        binding = ArchiveFragmentNewBinding.inflate(layoutInflater, container, false)
        adView = binding.adView.containerAd
        //reset sharedViewModel
        sharedViewModel.reset()

        // Rimuovo il listener per il cambiamento del tab
        // collegato al fragment parente
        val tabLayoutParent = container!!.rootView.findViewById<TabLayout>(R.id.tabLayout)

        // Detaches the parent fragment's tab listener, found by the tag equal to its qualified
        // class name, while fillTabLayout rebuilds the tabs, and attaches the same listener again
        // afterwards; the as cast throws if no fragment carries that tag.
        tabLayoutParent.removeOnTabSelectedListener(
            requireActivity().supportFragmentManager.findFragmentByTag(NewMainRootFragment::class.qualifiedName) as TabLayout.OnTabSelectedListener
        )

        // Gestisco l'evento del tasto back
        // nascondendo il fragment corrente e mostrando il fragment parente
        val backButton = container.rootView.findViewById<android.view.View>(R.id.backButtonNew)
        // Back goes to the newsstand through S24Activity instead of popping this fragment.
        backButton.setOnClickListener {
            S24Activity.openNewsstand()
        }
        // Keeps the activity's root view, because the back button and tab bar used in onResume
        // live outside this fragment's own layout.
        root = container.rootView

        // Setup della TabBar
        val tabMapper = mapOf(
            "tab_archive" to getString(R.string.tab_archive),
            "tab_downloaded" to getString(R.string.tab_downloaded),
        )

        S24Activity.fillTabLayout(container.rootView, tabMapper)

        // The returned TabLayout is kept so the tab from the arguments can be selected and its
        // font set.
        tabLayout = S24Activity.fillTabLayout(container.rootView, tabMapper)
        
        GenericUtils.setSansFontRegular(requireContext(), tabLayout)

        // Aggiungo il listener per il cambiamento del tab
        // collegato al fragment parente
        container.rootView.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
            requireActivity().supportFragmentManager.findFragmentByTag(NewMainRootFragment::class.qualifiedName) as TabLayout.OnTabSelectedListener
        )

        /** riferimento alla progress bar */
        progressBar = container.rootView.findViewById(R.id.progressBar_new)
        
        layoutArchive = binding.layoutArchive
        testataTextview = binding.textViewTestata
        // Published in the companion; onDestroy clears it only while it still points to this
        // instance.
        testataSelected = this
        
        testate = ArrayList()
        
        // PRODUCT_ID_KEY and PRODUCT_TESTATA_KEY must be present or the !! throws; a missing
        // description becomes an empty string and a missing DATAISSUE stays null.
        requireArguments().run {
            productId = getString(PRODUCT_ID_KEY)!!
            productTestata = getString(PRODUCT_TESTATA_KEY)!!
            productDescription = getString(PRODUCT_DESCRIPTION) ?: ""
            dataIssue = getString(DATAISSUE)
            indexSelectedTab = getInt(INDEX_SELECTED_TAB)
        }

        // getTabAt returns null for an index outside the tabs, so the !! throws if
        // INDEX_SELECTED_TAB is not 0 or 1 with the two tabs filled above.
        tabLayout.getTabAt(indexSelectedTab)!!.select()

        //recupero le vecchie edicioni dallo storage se ce ne sono ancora di salvate
        RealmHelper.recoverOldIssues(requireContext()) {
            // The archive request starts only from the callback of recoverOldIssues, so the
            // recovery step always comes first.
            getProductArchive()
        }

        return binding.root
    }

    /**
     * On a credential change it shows the progress bar and reloads the archive; getProductArchive
     * hides it again when the request succeeds.
     */
    private val receiverUserAuthenticationChanged : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            progressBar.visibility = View.VISIBLE
            getProductArchive()
        }
    }

    /**
     * The receiver registered here is unregistered in onDestroy, so it stays active while this
     * fragment sits behind other screens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //inizializziamo i vari componenti del frontend
        //----------------------------Registro la callback in caso di cambiamento utente----------------------------

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverUserAuthenticationChanged, S24Activity.INTENT_FILTER_UPDATE_CREDENTIALS_INFO
        )
        //----------------------------------------------------------------------------------------------------------

        gridViewEditions = view.findViewById(R.id.archiveGridview)

        //larghezza degli elementi della griglia
        val itemWidth =  resources.getDimension(R.dimen.archive_grid_item_width)
        // getDimension returns pixels as a Float, truncated by toInt; the layout manager receives
        // that pixel width for its items.
        gridViewEditions.layoutManager = GridAutofitLayoutManager(requireContext(), itemWidth.toInt())

        // The search screen receives the product id, every known edition in testate and the
        // edition currently shown.
        binding.searchButton.setOnClickListener {
            val bundle = Bundle().apply {
                putString("PRODUCT_ID", productId)
                putStringArrayList("ALL_EDITIONS", testate)
                putString("SEARCHED_EDITION_NAME", productDescription)
            }

            val fragment = SearchFragment().apply {
                arguments = bundle
            }

            S24Activity.addFragment(fragment)
        }

        // The editions menu receives the current edition and the list in testate so it can mark
        // the selection.
        binding.cardViewTestata.setOnClickListener {
            val bundle = Bundle().apply {
                putString("SELECTED_EDITION", productDescription)
                putSerializable("EDITIONS", testate)
            }
            val fragment = NewMenuEditionsFragment().apply {
                arguments = bundle
            }
            
            S24Activity.addFragment(fragment)
        }

        // Ads load once per view creation, after the click handlers are set.
        loadAdv()
    }

    /**
     * Each time the fragment resumes, the shared back button and tab bar container are made
     * visible again.
     */
    override fun onResume() {
        super.onResume()
        //mostro il tasto back
        val backButton = root.findViewById<android.view.View>(R.id.backButtonNew)
        backButton.visibility = android.view.View.VISIBLE

        // Sblocca i tab
        root.findViewById<View>(R.id.include_tabbar_new).visibility = View.VISIBLE
    }



    /**
     * Unregisters the credential receiver; the identity check keeps a newer fragment instance that
     * has replaced testataSelected from being cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        //---------------------------Rimuovo il listener per i cambiamenti dell'utente-------------------------------
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUserAuthenticationChanged)
        if (testataSelected === this) testataSelected = null
        //-----------------------------------------------------------------------------------------------------------
    }

    /**
     * Chooses the tablet or smartphone ticker URL from the user's ad URLs; nothing loads if
     * adsUrls or the chosen URL is null.
     */
    private fun loadAdv() {
        var url: String? = null
        if (User.getInstance().adsUrls != null) {
            if (User.getInstance().isTablet) url =
                User.getInstance().adsUrls.tickerTablet
            else url = User.getInstance().adsUrls.tickerSmartphone

            if (url != null) {
                adView.loadADV(url, true)
            }
        }
    }

    /**
     * Hides the archive layout and shows the progress bar until the request's success callback has
     * loaded editions and swapped the two back.
     */
    private fun getProductArchive() {
        //callback da passare alla request per essere eseguita in caso di successo
        //mostriamo la progressBar
        layoutArchive.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        //richiedo l'archivio per il prodotto avuto in parametro
        val productArchiveRequest = ProductArchiveRequest {
            //vuol dire che la richiesta è andata a buon fine
            //carichiamo le testate
            loadEditions()

            //ora nascondiamo la progress bar ed andiamo di UI
            progressBar.visibility = View.GONE
            layoutArchive.visibility = View.VISIBLE
        }
        // requireActivity throws if the fragment is not attached when the request is started.
        productArchiveRequest.getProductArchive(productId, requireActivity())
    }

    /**
     * Acts only on inserts flagged as downloaded: it deletes the insert, removes the stored issue
     * identified by testata, issue date and edition, then clears the insert's last-viewed page in
     * Realm, logging any error message under TAG.
     */
    fun deleteLocalInsert(insert: Insert) {
        if (insert.isDownloaded) {
            insert.delete()
            val testata = insert.issueObj.testata
            val edition = insert.edition
            val date = insert.issueObj.issue
            Utils.deleteIssue(requireContext(), testata, date, edition)

            RealmHelper.deleteInsertLastPageViewed(testata, edition) { e ->
                e?.message?.let {
                    Log.e(TAG,
                        it
                    )
                }
            }
        }
    }
    
    /**
     * Fills testate in two passes: first inserts whose issue testata equals productDescription,
     * and only if that finds none, those whose testata equals productTestata; each Realm instance
     * is closed by use.
     */
    private fun loadEditions() {
        testate.clear()
        //AggiungoTutte le altre edizioni secondarie
        RealmHelper.getRealmInstance().use { realm ->
            val query = realm.where(Insert::class.java)
            // distinct keeps one insert per insertDescription, and the null check below skips
            // inserts without a description.
            val issues = query.equalTo("issueObj.testata", productDescription)
                .distinct("insertDescription")
                .findAll()
            for (insertTemp in issues) {
                if (insertTemp.insertDescription != null) (testate.add(insertTemp.insertDescription))
            }
        }

        //se non ci sono testate provo a cercare per testata del prodotto
        if (testate.size == 0) {
            //AggiungoTutte le altre edizioni secondarie
            RealmHelper.getRealmInstance().use { realm ->
                val query = realm.where(Insert::class.java)
                val issues = query.equalTo("issueObj.testata", productTestata)
                    .distinct("insertDescription")
                    .findAll()
                for (insertTemp in issues) {
                    if (insertTemp.insertDescription != null) (testate.add(insertTemp.insertDescription))
                }
            }
        }

        // Orders the known editions first and leaves the rest after them; see sortToDefaultOrder.
        testate.sortToDefaultOrder() // Ordino le testate in base all'ordine di default
        updateEditions(testate)
    }

    /**
     * Rebuilds the grid only when testate is not empty; with an empty list the previous adapter
     * and archiveIssues stay as they were.
     */
    private fun updateEditions(testate: ArrayList<String>) {
        try {
            if (testate.size > 0) {
                updateSelectedButtons(productDescription)

                //carico le mie copie dell'edizione selezionata
                //andiamo a scaricare la raccolta quotidiana solo nel caso in cui l'edizione sia il Sole 24 Ore
                val archiveInserts = if (productDescription.equals("Il Sole 24 Ore", ignoreCase = true)) {
                    RealmHelper.loadS24ArchiveInserts(
                        productDescription
                    )
                } else {
                    RealmHelper.loadProductArchiveInserts(
                        productTestata,
                        productDescription
                    )
                }

                // A null result leaves archiveIssues with its previous contents.
                if (archiveInserts != null) {
                    //Se non ci sono insert (o se è solo il sole e non hai la connessione
                    // o è undownloaded - se no di problemi quando abiliti mobilita)
                    val myInserts = if (!User.getInstance().isAppOnline && archiveInserts.size == 1 && !archiveInserts[0].isDownloaded
                    ) {
                        ArrayList<Insert>()
                    } else archiveInserts

                    //rimuovo tutte gli ultimi risultati e aggiungo l'archivio nuovo
                    archiveIssues.clear()
                    archiveIssues.addAll(myInserts)
                }

                //dopo aver caricato gli archivi delle varie edizioni controllo se è stato richiesto di aprire una determianta edizione
                if (dataIssue != null) {
                    //ora controllo se una delle edizioni da me caricate corrisponde all'edizione passata al fragment: in quel caso apro direttamente l'edizione

                    for (itemArchive in archiveIssues) {
                        //controllo che l'edizione sia uguale
                        if (itemArchive.uniqueId.contains(dataIssue!!, ignoreCase = true)) {
                            val product = Product()
                            product.productId = productId
                            product.editionDescription = itemArchive.issueObj.editionDescription

                            //first we need to check if the inserts are still valid in the product object
                            if (!itemArchive.isMainInsert) {
                                val insert: Insert? = itemArchive.issueObj.inserts.firstOrNull { it.uniqueId == itemArchive.uniqueId }

                                if (insert != null) {
                                    val inserts: RealmList<Insert> = RealmList()
                                    inserts.add(insert)
                                    product.inserts = inserts
                                }
                            }else{
                                product.inserts = itemArchive.issueObj.inserts
                            }

                            if (requireActivity() != null) S24Activity.showProductDialog(requireActivity() as S24Activity, product)
                        }
                    }
                    // Cleared after the first pass so later reloads, for example after a delete,
                    // do not reopen the same issue.
                    dataIssue = null
                }

                //inizializziamo l'ArchiveAdapter
                archiveGridViewAdapter = ArchiveGridViewAdapter(requireContext(),
                    archiveIssues, false, object : IArchiveItem {
                        // position indexes archiveIssues, the list the adapter was built with, and
                        // the product is assembled the same way as for dataIssue above.
                        override fun onItemSelected(position: Int) {
                            S24Log.v("EDICOLA", "GRID ITEM TAP:$position")
                            val product = Product()
                            product.productId = productId
                            val selectedInsert = archiveIssues[position]
                            product.editionDescription = selectedInsert.issueObj.editionDescription
                            //first we need to check if the insert are still valid in the product object
                            if (!selectedInsert.isMainInsert) {
                                val insert: Insert? = selectedInsert.issueObj.inserts.firstOrNull {
                                    it.uniqueId ==
                                            selectedInsert.uniqueId
                                }

                                if (insert != null) {
                                    val inserts: RealmList<Insert> =
                                        RealmList()
                                    inserts.add(insert)
                                    product.inserts = inserts
                                }
                            } else product.inserts = selectedInsert.issueObj.inserts

                            if (requireActivity() != null)
                                S24Activity.showProductDialog(requireActivity() as S24Activity, product)
                        }
                        // After confirmation the insert's local data is deleted and updateEditions
                        // reloads from Realm with the current testate, replacing the adapter.
                        override fun onDeleteItem(insert: Insert) {
                            Dialogs.showConfirmDialog(activity, R.string.archive_alert_remove_issue_title,
                                R.string.archive_alert_remove_issue_selection) {
                                deleteLocalInsert(insert)
                                updateEditions(testate)
                            }
                        }
                    })

                // A new adapter is set on every rebuild instead of notifying the old one.
                gridViewEditions.adapter = archiveGridViewAdapter
            }
        } catch (e: Exception) {}
    }

    companion object {

        /**
         * Log tag, the fully qualified class name.
         */
        val TAG: String = NewArchiveFragment::class.qualifiedName!!
        //constants
        const val PRODUCT_ID_KEY: String = "PRODUCT_ID_KEY"
        /**
         * Argument keys read in onCreateView; callers must put the testata and id under these
         * exact keys.
         */
        const val PRODUCT_TESTATA_KEY: String = "PRODUCT_TESTATA_KEY"
        const val PRODUCT_DESCRIPTION: String = "PRODUCT_DESCRIPTION"
        const val DATAISSUE: String = "DATAISSUE"
        const val INDEX_SELECTED_TAB: String = "INDEX_SELECTED_TAB"

        /**
         * Static reference to the live fragment instance, set in onCreateView and cleared in
         * onDestroy.
         */
        var testataSelected: OnTestataSelected? = null

        /** Edizioni ordinate secondo l'ordine definito (usato nel menu edizioni) */
        val MAIN_EDITIONS_ORDERED = listOf(
            "Il Sole 24 Ore",
            "Il Sole 24 Ore lunedì",
            "Il Sole 24 Ore domenica",
            "Esperto Risponde",
            "Instant Book",
            "Plus",
            "Rapporti",
            "Norme e Tributi",
            "Speciali",
            "Dossier"
        )
    }

    /**
     * The card's text shows the edition currently loaded, productDescription.
     */
    private fun updateSelectedButtons(selectedTestataTitle : String) {
        testataTextview.text = selectedTestataTitle
    }

    /**
     * Puts names found in MAIN_EDITIONS_ORDERED in that list's order and appends the rest in their
     * original relative order. Example: [Plus, Foo, Dossier, Rapporti] becomes [Plus, Rapporti,
     * Dossier] plus Foo, giving [Plus, Rapporti, Dossier, Foo]; the comparator subtracts indices
     * 5, 6 and 9.
     */
    private fun ArrayList<String>.sortToDefaultOrder() {
        val editionsNotInDefault = this.filter { !MAIN_EDITIONS_ORDERED.contains(it) }
        // removeAll drops every occurrence of each unknown name; testate holds distinct names, so
        // nothing is lost when they are added back.
        this.removeAll(editionsNotInDefault)
        this.sortWith { edition1, edition2 ->
            MAIN_EDITIONS_ORDERED.indexOf(edition1) - MAIN_EDITIONS_ORDERED.indexOf(edition2)
        }
        this.addAll(editionsNotInDefault)
    }

    /**
     * Only the description changes; productId and productTestata stay, and the reload runs through
     * getProductArchive and loadEditions again.
     */
    override fun onSelected(edition: String) {
        productDescription = edition
        getProductArchive()
    }
}
