/*
 * Shows a list of newsstand products in a RecyclerView, taken from the fragment arguments as
 * either a shopping list or a regular list. onCreateView reads IS_SHOPPING, picks the list and,
 * for the regular list only, toggles the logged-out panel and wires its login and paywall buttons.
 * onViewCreated builds the adapter over that same list, so it relies on onCreateView having
 * already set productsList and productListRecycler. Item taps go to productSelected, which
 * dispatches on the product type, or to productOpenArchive, which swaps in the archive screen.
 * onResume shows an error layout while offline, and on tablets the list becomes a grid sized from
 * the screen width.
 */
package it.taldelix.android.fragments.edicola

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.ReactActivity
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.EdicolaProductsListFragmentBinding
import it.taldelix.android.adapters.EdicolaProductsAdapter
import it.taldelix.android.fragments.BrowserFragment
import it.taldelix.android.fragments.edicola.archive.NewArchiveFragment
import it.taldelix.android.interfaces.IProductsEdicola
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.utils.PaywallProductsPriceHelper
import it.taldelix.android.utils.Utils
import it.taldelix.android.views.Dialogs

import kotlinx.coroutines.launch

class ProdottiFragment : Fragment() {

    /**
     * Set in onCreateView and dereferenced with !! elsewhere, so it must not be touched before the
     * view exists.
     */
    private var productListRecycler: RecyclerView? = null

    companion object {
        val TAG = ProdottiFragment::class.qualifiedName!!
        /**
         * Argument keys: the list of products, the shopping list, and the flag that chooses
         * between them.
         */
        const val PRODUCT_LIST = "PRODUCT_LIST"
        const val PRODUCT_SHOPPING_LIST = "PRODUCT_SHOPPING_LIST"
        const val IS_SHOPPING = "IS_SHOPPING"
    }

    private lateinit var binding: EdicolaProductsListFragmentBinding

    private var isShopping = false

    private lateinit var productsList: List<Product>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EdicolaProductsListFragmentBinding.inflate(layoutInflater, container, false)
        // requireArguments throws if the fragment was created without an arguments bundle.
        isShopping = requireArguments().getBoolean(IS_SHOPPING)

        productListRecycler = binding.productListRecycler

        // The shopping branch skips the login check entirely, and !! throws if the shopping list
        // key is absent.
        productsList = if (isShopping) requireArguments().getParcelableArrayList(PRODUCT_SHOPPING_LIST)!!
        else {
            if (User.getInstance().isLogged) {
                binding.userNotLogged.visibility = View.GONE
                productListRecycler!!.visibility = View.VISIBLE
            } else {
                binding.userNotLogged.visibility = View.VISIBLE

                binding.notLoggedAccedi.setOnClickListener {
                    val intent = Intent(requireContext(), ProfileActivity::class.java)
                    intent.putExtra("OPEN_FRAGMENT_LOGIN_KEY", true)
                    startActivity(intent)
                }

                binding.openPaywall.setOnClickListener {
                    // Runs in the fragment's lifecycleScope, so the work is cancelled when the
                    // fragment's lifecycle ends.
                    lifecycleScope.launch {
                        // The safe cast gives null for any other host activity; the loading view
                        // is then skipped, but the paywall still opens.
                        val activity = requireActivity() as? S24Activity
                        activity?.showLoadingView()
                        val prices = PaywallProductsPriceHelper.retrieveProductsPrice(requireActivity())
                        activity?.hideLoadingView()
                        S24Activity.openPaywall(requireActivity(), prices)
                    }
                }

                // When logged out the list is still read from the arguments below, only hidden.
                productListRecycler!!.visibility = View.GONE
            }

            // The value of the else branch, and so the regular product list.
            requireArguments().getParcelableArrayList(PRODUCT_LIST)!!
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning while online hides an error shown earlier.
        val hasConnection: Boolean = Utils.hasConnection(requireContext())
        if (hasConnection) {
            binding.errorLayout.visibility = View.GONE
        } else {
            binding.errorLayout.visibility = View.VISIBLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (User.getInstance().isTablet) {
            // Integer division truncates, e.g. 1000 width points / 180 = 5 columns.
            val columnCount: Int = Utils.getScreenWidthPoints(requireContext()) / 180
            productListRecycler!!.layoutManager = GridLayoutManager(requireContext(), columnCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EdicolaProductsAdapter(productsList, isShopping, requireActivity(), object : IProductsEdicola {
            override fun onProductItemOpen(position: Int) {
                // Positions past the end of the list are ignored; the insert index is always 0
                // from here.
                if (productsList.size > position) productSelected(productsList[position], 0)
            }

            override fun onArchiveItemOpen(position: Int) {
                productOpenArchive(position)
            }
        })

        productListRecycler!!.adapter = adapter

        if (User.getInstance().isTablet) {
            val columnCount: Int = Utils.getScreenWidthPoints(requireContext()) / 180
            productListRecycler!!.layoutManager = GridLayoutManager(requireContext(), columnCount)
        }
        // Looked up from the root view, so this progress bar belongs to the surrounding hierarchy
        // and is hidden once the adapter is set.
        view.rootView.findViewById<View>(R.id.progressBar_new).visibility = View.GONE
    }

    /**
     * A null type does nothing. "inapp" opens without checking connectivity, other types need the
     * app to be online or an error dialog is shown, and unmatched types do nothing.
     */
    private fun productSelected(product: Product, insertIndex: Int) {
        if (product.type != null) {
            if (product.type == "inapp") {
                S24Activity.openInsert(requireContext(), product, insertIndex)
            } else if (User.getInstance().isAppOnline) {
                if (product.type == "localwebview") {
                    val intent = Intent(requireContext(), ReactActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else if (product.type == "webpage") {
                    // A product URL opens through the system ACTION_VIEW intent; otherwise an
                    // in-app BrowserFragment loads the first link's URL, or appStoreLink when
                    // there are no links.
                    if (product.url != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.url)))
                    } else {
                        val bundle = Bundle().also {
                            it.putBoolean(
                                "BROWSER_NEEDS_LOGIN",
                                User.getInstance().isLogged
                            )
                            it.putString("BROWSER_TYPE_KEY", "BROWSER_TYPE_SHOPPING")
                            if (product.linksLists.isNotEmpty())
                                it.putString("BROWSER_URL", product.linksLists[0].url)
                            else
                                it.putString("BROWSER_URL", product.appStoreLink)
                        }
                        S24Activity.addFragment(BrowserFragment().apply { arguments = bundle })
                    }
                }
            } else {
                Dialogs.showGenericErrorDialog(requireActivity(), R.string.error, R.string.error_not_connected)
            }
        }
    }

    /**
     * An out-of-range position is ignored; otherwise the archive opens for the product's id and
     * testata on the first tab.
     */
    private fun productOpenArchive(position: Int) {
        if (productsList.size > position) {
            val product: Product = productsList[position]

            val bundle = Bundle().also {
                it.putString("PRODUCT_ID_KEY", product.productId)
                it.putString("PRODUCT_TESTATA_KEY", product.testata)
                it.putInt("INDEX_SELECTED_TAB", 0)
            }
            val f = NewArchiveFragment().apply { arguments = bundle }
            NewMainRootFragment.replaceFragmentEdicola(f)
        }
    }
}
