/*
 * Builds a menu from the newspaper names passed in the fragment arguments and marks the one
 * matching the selected name. onCreateView reads SELECTED_EDITION and EDITIONS, onViewCreated sets
 * the header and close button, and fillMenuItems adds one row per name. Tapping a row reports that
 * name through NewArchiveFragment.testataSelected and pops the back stack; the close button pops
 * it without reporting anything.
 */
package it.taldelix.android.fragments.edicola.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.MenuEditionsFragmentBinding
import it.taldelix.android.views.TVFontSoleSansNumber_Medium

class NewMenuEditionsFragment: Fragment() {

    private lateinit var binding: MenuEditionsFragmentBinding
    private lateinit var testate: ArrayList<String>
    private lateinit var menuContent: LinearLayout
    private var testateSelectedName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = MenuEditionsFragmentBinding.inflate(layoutInflater, container, false)

        testateSelectedName = requireArguments().getString(SELECTED_EDITION)
        // Arguments must be present and EDITIONS must hold an ArrayList of strings; missing
        // arguments throw, and any other type fails the cast.
        testate = requireArguments().getSerializable(EDITIONS) as java.util.ArrayList<String>

        menuContent = binding.mainMenuContent

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.include3.titleText.text = "Seleziona"
        binding.include3.closeButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        fillMenuItems()
    }

    private fun fillMenuItems() {

        // Rows are cleared first so that a repeat call does not add them twice.
        menuContent.removeAllViews()

        val layoutInflater = layoutInflater
        var counter = 0
        for (testataName in testate) {
            val newspaperEdition = layoutInflater.inflate(
                R.layout.archive_menu_item,
                menuContent,
                false
            ) as ConstraintLayout

            val newspaperName = newspaperEdition.findViewById<TVFontSoleSansNumber_Medium>(R.id.newspaperEdition)
            newspaperName.text = testataName
            // The tag holds the zero-based row index.
            newspaperName.tag = counter

            // The separator is hidden only on the last row; with 3 names, the row where counter is
            // 2 hides it.
            if (counter == testate.size - 1) {
                newspaperEdition.findViewById<View>(R.id.view2).visibility = View.INVISIBLE
            }

            // Exact string match: a null selection highlights no row, and duplicate names are all
            // highlighted.
            if (testateSelectedName == testataName) {
                newspaperEdition.findViewById<AppCompatImageView>(R.id.selectedCircle).setImageResource(R.drawable.circle_blue)
                newspaperName.setTextColor(resources.getColor(R.color.s24_color_white))
            }

            menuContent.addView(newspaperEdition)
            newspaperName.setOnClickListener {
                // testataSelected is force-unwrapped, so it must be set before any row can be
                // tapped.
                NewArchiveFragment.testataSelected!!.onSelected(testataName)
                requireActivity().supportFragmentManager.popBackStack()
            }
            counter++
        }
    }

    companion object {
        val TAG: String = NewMenuEditionsFragment::class.qualifiedName!!
        const val SELECTED_EDITION = "SELECTED_EDITION"
        const val EDITIONS = "EDITIONS"
    }
}
