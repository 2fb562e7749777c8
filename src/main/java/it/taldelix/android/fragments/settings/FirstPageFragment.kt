/*
 * Lets the user pick which tab the app opens on, showing four fixed choices as bordered rows and
 * saving the pick through SharedPrefManager. onCreateView reads the onboarding flag and gets the
 * preference manager. onViewCreated then styles or hides the app bar, rebuilds the tab list and
 * calls showSections. showSections redraws every row from scratch, and a row click saves the
 * choice, updates the selected flags and calls showSections again, so the list matches the last
 * click. On a tablet in landscape the rows are split over two containers.
 */
package it.taldelix.android.fragments.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.SettingsMainPageBinding
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.model.User

class FirstPageFragment : Fragment() {
    private lateinit var binding:SettingsMainPageBinding
    /**
     * Read from the IS_FROM_ONBOARDING argument; when true, the page is shown without its app bar
     * and title.
     */
    private var isFromOnboarding:Boolean=false

    /**
     * selected only drives how a row is drawn; it is changed in showSections and by row clicks,
     * and is not saved itself.
     */
    data class Tab(@DrawableRes val icon:Int, val title:String, val description: String, var selected: Boolean)
    private val sections:ArrayList<Tab>  = ArrayList()
    private lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Assigned and used only when the two-column layout applies.
     */
    private lateinit var sectionsContainer2:LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= SettingsMainPageBinding.inflate(inflater, container, false)

        // Must be set before showSections runs, because showSections reads the saved tab index
        // from it.
        sharedPrefManager = SharedPrefManager.getInstance(requireActivity())

        // Without arguments the flag stays false and the normal app bar is shown.
        if(arguments!=null){
            isFromOnboarding = requireArguments().getBoolean("IS_FROM_ONBOARDING")
        }
        WebtrekkManager.getInstance().trackHomeSettingsPage()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emptying the list first stops a recreated view from ending up with eight tabs after the
        // four adds below.
        sections.clear()

        if(!isFromOnboarding){
            binding.include5.appBarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),
                R.color.app_bar_setting_grey_color))
            binding.include5.closeButton.visibility=View.GONE
            binding.include5.backButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.s24_color_black
                )
            )
            binding.include5.backButton.visibility=View.VISIBLE
            binding.include5.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
            binding.include5.titleText.text = "Pagina iniziale"
            binding.include5.backButton.setOnClickListener(View.OnClickListener {
                requireFragmentManager().popBackStack()
            })
        }else{
            // During onboarding the bar and the page title are hidden and no back action is wired.
            binding.include5.appBarLayout.visibility=View.GONE
            binding.title.visibility=View.GONE
        }

        // List order sets the indexes saved as selectedTabIndex, so reordering these entries
        // changes which tab a saved index points to.
        sections.add(Tab(R.drawable.tab_icon_quotidiano, "Il quotidiano",  "L’edizione di oggi de Il Sole 24 Ore", false ) )
        sections.add(Tab(R.drawable.tab_icon_web, "Taldelix.com", "Il sito del Sole, con tutti gli aggiornamenti in tempo reale", false) )
        sections.add(Tab(R.drawable.tab_icon_24plus, "24+", "La sezione premium con dati, approfondimenti e analisi", false) )
        sections.add(Tab(R.drawable.tab_icon_brief, "Il mio Discover", "Le news su misura per me",false) )


        showSections()

    }

    private fun showSections() {
        val isLandscape=resources.configuration.orientation== Configuration.ORIENTATION_LANDSCAPE
        val sectionsContainer=requireView().findViewById<LinearLayout>(R.id.sectionsContainer)
        // Each call rebuilds all rows, so the old rows and their listeners are removed first.
        sectionsContainer.removeAllViews()
        val layoutInflater = LayoutInflater.from(requireActivity())
        // Tablets in landscape split the tabs over two columns
        val is2Columns=User.getInstance().isTablet && isLandscape
        if(is2Columns){
            sectionsContainer2=requireView().findViewById<LinearLayout>(R.id.sectionsContainer2)
            sectionsContainer2.visibility=View.VISIBLE
            sectionsContainer2.removeAllViews()
        }
        sections.forEachIndexed { index, tabItem ->
            val itemMain = layoutInflater.inflate(R.layout.settings_item_first_page, null)

            val sectionName=itemMain.findViewById<TextView>(R.id.section_name)
            val sectionDescription=itemMain.findViewById<TextView>(R.id.section_description)
            val icon=itemMain.findViewById<ImageView>(R.id.icon)
            val selectedIcon=itemMain.findViewById<ImageView>(R.id.selected_icon)
            val itemLayout=itemMain.findViewById<ConstraintLayout>(R.id.itemLayout)

            // The saved index marks its tab as selected, so the choice is shown again on a new
            // view; flags on other tabs are left unchanged here.
            if(index==sharedPrefManager.selectedTabIndex){
                tabItem.selected=true
            }

            sectionName.text=tabItem.title
            sectionDescription.text=tabItem.description
            icon.setImageResource(tabItem.icon)

            // The selected tab gets a blue border, a blue icon and a blue title plus the check
            // icon; the others are drawn grey and black.
            if(tabItem.selected){
                selectedIcon.visibility=View.VISIBLE
                itemLayout.background=AppCompatResources.getDrawable(requireContext(),R.drawable.border_full_transblue_rounded)
                icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_blue), android.graphics.PorterDuff.Mode.SRC_IN)
                sectionName.setTextColor(ContextCompat.getColor(requireContext(),R.color.s24_color_blue))
            }else{
                itemLayout.background=AppCompatResources.getDrawable(requireContext(),R.drawable.border_gray_firstpage_rounded)
                icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_black), android.graphics.PorterDuff.Mode.SRC_IN)
                sectionName.setTextColor(ContextCompat.getColor(requireContext(),R.color.s24_color_black))
            }

            itemMain.tag=tabItem.title

            // Saves both index and title, then sets selected only on the clicked tab and redraws.
            // The match uses data-class equality, and the four tabs differ in icon and title.
            itemMain.setOnClickListener(){
                sharedPrefManager.setSelectedTabIndex(index)
                sharedPrefManager.setSelectedTabName(tabItem.title)
                sections.forEach {
                    it.selected = (tabItem == it)
                }
                showSections()
            }

            // Even indexes go to the first column and odd ones to the second: tabs 0 and 2 on the
            // left, tabs 1 and 3 on the right.
            if(is2Columns){
                if(index%2==0){
                    sectionsContainer.addView(itemMain)
                }else{
                    sectionsContainer2.addView(itemMain)
                }
            }else{
                sectionsContainer.addView(itemMain)
            }
        }
    }

    companion object {
        val TAG: String = FirstPageFragment::class.qualifiedName!!
    }
}
