/*
 * Shows the local storage settings screen, where the user picks how many days downloaded issues
 * are kept and can delete every stored copy at once. onCreateView caches the six retention radio
 * buttons, applies one typeface to them, checks the button that matches the saved day count and
 * only then attaches the change listener, so that this initial check is not written back to
 * preferences. Each later selection is turned into a day count and saved. onViewCreated styles the
 * shared app bar and shows the current size of the app directory.
 */
package it.taldelix.android.fragments.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.SettingsLocalStorageBinding
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.utils.Utils
import it.taldelix.android.views.Dialogs

class LocalStorageFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every other method must run after it.
     */
    private lateinit var binding: SettingsLocalStorageBinding

    private lateinit var buttonWeek: RadioButton
    private lateinit var buttonMonth: RadioButton
    private lateinit var button3Months: RadioButton
    private lateinit var button6Months: RadioButton
    private lateinit var button1Year: RadioButton
    private lateinit var buttonNever: RadioButton

    private var font: Typeface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsLocalStorageBinding.inflate(inflater, container, false)
        binding.removeDigitalCopiesButton.setOnClickListener { removeDigitalCopies() }
        font = Typeface.createFromAsset(requireContext().assets, "fonts/Sole24SansNumber-Regular.otf")
        buttonWeek = binding.radioButtonWeek
        buttonMonth = binding.radioButton1Month
        button3Months = binding.radioButton3Months
        button6Months = binding.radioButton6Months
        button1Year = binding.radioButton1Year
        buttonNever = binding.radioButtonNever
        // Runs after the six button fields are assigned, because resetFonts reads them.
        resetFonts()
        setSelectedOption(SharedPrefManager.getInstance(activity).settingNrDaysAfterDeletingIssue)
        binding.radioGroupDeleteIssues.setOnCheckedChangeListener { group, checkedId ->
            val daysNumberForSelectedButton: Int = getDaysNumberForSelectedButton(checkedId)
            // Saves the new retention period as a day count, with 0 for the never option.
            SharedPrefManager.getInstance(activity).settingNrDaysAfterDeletingIssue = daysNumberForSelectedButton
            setSelectedOption(daysNumberForSelectedButton)
        }
        WebtrekkManager.getInstance().trackMemorySettingsPage()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restyles the included app bar: grey background, black back arrow and title, and the
        // close button hidden.
        binding.include5.appBarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_bar_setting_grey_color))
        binding.include5.closeButton.setVisibility(View.GONE)
        binding.include5.backButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.backButton.setVisibility(View.VISIBLE)
        binding.include5.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.titleText.text = "Gestione memoria locale"
        binding.include5.backButton.setOnClickListener { requireFragmentManager().popBackStack() }

        // The size is shown with two decimals in the default locale, so 1.234 appears as "1.23
        // GB", or "1,23 GB" where a comma is the decimal separator.
        val applicationDirSize = Utils.getApplicationDirSize(activity)
        binding.usedMemoryTv.setText(String.format("%.2f", applicationDirSize) + " GB")
    }

    /**
     * On confirmation, deletes the stored inserts and the issue files, then sets both size labels
     * straight to 0.00 without measuring the directory again.
     */
    private fun removeDigitalCopies() {
        Dialogs.showConfirmDialog(activity, R.string.deleting_issues_title, R.string.deleting_issues_msg) {
            RealmHelper.deleteAllInserts()
            Utils.deleteAllIssues(activity)
            binding.usedMemoryTv.text = String.format("%.2f", 0.0f) + " GB"
            binding.deleteUsedMemoryTv.text = resources.getString(R.string.delete_issues_settings_row, String.format("%.2f", 0.0f))
        }
    }

    /**
     * Maps a radio button id to a day count. The never button and any unknown id give 0.
     */
    private fun getDaysNumberForSelectedButton(buttonId: Int): Int {
        return when (buttonId) {
            R.id.radioButtonWeek -> 7
            R.id.radioButton1Month -> 30
            R.id.radioButton3Months -> 90
            R.id.radioButton6Months -> 180
            R.id.radioButton1Year -> 365
            else -> 0
        }
    }

    /**
     * Inverse of getDaysNumberForSelectedButton: any value outside 7, 30, 90, 180 and 365, such as
     * 0 or 45, checks the never button.
     */
    private fun setSelectedOption(daysNumber: Int) {
        when (daysNumber) {
            7 -> buttonWeek.isChecked = true
            30 -> buttonMonth.isChecked = true
            90 -> button3Months.isChecked = true
            180 -> button6Months.isChecked = true
            365 -> button1Year.isChecked = true
            else -> buttonNever.isChecked = true
        }
    }

    /**
     * All six buttons get the same typeface, loaded once in onCreateView.
     */
    private fun resetFonts() {
        buttonWeek.typeface = font
        buttonMonth.typeface = font
        button3Months.typeface = font
        button6Months.typeface = font
        button1Year.typeface = font
        buttonNever.typeface = font
    }

    companion object {
        /**
         * Fully qualified class name, used as the tag for this fragment.
         */
        val TAG: String = LocalStorageFragment::class.qualifiedName!!
    }
}
