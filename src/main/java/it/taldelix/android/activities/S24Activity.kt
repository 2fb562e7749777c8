/*
 * Hosts the home screen: a bottom navigation bar over one fragment container, where each tab
 * selection clears the back stack and puts that tab's root fragment in the container. The
 * companion keeps the running instance in current, set in onCreate and cleared in onDestroy. Its
 * static helpers use that instance to push fragments, open the reader (StarterFragment), the
 * paywall and the browser, and start access checks; helpers that dereference current throw when no
 * home is alive. The insert being checked is kept in the companion, so a purchase result (request
 * 999) can run the check again. Intent extras choose the startup tab and any deep-linked article.
 */
package it.taldelix.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.Constants
import it.taldelix.android.Params
import it.taldelix.android.activities.databinding.ActivityHomeBinding
import it.taldelix.android.activities.databinding.EdicolaNotAuthorizedDialogNewBinding
import it.taldelix.android.activities.databinding.LoadingViewBinding
import it.taldelix.android.activities.databinding.QrcodeMsgDialogBinding
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.fragments.BrowserFragment
import it.taldelix.android.fragments.edicola.DiscoverRootFragment
import it.taldelix.android.fragments.edicola.NewMainRootFragment
import it.taldelix.android.fragments.settings.MainSettingsFragment
import it.taldelix.android.main.NetworkChangeReceiver
import it.taldelix.android.model.Insert
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.Confservice.ConfServiceUrlRequest
import it.taldelix.android.utils.Connectivity
import it.taldelix.android.utils.PaywallProductsPriceHelper
import it.taldelix.android.utils.Utils
import it.taldelix.android.views.DialogCarousel
import kotlinx.coroutines.launch
import taldalor.flipper.StarterFragment

/**
 * The receiver shows and hides the loading view and fetches the prices; the activity argument is
 * used only to launch the paywall. The loading view stays up for as long as the suspend price
 * lookup runs.
 */
suspend fun S24Activity.openProductArchivePaywall(activity: S24Activity) {
    showLoadingView()
    val productsPrice = PaywallProductsPriceHelper.retrieveProductsPrice(this)
    hideLoadingView()
    S24Activity.openPaywall(activity, productsPrice)
}

/**
 * The home: a bottom bar of five tabs (quotidiano, web, 24+, discover, profile) over one fragment
 * container. The companion reaches the running instance, so fragments call it statically.
 */
class S24Activity : AppCompatActivity() {

    /**
     * State here outlives any single instance, so a flag set by one launch is still seen by the
     * next home until it is consumed.
     */
    companion object {
        /**
         * Java code reads it as a plain static field.
         */
        @JvmField
        val INTENT_FILTER_UPDATE_CREDENTIALS_INFO = IntentFilter("UPDATE_CREDENTIALS_INFO")

        /** Discover sub-tab to open once (0 live, 1 discover, 2 brief); -1 for none. */
        var openDiscoverTabAtStartup = -1
        var discoverTabSelected = -1

        /** Tag of the tab that fillTabLayout selects once, when it builds it (the newsstand's links); null for none. */
        var openTabAtStartup: String? = null

        /** The insert of the last access check, for the dialogs that hold none of their own. */
        var insert: Insert? = null

        /**
         * The home whose onCreate ran last; every `current!!` below throws NullPointerException
         * once onDestroy has cleared it.
         */
        private var current: S24Activity? = null
        /**
         * Set by openInsert and read by openStarter(Insert, Int), so the flag passes from the call
         * that starts the access check to the reader that opens after it.
         */
        private var rememberLastPageViewed = false
        /**
         * Set only by the QR-code deep link in onCreate and cleared by setDailySoleEdition, so the
         * issue opens at most once per link.
         */
        private var openIssueAtStartup = false

        /**
         * Appends the prices to the paywall URL stored in shared preferences, as query parameters
         * that createQueryParamsFromMap builds with "?" as the prefix. It then opens the result in
         * BrowserActivity under the subscribe title.
         */
        fun openPaywall(activity: Activity, productsPrice: Map<String, String>) {
            val url = SharedPrefManager.getInstance(activity).paywallUrl +
                    PaywallProductsPriceHelper.createQueryParamsFromMap(productsPrice, "?")
            activity.startActivity(Intent(activity, BrowserActivity::class.java)
                .putExtra("BROWSER_URL", url)
                .putExtra("BROWSER_TITLE", activity.getString(R.string.subscribe)))
        }

        /**
         * The login state is read once, at launch; BrowserActivity gets the value it had at that
         * moment.
         */
        fun openBrowser(context: Context, url: String) {
            context.startActivity(Intent(context, BrowserActivity::class.java)
                .putExtra("BROWSER_URL", url)
                .putExtra("BROWSER_NEEDS_LOGIN", User.getInstance().isLogged))
        }

        /**
         * Each replace swaps only its own exact placeholder in the body template; a placeholder
         * the template lacks is simply left out.
         */
        fun sendEmailCustomerService(activity: S24Activity) {
            val body = activity.getString(R.string.email_body)
                .replace("__DEVICE_MODEL__", DeviceInfo.getDeviceName())
                .replace("__OS_VERSION__", DeviceInfo.getDeviceOSVersion())
                .replace("__APP_VERSION__", DeviceInfo.getAppVersion(activity))
                .replace("__VERSION_CODE__", DeviceInfo.getVersionCode(activity))
                .replace("__NETWORK__", Connectivity.getNetworkType(activity))
            // Subject and body are URI-encoded, so a space or an & in them cannot break the mailto
            // query or start a new parameter.
            val mailto = Uri.parse(activity.getString(R.string.email_customer_service) + "?subject=" +
                    Uri.encode(activity.getString(R.string.issue_access_time_denied_title)) + "&body=" + Uri.encode(body))
            // ACTION_SENDTO with a mailto URI lets the chooser show apps that handle mail.
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, mailto), "Invia email"))
        }

        /** Checks access to the product's insert at position, then opens it in the reader. */
        fun openInsert(context: Context, product: Product, position: Int, rememberLastPage: Boolean = false) {
            // An index outside inserts throws, and `!!` throws on a null element. A missing
            // productId is filled from the product, so the reader's bundle always carries one.
            val selected = product.inserts[position]!!
            if (selected.issueObj.productId == null) selected.issueObj.productId = product.productId
            // Stored before the check, so onActivityResult can repeat it after a purchase or
            // restore.
            insert = selected
            rememberLastPageViewed = rememberLastPage
            // Requires a live home: the callback is built with current!!.
            User.getInstance().canOpenNewsstandItem(context, selected,
                S24ActivityCompanionCheckAuthorizationCallback(selected, context, current!!))
        }

        /**
         * Checks an issue that is not stored yet by newspaper, product id and issue date; insertId
         * and issueDate go to the callback with the context.
         */
        fun checkAuthorizationNew(context: Context, testata: String, productId: String, issueDate: String, insertId: String) {
            User.getInstance().canOpenNewsstandItemNew(context, testata, productId, issueDate,
                S24ActivityCompanionCheckAuthorizationNewCallback(testata, insertId, issueDate, true, context, current!!))
        }

        /** hasArsenalText is not needed to open the reader. */
        fun openSfogliatore(insert: Insert, hasArsenalText: Boolean = false) = openStarter(insert, -1)

        /** key is newspaper_edition_issue, as in RealmHelper.getInsert. */
        fun openSfogliatoreNew(key: String, page: Int, rememberLastPage: Boolean) {
            // Destructuring needs at least three underscore-separated parts, or it throws
            // IndexOutOfBoundsException; parts after the third are ignored. For example, "a_b_c"
            // gives newspaper a, edition b and issue c.
            val (newspaper, edition, issue) = key.split("_")
            openStarterNew(newspaper, edition, issue, page, rememberLastPage)
        }

        /**
         * The page is passed as given, without the floor of 1 that the Insert overload applies.
         */
        fun openStarterNew(testata: String, insertId: String, issueDate: String, page: Int, rememberLastPage: Boolean) {
            openStarter(bundleOf(StarterFragment.NEWSPAPER to testata, StarterFragment.EDITION to insertId,
                StarterFragment.ISSUE to issueDate, "KEY_INSERT_PAGE" to page), rememberLastPage)
        }

        /**
         * The page is raised to at least 1, so 0 or a negative page becomes 1. The remember flag
         * comes from the companion field that openInsert set last.
         */
        private fun openStarter(insert: Insert, articleId: Int) {
            openStarter(bundleOf(StarterFragment.ARTICLE_ID to articleId,
                StarterFragment.NEWSPAPER to insert.issueObj.testata, StarterFragment.EDITION to insert.edition,
                StarterFragment.ISSUE to insert.issueObj.issue, StarterFragment.PRODUCT_ID to insert.issueObj.productId,
                StarterFragment.KEY_INSERT_TITLE to insert.issueObj.editionTitle,
                StarterFragment.KEY_INSERT_DESCR to insert.insertDescription,
                "KEY_INSERT_PAGE" to insert.page.coerceAtLeast(1)), rememberLastPageViewed)
        }

        /**
         * Writes both flags into the caller's bundle. It then adds the reader over the current
         * screen with a back stack entry, so back returns to the screen underneath.
         */
        private fun openStarter(args: Bundle, rememberLastPage: Boolean) {
            args.putBoolean("KEY_REMEMBER_LAST_PAGE_READED", rememberLastPage)
            args.putBoolean("IS_READING_FROM_QR_CODE", QRCodeManager.qrCodeIsPresent())
            addFragment(StarterFragment().apply { arguments = args })
        }

        /** Opens the day's issue once its product is known, when a QR code asked for it. */
        fun setDailySoleEdition(product: Product) {
            // The flag is cleared before opening, so a later product update does not open the
            // issue again. Position 0 is the product's first insert, and the last page is
            // remembered.
            if (openIssueAtStartup) {
                openIssueAtStartup = false
                openInsert(current!!, product, 0, true)
            }
        }

        /**
         * The carousel draws inside the activity's dialogContainer, which onBackPressed searches
         * for its close button.
         */
        fun showProductDialog(activity: S24Activity, product: Product) {
            DialogCarousel(activity, activity.binding.dialogContainer, product,
                S24ActivityCompanionShowProductDialogCarousel(activity, product))
        }

        /** Refills the TabLayout in view with one tab per entry: the key is the tag, the value the title. */
        fun fillTabLayout(view: View, tabs: Map<String, String>): TabLayout {
            val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
            // Clearing first means repeated calls never duplicate tabs.
            tabLayout.removeAllTabs()
            tabs.forEach { (tag, title) -> tabLayout.addTab(tabLayout.newTab().setText(title).setTag(tag)) }
            // Tabs are added in the map's iteration order, so the index from keys matches the tab
            // position. For example, with keys [tab_edicola, tab_prodotti] and a pending
            // "tab_prodotti", the result is 1, that tab is selected, and the pending tag is
            // cleared so later refills keep the user's choice. With no match, indexOf gives -1 and
            // nothing is selected.
            val pending = tabs.keys.indexOf(openTabAtStartup)
            if (pending >= 0) { tabLayout.getTabAt(pending)!!.select(); openTabAtStartup = null }
            return tabLayout
        }

        private fun transaction(fragment: Fragment, replace: Boolean): FragmentTransaction {
            // The qualified class name serves as both tag and back stack name, so a fragment can
            // later be found or popped by its class.
            val name = fragment::class.qualifiedName
            val transaction = current!!.supportFragmentManager.beginTransaction()
            if (replace) transaction.replace(R.id.root_framelayout, fragment, name)
            else transaction.add(R.id.root_framelayout, fragment, name)
            return transaction.addToBackStack(name)
        }

        /**
         * commit throws IllegalStateException if called after the activity saved its state.
         */
        fun addFragment(fragment: Fragment) { transaction(fragment, false).commit() }

        fun replaceFragment(fragment: Fragment) { transaction(fragment, true).commit() }

        /**
         * Does not throw after state is saved, but the transaction can be lost if the activity is
         * later restored.
         */
        fun replaceFragmentNoStateLoss(fragment: Fragment) { transaction(fragment, true).commitAllowingStateLoss() }

        /** The newsstand afresh, as its bottom tab opens it, with nothing kept under it (the archive's "Indietro"). */
        fun openNewsstand() = current!!.selectTab(R.id.tab1)

        /** Replaces the top screen (the starter) with fragment. */
        fun addFragmentAndPopBackstackNew(fragment: Fragment) {
            // popBackStack is queued, and addFragment's commit is queued after it; they run in
            // that order, so the top entry is removed before the new fragment is added.
            current!!.supportFragmentManager.popBackStack()
            addFragment(fragment)
        }
    }

    var deeplinkArticleId: String? = null
    val sharedPrefManager: SharedPrefManager by lazy { SharedPrefManager.getInstance(this) }
    /**
     * Private, but showProductDialog in the companion reads it for the carousel's container.
     */
    private lateinit var binding: ActivityHomeBinding
    private lateinit var loadingView: LoadingViewBinding
    /**
     * Index order maps the stored selectedTabIndex 0..4 to tab1..tab5; a stored index outside that
     * range throws.
     */
    private val tabs by lazy { listOf(R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so companion helpers work as soon as any fragment or callback created below
        // calls them.
        current = this
        NetworkChangeReceiver.getInstance().checkConnection() // sets User.appOnline, which the screens read
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attached to dialogContainer, so showLoadingView only has to toggle visibility.
        loadingView = LoadingViewBinding.inflate(layoutInflater, binding.dialogContainer, true)
        loadingView.loadingViewMessage.setText(R.string.generic_loading_msg)
        // Reselecting a tab opens it again from its root.
        binding.bottomNav.bottomNavigation.setOnItemSelectedListener { openTab(it.itemId); true }
        // Reselecting also rebuilds the tab, dropping anything stacked over its root.
        binding.bottomNav.bottomNavigation.setOnItemReselectedListener { openTab(it.itemId) }

        // Launched by the splash; other screens open the home on the quotidiano.
        val isMain = intent.getBooleanExtra("IS_MAIN_ACTIVITY", false)
        if (isMain) {
            // Runs only for the launch from the splash, like the onboarding check.
            ConfServiceUrlRequest(S24ActivityGetConfServiceCallback(this, this)).getConfServiceUrl(this)
            if (sharedPrefManager.onboarding) {
                // The result comes back in onActivityResult, which selects the saved tab. The
                // rating count is skipped on this launch.
                startActivityForResult(Intent(this, OnBoardingActivity::class.java), ON_BOARDING_REQUEST_CODE)
            } else {
                countOpeningForRating()
            }
        }
        // Every branch ends in selectTab, which builds the tab through the listeners above.
        // Startup flags are set before it, so the tab's fragments can read them when they are
        // built.
        when (intent.getStringExtra("APP_ACTION")) {
            "open/brief" -> { openDiscoverTabAtStartup = 2; selectTab(R.id.tab4) }
            "open/com", "open/com/podcast" -> selectTab(R.id.tab2)
            "open/24plus", "open/24plus/podcast", "APRI_AUDIOVERSIONI" -> selectTab(R.id.tab3)
            QRCodeManager.DEEP_LINK_OPEN_ISSUE -> { openIssueAtStartup = true; selectTab(R.id.tab1) }
            "open/edicola/myproducts" -> { openTabAtStartup = "tab_prodotti"; selectTab(R.id.tab1) }
            "open/edicola/shopping" -> { openTabAtStartup = "tab_edicola"; selectTab(R.id.tab1) }
            else -> selectTab(if (isMain && !intent.hasExtra("NOTIFICATION_ARTICLE")) tabs[sharedPrefManager.selectedTabIndex] else R.id.tab1)
        }
        // A universal link to an article: a stored insert is checked and opened there; an issue not
        // stored yet is checked by newspaper, edition and date, with the newspaper's product id.
        val issue = intent.getStringExtra("DEEPLINK_ARTICLE_ISSUE")
        // The newspaper and edition extras must be present too; a missing one throws at `!!`.
        if (!issue.isNullOrEmpty()) {
            val articleId = intent.getIntExtra("OPEN_ARTICLE_ID", -1)
            val newspaper = intent.getStringExtra("DEEPLINK_ARTICLE_NEWSPAPER")!!
            val edition = intent.getStringExtra("DEEPLINK_ARTICLE_EDITION")!!
            // For a stored insert, the page defaults to 1 when the extra is absent. An unknown
            // issue is checked with the fixed product id "1-ext".
            RealmHelper.getInsert(newspaper, edition, issue)?.let {
                it.page = intent.getIntExtra("DEEPLINK_ARTICLE_PAGE", 1)
                checkAuthorization(it, articleId)
            } ?: checkAuthorizationNew(this, newspaper, "1-ext", issue, edition)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it still points here, so a newer home that started before this one was
        // destroyed keeps its reference.
        if (current === this) current = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ON_BOARDING_REQUEST_CODE) {
            // Onboarding has ended, so the saved tab opens now instead of in onCreate.
            selectTab(tabs[sharedPrefManager.selectedTabIndex])
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            // After a purchase or restore the access check runs again.
            insert?.let { checkAuthorization(it, null) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the browser fragment's canGoBack returns true, the back press ends here and goes no
        // further.
        val fragment = supportFragmentManager.findFragmentById(R.id.root_framelayout)
        if (fragment is BrowserFragment && fragment.canGoBack()) return
        // an open carousel closes by its own button; where the archive is the top screen (nothing stacked
        // over it), back does what its "Indietro" does (it rebuilds the header)
        val close = binding.dialogContainer.findViewById<View?>(R.id.edicola_dialog_close_button)
            ?: findViewById<View?>(R.id.backButtonNew).takeIf { supportFragmentManager.backStackEntryCount == 0 }
        // Clicks the button only if it is on screen and has a listener; otherwise back falls
        // through to the default handling.
        close?.takeIf { it.isShown && it.hasOnClickListeners() }?.let { it.performClick(); return }
        super.onBackPressed()
    }

    private fun selectTab(itemId: Int) {
        // Setting the id runs the selected listener, or the reselected one when the item is
        // already current; either way openTab builds the tab.
        binding.bottomNav.bottomNavigation.selectedItemId = itemId
    }

    private fun openTab(itemId: Int) {
        // Any id other than tab2 to tab5 opens the newsstand root.
        val fragment = when (itemId) {
            R.id.tab2 -> browser(Params.DOTCOM_HOMEPAGE_URL, BrowserFragment.BROWSER_TYPE_DOTCOM)
            R.id.tab3 -> browser(Constants.PLUS_HOMEPAGE_URL, BrowserFragment.BROWSER_TYPE_24PLUS)
            R.id.tab4 -> DiscoverRootFragment()
            R.id.tab5 -> MainSettingsFragment()
            else -> NewMainRootFragment()
        }
        // Pops every entry, inclusive. The tab root is then put in place without addToBackStack,
        // so back on a tab root leaves the activity.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // no screen is the primary navigation fragment: back and this pop take the home's own stack, never a
        // newsstand's children (back on a tab leaves the home)
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_framelayout, fragment, fragment::class.qualifiedName).commit()
    }

    /**
     * Each call builds a new browser fragment, so reopening a tab starts again from its home URL.
     */
    private fun browser(url: String, type: String) = BrowserFragment().apply {
        arguments = bundleOf(BrowserFragment.BROWSER_URL to url, BrowserFragment.BROWSER_TYPE_KEY to type)
    }

    /** After ten openings, at most once in 30 days (2592000000 ms), the rating screen shows. */
    private fun countOpeningForRating() {
        // For example, a stored 9 becomes 10 here. If the stored date is at least 30 days old, the
        // count resets to 0, now is stored and the rating screen opens. Otherwise 10 is saved and
        // the next opening is checked again.
        val openings = sharedPrefManager.getASOOpeningNumber() + 1
        val now = System.currentTimeMillis()
        // The stored date is text; a value that is not numeric makes toLong throw.
        if (openings >= 10 && sharedPrefManager.getASOLastOpeningDate().toLong() <= now - 2592000000) {
            sharedPrefManager.setASOLastOpeningDate(now.toString())
            sharedPrefManager.setASOOpeningNumber(0)
            startActivity(Intent(this, ASOActivity::class.java))
        } else {
            sharedPrefManager.setASOOpeningNumber(openings)
        }
    }

    private fun checkAuthorization(insert: Insert, articleId: Int?) {
        // Stored in the companion for the retry after a purchase. The loading view stays up until
        // hideLoadingView is called.
        S24Activity.insert = insert
        showLoadingView()
        User.getInstance().canOpenNewsstandItem(this, insert, S24ActivityCheckAuthorizationCallback(this, insert, articleId))
    }

    fun openSfogliatore(insert: Insert?, articleId: Int?) {
        // A null insert does nothing; a null article id becomes -1.
        insert?.let { openStarter(it, articleId ?: -1) }
    }

    fun showLoadingView() {
        // Both views are shown; hideLoadingView hides only the loading view and leaves the
        // container visible.
        binding.dialogContainer.visibility = View.VISIBLE
        loadingView.root.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        loadingView.root.visibility = View.GONE
    }

    fun showQRCodeWelcomeDialog(context: Context, issue: String) {
        val dialogBinding = QrcodeMsgDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        val logged = User.getInstance().isLogged
        with(dialogBinding) {
            // The title joins the string resource, a space and the issue date in the form
            // convertIssueDateToCompleteWeekdayDate returns.
            qrCodeDialogTitle.text = getString(R.string.qrcode_dialog_title) + " " + Utils.convertIssueDateToCompleteWeekdayDate(issue)
            qrCodeDialogText.setText(if (logged) R.string.qrcode_dialog_text_loggedin else R.string.qrcode_dialog_not_logged)
            qrCodeRegisterButton.setText(R.string.qrcode_register_or_login_to_read)
            // The register button shows only when logged out; the text above changes with the same
            // check.
            qrCodeRegisterButton.visibility = if (logged) View.GONE else View.VISIBLE
            qrCodeRegisterButton.setOnClickListener {
                dialog.dismiss()
                startActivity(Intent(context, ProfileActivity::class.java).putExtra(ProfileActivity.OPEN_FRAGMENT_REGISTER_KEY, true))
            }
            qrCodeSubscriptionsButton.setText(R.string.qrcode_discover_subscriptions)
            // showPaywall runs in the activity's lifecycleScope, so it is cancelled if the
            // activity is destroyed before it finishes.
            qrCodeSubscriptionsButton.setOnClickListener { dialog.dismiss(); lifecycleScope.launch { showPaywall() } }
            qrCodeDialogCloseBtn.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    /** Offers the paywall, the login when logged out, and the restore of purchases. */
    fun showNotAuthorizedDialog(context: Context, insert: Insert?) {
        val dialogBinding = EdicolaNotAuthorizedDialogNewBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        val logged = User.getInstance().isLogged
        with(dialogBinding) {
            // The title is empty when insert is null.
            notAuthorizedTitle.text = insert?.insertDescription
            alertdialogDescription.setText(if (logged) R.string.user_logged_no_subscription else R.string.qrcode_register_or_login_to_read)
            edicolaDialogProductInfoButton.setText(R.string.subscribe)
            edicolaDialogProductInfoButton.setOnClickListener { dialog.dismiss(); lifecycleScope.launch { showPaywall() } }
            edicolaDialogProductLoginButton.setText(R.string.login)
            // The login button shows only when logged out, matching the description chosen above.
            edicolaDialogProductLoginButton.visibility = if (logged) View.GONE else View.VISIBLE
            edicolaDialogProductLoginButton.setOnClickListener {
                dialog.dismiss()
                startActivity(Intent(context, ProfileActivity::class.java).putExtra(ProfileActivity.OPEN_FRAGMENT_LOGIN_KEY, true))
            }
            edicolaDialogProductRestoreButton.setText(R.string.restore)
            edicolaDialogProductRestoreButton.setOnClickListener {
                dialog.dismiss()
                // Request code 999 links to onActivityResult, which on RESULT_OK checks the
                // companion's stored insert again, not this insert parameter.
                startActivityForResult(Intent(context, PurchaseActivity::class.java).putExtra(PurchaseActivity.SUBSCRIPTION_RECOVER_KEY, true), 999)
            }
            // Closing only dismisses the dialog; no state changes.
            notAuthorizedCloseBtn.setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }
}
