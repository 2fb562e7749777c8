/*
 * Shows the articles of one section. It reads the section id and title from the arguments set by
 * IndexActivity.openIndexDetail and formats the title. Rows are loaded through SQLiteTimoneHelper
 * from the database path held by SfogliatoreFragment and handed to IndexDetailAdapter. Tapping a
 * row asks the hosting IndexActivity to open the article whose id sits at index 2 of that row.
 */
package taldalor.flipper.Index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import taldalor.flipper.SfogliatoreFragment
import taldalor.utility.SQLiteTimoneHelper
import it.taldelix.android.activities.databinding.SfoglioDetailFragmentBinding
import java.util.Locale

class IndexDetailFragment : Fragment() {
    private lateinit var binding: SfoglioDetailFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SfoglioDetailFragmentBinding.inflate(layoutInflater, container, false)
        binding.indexList.layoutManager = LinearLayoutManager(context)
        // The cast throws a ClassCastException if any other activity hosts this fragment.
        val indexActivity = activity as IndexActivity

        val idSection: String? = requireArguments().getString(INDEX_SECTION_ID)
        val titleSection: String? = requireArguments().getString(INDEX_SECTION_TITLE)

        // Only the first letter becomes upper case: "CRONACA LOCALE" turns into "cronaca locale"
        // and then "Cronaca locale". A first character that isn't lower case, such as a digit, is
        // kept as is. A null or empty title skips this step.
        var title = titleSection?.lowercase()
        if (title != null && title.isNotEmpty()) {
            val firstChar: Char = title[0]
            val firstLetter: String = if (Character.isLowerCase(firstChar)) firstChar.titlecase(Locale.ROOT) else firstChar.toString()
            title = firstLetter + title.substring(1)
        }

        binding.detailTitle.text = title

        val articlesList: List<Array<String>> = SQLiteTimoneHelper.loadIndexSectionArticles(
            SfogliatoreFragment.pathSQLite, idSection
        )

        binding.indexList.adapter = IndexDetailAdapter(articlesList)

        // The same list feeds both the adapter and this lookup, so a tapped position matches the
        // row shown. Index 2 must parse as an Int, or toInt throws a NumberFormatException.
        binding.indexList.addOnItemTouchListener(RecyclerTouchListener(activity, binding.indexList,
            RecyclerTouchListener.ClickListener { view, position ->
                indexActivity.openArticle(articlesList[position][2].toInt())
            }))

        return binding.root
    }

    companion object {
        /**
         * IndexActivity writes these keys as literal strings of the same value, so both must
         * change together.
         */
        const val INDEX_SECTION_ID: String = "INDEX_SECTION_ID"
        const val INDEX_SECTION_TITLE: String = "INDEX_SECTION_TITLE"
    }
}
