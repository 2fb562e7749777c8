/*
 * Builds one onboarding page for each Walkthrough constant in a ViewPager. Each page inflates the
 * step layout, picks the tablet or phone icon, and fills in the title and description from
 * resources. It also hosts a new FirstPageFragment inside the page's frame. Each page view is
 * paired with its fragment, so destroyItem can remove the fragment together with the view.
 * mContext must be an OnBoardingActivity, because its fragment manager is reached through a cast.
 */
package it.taldelix.android.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter

import it.taldelix.android.activities.OnBoardingActivity
import it.taldelix.android.activities.R
import it.taldelix.android.fragments.settings.FirstPageFragment
import it.taldelix.android.model.User
import it.taldelix.android.model.Walkthrough

class WalkthroughAdapter(private val mContext: Context) : PagerAdapter() {
    /**
     * Keyed by the page view that instantiateItem returns as the page object, so destroyItem can
     * find the fragment with that same object.
     */
    private val mPageFragments = HashMap<View, Fragment>()

    override fun getCount(): Int {
        // Pages follow the enum's declaration order: position 0 maps to the first constant in
        // values().
        return Walkthrough.values().size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val walkthrough = Walkthrough.values()[position]

        val inflater = LayoutInflater.from(mContext)
        val layout = inflater.inflate(R.layout.fragment_onboarding_step, container, false) as ViewGroup

        if (User.getInstance().isTablet()) {
            layout.findViewById<ImageView>(R.id.icon).setImageResource(walkthrough.iconResTablet)
        } else {
            layout.findViewById<ImageView>(R.id.icon).setImageResource(walkthrough.iconResSmartphone)
        }

        layout.findViewById<TextView>(R.id.title).setText(
                mContext.resources.getString(walkthrough.titleRes))
        layout.findViewById<TextView>(R.id.description).setText(
                mContext.resources.getString(walkthrough.descriptionRes))
        val frameLayout = layout.findViewById<FrameLayout>(R.id.frameLayoutOnboarding)
        // Visibility comes from the enum constant, but the fragment is attached even when the
        // frame is hidden.
        frameLayout.visibility = walkthrough.frameVisibility
        // Every page inflates the same layout and therefore shares one XML id. A freshly generated
        // id makes each replace target its own page's frame.
        frameLayout.id = View.generateViewId()
        val settingsFragment = FirstPageFragment()
        val bundle = Bundle()
        // The fragment receives this flag as an argument under the key IS_FROM_ONBOARDING.
        bundle.putBoolean("IS_FROM_ONBOARDING", true)
        settingsFragment.arguments = bundle
        (mContext as OnBoardingActivity).supportFragmentManager.beginTransaction().replace(frameLayout.id,
                settingsFragment,settingsFragment::class.qualifiedName).commit()
        // commit only schedules the transaction, and the layout is added to the container just
        // below, before the transaction runs.
        mPageFragments[layout] = settingsFragment
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view is detached first. Then the paired fragment, if one was recorded, is removed in
        // its own transaction.
        container.removeView(`object` as View)
        mPageFragments.remove(`object`)?.let {
            (mContext as OnBoardingActivity).supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Reference identity works because the page object is the inflated layout itself.
        return view === `object`
    }
}
