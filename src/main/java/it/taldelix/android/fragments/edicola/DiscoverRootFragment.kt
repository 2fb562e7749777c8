/*
 * Hosts a three-page ViewPager (LiveFragment, DiscoverFragment, BriefFragment) linked to a
 * TabLayout, above an ad banner. onCreateView builds the tabs, attaches a FragmentPagerAdapter on
 * the child fragment manager and picks the start page from static fields on S24Activity. It uses a
 * one-shot openDiscoverTabAtStartup request first, then the remembered discoverTabSelected, and
 * otherwise page 1. This choice runs at once if the pager is already laid out, or else in a
 * one-time layout listener. onTabSelected reports the page to WebtrekkManager and keeps
 * discoverTabSelected current, and onViewCreated loads the ad.
 */
package it.taldelix.android.fragments.edicola

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.model.User
import it.taldelix.android.utils.GenericUtils
import it.taldelix.android.views.AdView

class DiscoverRootFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private lateinit var adView: AdView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    /**
     * Index 1 is DiscoverFragment in the adapter below. It is used when S24Activity holds neither
     * a pending nor a remembered tab.
     */
    private val defaultSelectedTabIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.discover_main_fragment, container, false)

        //ADS
        adView = view.findViewById(R.id.containerAd)

        // This is reassigned on every onCreateView, so the companion field holds the manager of
        // the most recently created instance.
        childFragManager = childFragmentManager

        val nomiIds = mapOf(
                "tab_live" to getString(R.string.tab_live),
                "tab_discover" to getString(R.string.tab_discover),
                "tab_brief" to getString(R.string.tab_brief)
        )

        tabLayout = S24Activity.fillTabLayout(view, nomiIds)
        // The listener is registered before the pager is connected, so tab changes driven by the
        // pager also reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this)

        GenericUtils.setSansFontRegular(requireContext(), tabLayout)

        viewPager = view.findViewById(R.id.viewpagerDiscover)

        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // The map has three entries, so the pages are 0 to 2.
            override fun getCount(): Int = nomiIds.size

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> getString(R.string.tab_live)
                    1 -> getString(R.string.tab_discover)
                    2 -> getString(R.string.tab_brief)
                    else -> null
                }
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> LiveFragment()
                    1 -> DiscoverFragment()
                    2 -> BriefFragment()
                    else -> LiveFragment()
                }
            }
        }

        viewPager.adapter = adapter

        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle values, so those
        // strings become the visible tab labels.
        tabLayout.setupWithViewPager(viewPager)

        // The start page is set right away only when the pager has a finished layout; otherwise
        // the same choice runs in a layout listener.
        if (viewPager.isLaidOut && !viewPager.isLayoutRequested) {
            // A pending request wins and is used once. For example, with openDiscoverTabAtStartup
            // = 2 the pager shows page 2, discoverTabSelected becomes 2 and the request resets to
            // -1, so a later recreation falls back to the remembered index.
            if (S24Activity.openDiscoverTabAtStartup >= 0) {
                viewPager.setCurrentItem(S24Activity.openDiscoverTabAtStartup, false)
                S24Activity.discoverTabSelected = S24Activity.openDiscoverTabAtStartup
                S24Activity.openDiscoverTabAtStartup = -1
            } else if (S24Activity.discoverTabSelected >= 0) {
                viewPager.setCurrentItem(S24Activity.discoverTabSelected, false)
            } else {
                // With both fields negative, page 1 is shown and recorded.
                viewPager.setCurrentItem(defaultSelectedTabIndex, false)
                S24Activity.discoverTabSelected = defaultSelectedTabIndex
            }
        } else {
            viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself on its first call, so the start page is chosen
                    // only once.
                    v.removeOnLayoutChangeListener(this)
                    if (S24Activity.openDiscoverTabAtStartup >= 0) {
                        viewPager.setCurrentItem(S24Activity.openDiscoverTabAtStartup, false)
                        S24Activity.discoverTabSelected = S24Activity.openDiscoverTabAtStartup
                        S24Activity.openDiscoverTabAtStartup = -1
                    } else if (S24Activity.discoverTabSelected >= 0) {
                        viewPager.setCurrentItem(S24Activity.discoverTabSelected, false)
                    } else {
                        viewPager.setCurrentItem(defaultSelectedTabIndex, false)
                        S24Activity.discoverTabSelected = defaultSelectedTabIndex
                    }
                }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAdv()
    }

    private fun loadAdv() {
        // No ad loads when there are no ad URLs, or when the ticker URL for the current device
        // type (tablet or smartphone) is null.
        if (User.getInstance().adsUrls != null) {
            val urlAdv = if (User.getInstance().isTablet) {
                if (User.getInstance().adsUrls.tickerTablet != null) {
                    User.getInstance().adsUrls.tickerTablet
                } else {
                    null
                }
            } else {
                if (User.getInstance().adsUrls.tickerSmartphone != null) {
                    User.getInstance().adsUrls.tickerSmartphone
                } else {
                    null
                }
            }

            if (urlAdv != null) {
                adView.loadADV(urlAdv, true)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Each position maps to its own page name; a null tab or any other position reports
        // nothing.
        when (tab?.position) {
            0 -> WebtrekkManager.getInstance().trackPageWithParams("APP:Live", null)
            1 -> WebtrekkManager.getInstance().trackPageWithParams("APP:Discover", null)
            2 -> WebtrekkManager.getInstance().trackPageWithParams("APP:Brief", null)
        }

        // The index is written only once it is non-negative. A selection reported while it is
        // still negative is not stored, which leaves the startup branch to set it.
        if (S24Activity.discoverTabSelected >= 0 && tab != null) {
            S24Activity.discoverTabSelected = tab.position
        }
    }

    companion object {
        /**
         * Reading this before any instance has run onCreateView throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var childFragManager: FragmentManager
        val TAG = DiscoverRootFragment::class.qualifiedName!!
    }

}
