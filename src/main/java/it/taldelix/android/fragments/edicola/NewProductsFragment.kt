/*
 * Shows a list of products passed in through the fragment arguments and decides what happens when
 * one is tapped. onCreateView inflates the binding, then onViewCreated styles the action bar and
 * builds the RecyclerView, since both steps need the binding. Adapter callbacks either open a
 * product through productSelected, which branches on the product type and the online state, or put
 * the product in the activity-scoped SharedViewModel before swapping in NewMainRootFragment.
 */
package it.taldelix.android.fragments.edicola

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import it.taldelix.android.activities.R
import it.taldelix.android.activities.ReactActivity
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.NewProductsListFragmentBinding
import it.taldelix.android.adapters.NewProductsAdapter
import it.taldelix.android.fragments.BrowserFragment
import it.taldelix.android.interfaces.IProductsEdicola
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.viewModels.SharedViewModel
import it.taldelix.android.views.Dialogs

class NewProductsFragment : Fragment() {


    /**
     * Set in onCreateView, so any access before that point throws.
     */
    private lateinit var binding: NewProductsListFragmentBinding

    /**
     * Scoped to the host activity, so fragments that later replace this one read the same product
     * and flag.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = NewProductsListFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiSetup()
        productsListSetup()
    }


    private fun uiSetup() {

        binding.productsActionbar.appBarLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.app_bar_setting_grey_color
            )
        )
        binding.productsActionbar.closeButton.visibility = View.GONE
        binding.productsActionbar.backButton.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.s24_color_black
            )
        )
        binding.productsActionbar.backButton.visibility = View.VISIBLE
        binding.productsActionbar.titleText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.s24_color_black
            )
        )
        binding.productsActionbar.titleText.text = "I miei prodotti"

        binding.productsActionbar.backButton.setOnClickListener {
            // Back returns to the previous back stack entry, which is the only way out because the
            // close button is hidden.
            requireFragmentManager().popBackStack()
        }
    }

    private fun productsListSetup() {

        // The caller must supply the list under PRODUCT_LIST; if the key is missing, the !! throws
        // a null-pointer exception here.
        val productList: ArrayList<Product> =
            requireArguments().getParcelableArrayList<Product>(PRODUCT_LIST)!!


        val adapter = NewProductsAdapter(productList,
            object : IProductsEdicola {
                override fun onProductItemOpen(position: Int) {
                    // Ignores positions past the end of the list, so with 5 items position 5 does
                    // nothing.
                    if (productList.size > position) {
                        val product = productList[position]
                        // Each tap from this list passes 0 as the insert index.
                        productSelected(product, 0)
                    }
                }

                override fun onArchiveItemOpen(position: Int) {
                    if (productList.size > position) {
                        val product = productList[position]
                        // The product and the flag are stored before the fragment swap, so
                        // NewMainRootFragment can read them from the shared model.
                        sharedViewModel.setProduct(product)
                        sharedViewModel.fromNewProductsFragment(true)
                        val fragment = NewMainRootFragment()
                        S24Activity.replaceFragment(fragment)

                    }
                }

            })

        binding.productsRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }


    internal fun productSelected(product: Product, insertIndex: Int) {
        // Products with no type are ignored without any message.
        if (product.type == null) return
        // "inapp" products open even when offline, while every other type requires the app to be
        // online.
        if (product.type == "inapp") {
            S24Activity.openInsert(requireContext(), product, insertIndex)
        } else if (User.getInstance().isAppOnline) {
            // Online products whose type matches none of these branches fall through and nothing
            // happens.
            if (product.type == "localwebview") {
                val intent = Intent(requireContext(), ReactActivity::class.java)
                // If ReactActivity is already running in the task, the activities above it are
                // cleared instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else if (product.type == "webpage") {
                // A product with a direct url is handed to whatever app handles ACTION_VIEW, and
                // otherwise the in-app browser is used.
                if (product.url != null) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(product.url))
                    startActivity(intent)
                } else {
                    val parameters = Bundle()
                    // Tells the browser whether the current user is logged in.
                    parameters.putBoolean("BROWSER_NEEDS_LOGIN", User.getInstance().isLogged)
                    parameters.putString(
                        "BROWSER_TYPE_KEY",
                        "BROWSER_TYPE_SHOPPING"
                    )

                    // The first entry of linksLists is used when there is one, and the app store
                    // link is the fallback when the list is empty.
                    if (product.linksLists.size != 0) {
                        parameters.putString(
                            "BROWSER_URL",
                            product.linksLists[0].url
                        )
                    } else {
                        parameters.putString("BROWSER_URL", product.appStoreLink)
                    }

                    val fragment = BrowserFragment()
                    fragment.arguments = parameters
                    S24Activity.addFragment(fragment)
                }
            }
        } else {
            // Shown only for typed products that are not "inapp" while the app is offline.
            Dialogs.showGenericErrorDialog(
                requireActivity(),
                R.string.error,
                R.string.error_not_connected
            )
        }
    }

    companion object {
        /**
         * Argument key that productsListSetup reads the product list from.
         */
        const val PRODUCT_LIST: String = "PRODUCT_LIST"
        const val PRODUCT_DESCRIPTION: String = "PRODUCT_DESCRIPTION"
    }
}
