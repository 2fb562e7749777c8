/*
 * Shows the notification settings screen, with one on/off switch per notification section. The
 * section list is fetched when the view is created. When it arrives, showSections hides the
 * spinner and builds a row for each section, picking the icon and description by section id and
 * storing that id as the switch's tag. Toggling a switch adds or removes that id as a user tag and
 * sends an analytics event. Toggles less than 400 ms after the last accepted one are undone.
 */
package it.taldelix.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.kyleduo.switchbutton.SwitchButton
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.SettingsItemNotificationsBinding
import it.taldelix.android.activities.databinding.SettingsNotificationsBinding
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.model.User
import it.taldelix.android.services.Notifications.NotificationItem
import it.taldelix.android.services.Notifications.NotificationSectionsRequest

class NotificationFragment : Fragment() {

    private lateinit var binding: SettingsNotificationsBinding

    private lateinit var sharedPrefManager: SharedPrefManager
    private lateinit var notificationSpinner: ProgressBar
    /**
     * Switches created by showSections, which is the only place this list is assigned.
     */
    private lateinit var buttons: ArrayList<View>
    /**
     * Time in milliseconds of the last accepted toggle. It starts at 0, so the first toggle always
     * passes the delay check.
     */
    private var currentTapTime: Long = 0
    /**
     * Minimum gap in milliseconds between two accepted toggles.
     */
    private val DELAY_ACTIVATION_PUSH: Long = 400

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsNotificationsBinding.inflate(inflater, container, false)
        sharedPrefManager = SharedPrefManager.getInstance(requireActivity())
        notificationSpinner = binding.progressBarNotif
        WebtrekkManager.getInstance().trackNotificationSettingsPage()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.include5.appBarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_bar_setting_grey_color))
        binding.include5.closeButton.setVisibility(View.GONE)
        binding.include5.backButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.backButton.setVisibility(View.VISIBLE)
        binding.include5.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.titleText.text = "Notifiche"
        binding.include5.backButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        // A null result only hides the spinner, so the screen stays without sections.
        val request = NotificationSectionsRequest { result ->
            if (result != null)
                showSections(result)
            else
                hideSpinner()
        }
        request.getSections(requireActivity())
    }

    private fun showSections(sections: List<NotificationItem>) {
        hideSpinner()
        // Returns when the fragment is no longer attached, because requireActivity and
        // requireContext below would throw. The spinner is hidden first in either case.
        if (!isAdded) return

        val sectionsContainer = binding.sectionsContainer
        val inflater: LayoutInflater = LayoutInflater.from(requireActivity())

        buttons = ArrayList<View>()

        // Section ids the user is already subscribed to, read from saved preferences.
        val subscribedSections: Set<String> = SharedPrefManager.getInstance(requireActivity()).notificationTags

        for (sectionItem in sections) {
            // This local binding hides the fragment's binding field inside the loop and refers to
            // the row being built.
            val binding = SettingsItemNotificationsBinding.inflate(LayoutInflater.from(requireContext()))
            // Only turns isEnabled on. A section missing from the saved tags keeps whatever value
            // the item already has.
            if (subscribedSections.contains(sectionItem.sectionId)) sectionItem.isEnabled = true

            // Ids not listed here keep the icon and description defined in the row layout.
            when(sectionItem.sectionId) {
                "primaquotidiano" -> {
                    binding.icon.setImageResource(R.drawable.tab_icon_quotidiano)
                    binding.notifSectionDescription.text = getText(R.string.notification_page_description)
                }
                "all" -> {
                    binding.icon.setImageResource(R.drawable.ic_top_stories)
                    binding.notifSectionDescription.text = getText(R.string.notification_stories_description)
                }
                "live" -> {
                    binding.icon.setImageResource(R.drawable.tab_icon_live_updates)
                    binding.notifSectionDescription.text = getText(R.string.notification_live_description)
                }
                "brief" -> {
                    binding.icon.setImageResource(R.drawable.tab_icon_brief)
                    binding.notifSectionDescription.text = getText(R.string.notification_brief_description)
                }
                "ultimaora" -> {
                    binding.icon.setImageResource(R.drawable.ic_breaking)
                    binding.notifSectionDescription.text = getText(R.string.notification_ora_description)
                }
            }
            binding.notifSectionName.text = sectionItem.sectionName
            val button = binding.switchNotification.root
            button.tag = sectionItem.sectionId
            setButtonStatus(button, sectionItem.isEnabled)
            if (sectionItem.sectionId == "live") {
                // The live row goes before the container's current last child. With 3 children it
                // is inserted at index 2. With an empty container the index is -1, which appends
                // it.
                sectionsContainer.addView(binding.root, sectionsContainer.childCount - 1)
            } else sectionsContainer.addView(binding.root)

            buttons.add(button)
        }
    }

    /**
     * The listener is attached after the initial isChecked is set, so building the row does not
     * trigger a subscription or an analytics event.
     */
    private fun setButtonStatus(button: SwitchButton, enabled: Boolean) {
        button.isChecked = enabled
        button.setOnCheckedChangeListener { buttonView, isChecked ->
            if (System.currentTimeMillis() - currentTapTime > DELAY_ACTIVATION_PUSH) {
                currentTapTime = System.currentTimeMillis()
                val tag = button.tag.toString()
                if (isChecked) {
                    User.getInstance().addTag(requireActivity(), tag)
                    button.isChecked = true
                    var tracText = ""
                    when(tag) {
                        "primaquotidiano" -> { tracText = ".prima-pagina-on" }
                        "all" -> {tracText = ".top-stories-on"}
                        "live" -> {tracText = ".live-on"}
                        "brief" -> {tracText = ".brief-on"}
                        "ultimaora" -> {tracText = ".ultima-ora-on"}
                    }
                    WebtrekkManager.getInstance().trackSezione(tracText,"")

                } else {
                    User.getInstance().removeTag(requireActivity(), tag)
                    button.isChecked = false
                    var tracText = ""
                    when(tag) {
                        "primaquotidiano" -> { tracText = ".prima-pagina-off" }
                        "all" -> {tracText = ".top-stories-off"}
                        "live" -> {tracText = ".live-off"}
                        "brief" -> {tracText = ".brief-off"}
                        "ultimaora" -> {tracText = ".ultima-ora-off"}
                    }
                    WebtrekkManager.getInstance().trackSezione(tracText,"")
                }
                // Registers the listener again with the opposite state, so the captured enabled
                // value flips with each accepted toggle and matches the state just set.
                setButtonStatus(button, !enabled)
            } else {
                // Puts the switch back to its previous state without triggering this listener
                // again.
                button.setCheckedImmediatelyNoEvent(!isChecked)
            }
        }
    }

    private fun hideSpinner() {
        // Called both when the sections load and when the request returns null.
        notificationSpinner.setVisibility(View.GONE)
    }

    companion object {
        val TAG: String = NotificationFragment::class.qualifiedName!!
    }
}
