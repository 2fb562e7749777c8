/*
 * Runs a five-page onboarding walkthrough on a ViewPager, with a bottom navigation bar that
 * follows each page by enabling one menu item, selecting one tab and moving a badge view onto it.
 * Each showStepNBoarding method moves the pager to its page, points the forward button at the next
 * step, lights the matching dot through selectDot and places the badge through
 * setSelectedTabBadge. Swipes reach the same methods through onPageSelected, so buttons and swipes
 * share one path. The last step's forward button re-enables every menu item, clears the onboarding
 * flag in SharedPrefManager, returns RESULT_OK and finishes.
 */
package it.taldelix.android.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import it.taldelix.android.activities.databinding.ActivityOnBoardingBinding
import it.taldelix.android.adapters.WalkthroughAdapter
import it.taldelix.android.common.SharedPrefManager

const val ON_BOARDING_REQUEST_CODE = 1000
const val ON_BOARDING_EXTRA_SELECTED_INDEX = "ON_BOARDING_EXTRA_SELECTED_INDEX"

class OnBoardingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var viewPagerOnboarding : ViewPager

    private lateinit var badge : View

    /**
     * Id of the tab view that holds the badge, so the next call to setSelectedTabBadge can detach
     * it from there first; starts at 0 before any tab is chosen.
     */
    private var currentSelectedTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val inflater = LayoutInflater.from(this)
        // Inflated against the navigation view for its layout params but not attached
        // (attachToRoot false), so setSelectedTabBadge can add it to whichever tab view is
        // current.
        badge = inflater.inflate(R.layout.layout_badge, binding.bottomNav.bottomNavigation, false)

        viewPagerOnboarding = findViewById(R.id.viewPagerOnboarding)

        viewPagerOnboarding.offscreenPageLimit = 1
        // Pages 0 to 4 of this adapter match steps 1 to 5 below.
        viewPagerOnboarding.adapter = WalkthroughAdapter(this)
        viewPagerOnboarding.addOnPageChangeListener(this)

        showStep1Boarding()
    }


    /**
     * Step 1 also wires the skip button, which keeps that listener for all later steps and jumps
     * straight to step 5.
     */
    fun showStep1Boarding() {
        viewPagerOnboarding.setCurrentItem(0)

        val menu = binding.bottomNav.bottomNavigation.getMenu()

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // Only the item titled exactly "quotidiano" stays enabled; every other item, including
            // any with a null title, is disabled.
            menuItem.isEnabled = menuItem.title == "quotidiano"
        }

        this.binding.forwardButton.setOnClickListener {
            showStep2Boarding()
        }

        this.binding.saltaButton.setOnClickListener {
            showStep5Boarding()
        }

        binding.bottomNav.bottomNavigation.selectedItemId = resources.getIdentifier(R.id.tab1.toString(), "id", "it.taldelix.android.activities");

        selectDot(0)

        // Passes the id just selected so the badge ends up on the same tab that is now
        // highlighted.
        setSelectedTabBadge(binding.bottomNav.bottomNavigation.getSelectedItemId())

    }

    /**
     * Shows page 1 with only the "brief" item enabled and the tab4 tab selected.
     */
    fun showStep2Boarding() {
        viewPagerOnboarding.setCurrentItem(1)

        val menu = binding.bottomNav.bottomNavigation.getMenu()

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isEnabled = menuItem.title == "brief"
        }

        this.binding.forwardButton.setOnClickListener {
            showStep3Boarding()
        }

        binding.bottomNav.bottomNavigation.selectedItemId = resources.getIdentifier(R.id.tab4.toString(), "id", "it.taldelix.android.activities");

        selectDot(1)

        setSelectedTabBadge(binding.bottomNav.bottomNavigation.getSelectedItemId())

    }

    /**
     * Same tab and enabled item as step 1, but on page 2, moving on to step 4.
     */
    fun showStep3Boarding() {
        viewPagerOnboarding.setCurrentItem(2)

        val menu = binding.bottomNav.bottomNavigation.getMenu()

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isEnabled = menuItem.title == "quotidiano"
        }

        this.binding.forwardButton.setOnClickListener {
            showStep4Boarding()
        }

        binding.bottomNav.bottomNavigation.selectedItemId = resources.getIdentifier(R.id.tab1.toString(), "id", "it.taldelix.android.activities");

        selectDot(2)

        setSelectedTabBadge(binding.bottomNav.bottomNavigation.getSelectedItemId())

    }

    fun showStep4Boarding() {
        viewPagerOnboarding.setCurrentItem(3)

        val menu = binding.bottomNav.bottomNavigation.getMenu()

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isEnabled = menuItem.title == "web"
        }
        // Step 5 relabels the forward button and hides skip, so step 4 restores both for when the
        // user comes back from page 4.
        this.binding.forwardButton.setText("AVANTI");

        this.binding.saltaButton.setVisibility(View.VISIBLE);

        this.binding.forwardButton.setOnClickListener {
            showStep5Boarding()
        }

        binding.bottomNav.bottomNavigation.selectedItemId = resources.getIdentifier(R.id.tab2.toString(), "id", "it.taldelix.android.activities");

        selectDot(3)

        setSelectedTabBadge(binding.bottomNav.bottomNavigation.getSelectedItemId())
    }

   fun showStep5Boarding() {
       viewPagerOnboarding.setCurrentItem(4)

       val menu = binding.bottomNav.bottomNavigation.getMenu()

       for (i in 0 until menu.size()) {
           val menuItem = menu.getItem(i)
           menuItem.isEnabled = menuItem.title == "quotidiano"
       }

       // The forward button on the final step ends onboarding instead of moving to another page.
       this.binding.forwardButton.setOnClickListener {
           val menu = binding.bottomNav.bottomNavigation.getMenu()

           for (i in 0 until menu.size()) {
               val menuItem = menu.getItem(i)
               menuItem.isEnabled = true
           }
           val sharedPref = SharedPrefManager.getInstance(this)
           // Stores that onboarding is no longer pending, before the result is set and the
           // activity closes.
           sharedPref.setOnboarding(false)

           setResult(RESULT_OK)

           finish()
       }

       binding.bottomNav.bottomNavigation.selectedItemId = resources.getIdentifier(R.id.tab1.toString(), "id", "it.taldelix.android.activities");

       this.binding.saltaButton.setVisibility(View.INVISIBLE);

       this.binding.forwardButton.setText("CONFERMA");

       selectDot(4)

       setSelectedTabBadge(binding.bottomNav.bottomNavigation.getSelectedItemId())

   }

    /**
     * Exactly one of the five dots gets the selected drawable; for index 2, dot3 is selected and
     * dots 1, 2, 4 and 5 get the default. An index outside 0 to 4 leaves all five on the default.
     */
    private fun selectDot(index : Int){
        if (index == 0) {
            binding.dot1.setImageResource(R.drawable.gallery_selected_indicator)

        } else {
            binding.dot1.setImageResource(R.drawable.gallery_default_indicator)

        }
        if (index == 1) {
            binding.dot2.setImageResource(R.drawable.gallery_selected_indicator)

        } else {
            binding.dot2.setImageResource(R.drawable.gallery_default_indicator)

        }
        if (index == 2) {
            binding.dot3.setImageResource(R.drawable.gallery_selected_indicator)

        } else {
            binding.dot3.setImageResource(R.drawable.gallery_default_indicator)

        }
        if (index == 3) {
            binding.dot4.setImageResource(R.drawable.gallery_selected_indicator)

        } else {
            binding.dot4.setImageResource(R.drawable.gallery_default_indicator)

        }
        if (index == 4) {
            binding.dot5.setImageResource(R.drawable.gallery_selected_indicator)

        } else {
            binding.dot5.setImageResource(R.drawable.gallery_default_indicator)

        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Maps the page the user swiped to onto its step method, so the tabs, dots and buttons match
     * the page; positions other than 0 to 4 do nothing.
     */
    override fun onPageSelected(position: Int) {
        when(position){
            0-> showStep1Boarding()
            1-> showStep2Boarding()
            2-> showStep3Boarding()
            3-> showStep4Boarding()
            4-> showStep5Boarding()
        }
    }

    override fun onPageScrollStateChanged(state: Int) { }

    /**
     * Moves the single badge view from the previously badged tab to the tab for tabId and records
     * tabId as the new holder.
     */
    private fun setSelectedTabBadge(tabId: Int) {
        binding.bottomNav.bottomNavigation.setSelectedItemId(tabId)

        // The badge must be removed from its old parent before addView, since a view that already
        // has a parent cannot be added to another.
        if (binding.bottomNav.bottomNavigation.findViewById<View>(currentSelectedTab) != null) {
            val currentTab = binding.bottomNav.bottomNavigation
                .findViewById<BottomNavigationItemView>(currentSelectedTab)
            currentTab?.removeView(badge)
        }

        val selectedTab =
            binding.bottomNav.bottomNavigation.findViewById<BottomNavigationItemView>(tabId)
        // If no tab view has this id, the badge stays detached but currentSelectedTab is still
        // updated.
        selectedTab?.addView(badge)

        currentSelectedTab = tabId
    }
}
