/*
 * Hosts the newsstand section: a tab bar over a child frame whose content is rebuilt each time a
 * tab is selected. onTabSelected turns the tab tag and the loaded product data into an argument
 * bundle for a new child fragment. It passes that fragment to replaceFragmentEdicola, which
 * reaches the child manager through the static childFragManager set in onCreateView. Product lists
 * arrive asynchronously from User.loadProducts and ProductsRequest, and both callbacks call
 * onTabSelected again so the visible child picks up the data. A local credentials broadcast
 * reloads the user products while the view exists, and the activity-scoped SharedViewModel can
 * force the archive tab and feeds the product shown there.
 */
package it.taldelix.android.fragments.edicola

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.EdicolaMainFragmentNewBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.fragments.edicola.archive.NewArchiveFragment
import it.taldelix.android.fragments.edicola.archive.NewDownloadedCopiesFragment
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.services.Products.ProductsRequest
import it.taldelix.android.utils.GenericUtils
import it.taldelix.android.viewModels.SharedViewModel

class NewMainRootFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private lateinit var binding: EdicolaMainFragmentNewBinding
    /**
     * Last loaded product whose testata is "S24"; it stays null until such a product arrives and
     * keeps its old value if a later load has none.
     */
    private var mainProduct: Product? = null
    /**
     * Null until the first loadProducts callback, after which it is always a list, possibly empty;
     * the prodotti and edicola tabs wait for it.
     */
    private var productsList: List<Product>? = null
    /**
     * Kept on the fragment instance, so a recreated view reuses a non-empty list instead of
     * requesting again.
     */
    private var productsShoppingList: List<Product>? = null
    private lateinit var tabLayout: TabLayout
    /**
     * Scoped to the activity, so the archive redirect flag and liveProduct are shared with
     * anything else in the activity that uses this view model.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    companion object {
        val TAG: String = NewMainRootFragment::class.qualifiedName!!

        // Static and reassigned in every onCreateView, so the helpers below always use the child
        // manager of the most recently created view.
        internal lateinit var childFragManager: FragmentManager

        fun addFragmentEdicola(fragment: Fragment) {
            // The transaction runs 200 ms later on the main thread and reads childFragManager at
            // that moment, not at call time.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val mBackStackTransaction = childFragManager.beginTransaction()
                try {
                    // With flag 0 this pops the entries above the one named after the fragment
                    // class and returns true; it returns false when no entry has that name or that
                    // entry is already on top, and only then is the new fragment added.
                    if (!childFragManager.popBackStackImmediate(
                            fragment::class.qualifiedName,
                            0
                        )
                    ) {
                        mBackStackTransaction.add(
                            R.id.frameLayoutEdicolaNew,
                            fragment,
                            fragment::class.qualifiedName
                        )
                        mBackStackTransaction.addToBackStack(fragment::class.qualifiedName)
                        // Commits even after the host state is saved; an IllegalStateException
                        // from the manager is dropped and nothing is shown.
                        mBackStackTransaction.commitAllowingStateLoss()
                    }
                } catch (e: IllegalStateException) {
                }
            }, 200)
        }

        fun replaceFragmentEdicola(fragment: Fragment) {
            // Prodotti and edicola share a class, so the shopping flag is part of the entry name.
            val entryName = fragment::class.qualifiedName + (
                if (fragment.arguments?.containsKey(ProdottiFragment.IS_SHOPPING) == true)
                    ":" + fragment.arguments!!.getBoolean(ProdottiFragment.IS_SHOPPING) else "")
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val mBackStackTransaction = childFragManager.beginTransaction()
                try {
                    // Example: an edicola ProdottiFragment gets its class name plus ":true" as
                    // entry name, so prodotti, then edicola, then prodotti pops back to the
                    // ":false" entry and the newly built fragment is discarded.
                    if (!childFragManager.popBackStackImmediate(
                            entryName,
                            0
                        )
                    ) {
                        // The fragment tag is the bare class name while the back stack entry uses
                        // entryName, so both prodotti variants share one tag.
                        mBackStackTransaction.replace(
                            R.id.frameLayoutEdicolaNew,
                            fragment,
                            fragment::class.qualifiedName
                        )
                        mBackStackTransaction.addToBackStack(entryName)
                        mBackStackTransaction.commitAllowingStateLoss()
                    }
                } catch (e: IllegalStateException) {
                }
            }, 200)
        }

    }

    /**
     * Reloads the user products on each credentials update; it is registered only between
     * onViewCreated and onDestroyView.
     */
    private val receiverUpdateCredentialsInfo: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                getProducts()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EdicolaMainFragmentNewBinding.inflate(layoutInflater, container, false)
        childFragManager = childFragmentManager
        // mapOf keeps insertion order, so the entries reach fillTabLayout in the order listed;
        // onTabSelected compares tab tags against strings like these keys.
        val tabList = mapOf(
            "tab_quotidiano" to getString(R.string.tab_quotidiano),
            "tab_prodotti" to getString(R.string.tab_prodotti),
            "tab_edicola" to getString(R.string.tab_edicola),
            "tab_clicked_from_setting" to getString(R.string.tab_archive)
        )
        tabLayout = S24Activity.fillTabLayout(binding.root, tabList)
        GenericUtils.setSansFontRegular(requireContext(), tabLayout)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This select happens before this fragment registers as tab listener below, so it does not
        // call onTabSelected; the products callback later runs onTabSelected for whichever tab is
        // selected.
        if (sharedViewModel.shouldOpenArchive()) {
            redirectToArchive()
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverUpdateCredentialsInfo,
            S24Activity.INTENT_FILTER_UPDATE_CREDENTIALS_INFO
        )
        // Both loads start together and may finish in either order; prodotti and edicola appear
        // only after both lists exist, drawn by whichever callback comes second.
        getProducts()
        getShoppingProducts()
        binding.includeTabbarNew.tabLayout.addOnTabSelectedListener(this)

        binding.include2New.bookmarksButton.setOnClickListener {
            val fragment: Fragment = BookmarksFragment()
            // Opened through the activity helper, not through the child manager used by the tabs.
            S24Activity.addFragment(fragment)
        }
        binding.include2New.vocalAssistantButton.setOnClickListener {
            // The request goes through the activity with request code 0, so the result is
            // delivered to the activity, not to this fragment.
            if (activity != null) requireActivity().requestPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                ),
                0
            )
        }
    }

    // The archive tab is the fourth one
    private fun redirectToArchive(){
        // Requires at least four tabs; getTabAt returns null otherwise and the !! throws.
        tabLayout.getTabAt(3)!!.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so no broadcast reaches this fragment while
        // it has no view.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiverUpdateCredentialsInfo)
    }


    private fun getProducts() {
        binding.progressBarNew.setVisibility(View.VISIBLE)
        // Each callback starts from a new list; mutableListOf yields an ArrayList, which makes the
        // cast in the loop hold.
        User.getInstance().loadProducts { secProducts ->
            productsList = mutableListOf()
            secProducts?.let { listProducts ->
                listProducts.forEach { prod ->
                    (productsList as ArrayList<Product>).add(prod)
                    if (prod.testata == "S24") {
                        mainProduct = prod
                    }
                }
            }
            S24Log.v("S24", "Product List:${productsList?.size}")
            binding.progressBarNew.setVisibility(View.GONE)
            // Rebuilds the current tab's child with the new data, so a credentials update
            // refreshes the shown content.
            onTabSelected(tabLayout.getTabAt(tabLayout.selectedTabPosition))
        }
    }

    private fun getShoppingProducts() {
        // A null result is stored as an empty list, so the next call requests again. This callback
        // redraws the tab only when prodotti or edicola is selected.
        if (productsShoppingList.isNullOrEmpty()) {
            // The progress bar is shown only when a request is actually made.
            binding.progressBarNew.setVisibility(View.VISIBLE)
            ProductsRequest {
                // A non-null result is copied into a new ArrayList, so later changes to the source
                // list do not reach this field.
                productsShoppingList = it?.let { itResult ->
                    ArrayList(itResult)
                } ?: kotlin.run {
                    mutableListOf()
                }
                S24Log.v("S24", "Shopping products List:${productsShoppingList?.size}")
                binding.progressBarNew.setVisibility(View.GONE)
                val selectedTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
                if (selectedTab?.tag == "tab_prodotti" || selectedTab?.tag == "tab_edicola") {
                    onTabSelected(selectedTab)
                }
            }.getShoppingProducts(requireContext())
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tag must be non-null and decides the child; a tag matching no branch leaves the
        // frame unchanged.
        when (tab!!.tag) {
            "tab_quotidiano" -> {
                val args = Bundle()
                // mainProduct may still be null here; the quotidiano tab is rebuilt once products
                // load.
                args.putParcelable("MAIN_PRODUCT", mainProduct)
                val quotidianoFragment = NewQuotidianoFragment()
                quotidianoFragment.arguments = args
                replaceFragmentEdicola(quotidianoFragment)
            }
            "tab_prodotti" -> {
                // Until both lists have loaded this branch does nothing, and the later callback
                // calls it again; the lists are copied into ArrayLists because the bundle needs
                // that type.
                if (productsList != null && productsShoppingList != null) {
                    val args = Bundle()
                    args.putParcelableArrayList("PRODUCT_LIST", ArrayList(productsList!!))
                    args.putParcelableArrayList(
                        "PRODUCT_SHOPPING_LIST",
                        ArrayList(productsShoppingList!!)
                    )
                    // False marks the prodotti variant; edicola below builds the same fragment
                    // with true.
                    args.putBoolean("IS_SHOPPING", false)
                    val prodottiFragment = ProdottiFragment()
                    prodottiFragment.arguments = args
                    replaceFragmentEdicola(prodottiFragment)
                }
            }
            "tab_edicola" -> {
                if (productsList != null && productsShoppingList != null) {
                    val args = Bundle()
                    args.putParcelableArrayList("PRODUCT_LIST", ArrayList(productsList!!))
                    args.putParcelableArrayList(
                        "PRODUCT_SHOPPING_LIST",
                        ArrayList(productsShoppingList!!)
                    )
                    args.putBoolean("IS_SHOPPING", true)
                    val prodottiFragment = ProdottiFragment()
                    prodottiFragment.arguments = args
                    replaceFragmentEdicola(prodottiFragment)
                }
            }
            "tab_archive" -> {
                // Without an S24 product no archive is shown for this tag.
                if (mainProduct != null) {
                    val args = Bundle()
                    args.putString("PRODUCT_ID_KEY", mainProduct!!.productId)
                    args.putString("PRODUCT_TESTATA_KEY", mainProduct!!.testata)
                    args.putInt("INDEX_SELECTED_TAB", 0)
                    val archiveFragment = NewArchiveFragment()
                    archiveFragment.arguments = args
                    replaceFragmentEdicola(archiveFragment)
                }
            }
            "tab_downloaded" -> {
                val downloadFragment = NewDownloadedCopiesFragment()
                replaceFragmentEdicola(downloadFragment)
            }
            "tab_clicked_from_setting" -> {
                // Each selection of this tab replaces the previous observer, which lasts until the
                // view is destroyed. Every non-null product then replaces the child with an
                // archive.
                sharedViewModel.liveProduct.removeObservers(viewLifecycleOwner)
                // LiveData hands a new observer its latest value, so a product already set opens
                // the archive at once.
                sharedViewModel.liveProduct.observe(viewLifecycleOwner) { product ->
                    if (product != null) {
                        // Example: "howtospend" becomes "howToSpend", since every occurrence of
                        // the three substrings is capitalised in turn.
                        val tabTitle =
                            if (product.productName == "Il Sole 24 ore - Sfogliabile") "Il Sole 24 Ore"
                            else product.productName.replace("to", "To")
                                .replace("spend", "Spend")
                                .replace("it", "It")
                        val args = Bundle()
                        // Testata and product id are fixed; only the description comes from the
                        // observed product.
                        args.putString("PRODUCT_TESTATA_KEY", "S24")
                        args.putString("PRODUCT_ID_KEY", "1-ext")
                        args.putString("PRODUCT_DESCRIPTION", tabTitle)
                        args.putInt("INDEX_SELECTED_TAB", 0)
                        val archiveFragment = NewArchiveFragment()
                        archiveFragment.arguments = args
                        replaceFragmentEdicola(archiveFragment)
                    }
                }
            }

        }

    }

    /**
     * Reselecting a tab does nothing, so the child is not rebuilt; leaving a tab needs no cleanup
     * because the next selection replaces the child.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

}
