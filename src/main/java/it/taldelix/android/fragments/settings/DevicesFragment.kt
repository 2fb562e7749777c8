/*
 * Shows the account's linked devices as a settings page and acts as the view side of a presenter
 * contract. The presenter is built in onCreate and is asked for the device list once the view
 * exists. It then calls back into this fragment to toggle the progress bar, append one row per
 * device, fill the remaining-slots footer and reload after a removal. The list, progress bar and
 * footer views are copied from the view binding in onCreateView, so every callback relies on that
 * step having run first.
 */
package it.taldelix.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import it.taldelix.android.Params
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.FragmentDevicesBinding
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.presenters.DevicesContract
import it.taldelix.android.presenters.DevicesPresenter
import it.taldelix.android.services.UserDevices.UserDevice

class DevicesFragment : Fragment(), DevicesContract.View {
    /**
     * Gates showFooter: while this is false, the footer keeps whatever visibility the layout gives
     * it and its text is not written.
     */
    private var footerVisible = false
    private lateinit var progress: ProgressBar
    private lateinit var devicesList: LinearLayout
    private lateinit var footer: View
    private lateinit var remainingDevices: TextView
    private lateinit var presenter: DevicesPresenter
    private lateinit var binding: FragmentDevicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists; loadDevices is only called from onViewCreated and
        // refreshDevices, after the bound views are assigned.
        presenter = DevicesPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Copies the bound views into the lateinit fields used by the presenter callbacks; reading
        // any of them before this runs throws.
        binding = FragmentDevicesBinding.inflate(layoutInflater, container, false).apply {
            this@DevicesFragment.progress = this.progress
            this@DevicesFragment.devicesList = this.devicesList
            this@DevicesFragment.footer = this.accountDevicesFooter
            this@DevicesFragment.remainingDevices = this.remainingDevices
        }
        WebtrekkManager.getInstance().trackDevicesSettingsPage()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.include5.appBarLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.app_bar_setting_grey_color
            )
        )

        binding.include5.closeButton.visibility = View.GONE
        binding.include5.backButton.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.s24_color_black
            )
        )
        binding.include5.backButton.visibility = View.VISIBLE

        binding.include5.titleText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.s24_color_black
            )
        )
        binding.include5.titleText.text = "Dispositivi collegati"


        binding.include5.backButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Starts the first load; the results arrive through the callbacks below.
        presenter.loadDevices(context, Params.API24_ENDPOINT)
    }

    override fun showFooter(deviceCount: Int) {
        if (footerVisible) {
            footer.visibility = View.VISIBLE
            val string = resources.getString(R.string.account_item_remaining_devices)
            // The remaining slots are MAX_DEVICES minus the current count, so 2 devices give 1.
            val text = String.format(string, MAX_DEVICES - deviceCount)
            remainingDevices.text = text
        }
    }

    override fun addDevice(userDevice: UserDevice, hideLine: Boolean) {
        // Each device gets its own row appended to the list, so rows accumulate until
        // refreshDevices clears them.
        val itemView = LayoutInflater.from(context).inflate(R.layout.device_item, null)
        val name = itemView.findViewById<TextView>(R.id.device_name)
        name.text = userDevice.name
        // hideLine removes the row's separator view10.
        if (hideLine) {
            itemView.findViewById<View>(R.id.view10).visibility = View.GONE
        }
        val deviceId = userDevice.id
        if (deviceId == DeviceInfo.getDeviceID(requireContext())) {
            // The current device is dimmed and can't be removed
            itemView.alpha = 0.5f
        } else {
            itemView.findViewById<View>(R.id.device_remove_button).setOnClickListener {
                presenter.removeDevice(
                    context,
                    userDevice
                )
            }
        }
        // Keeps the device id on the row as its tag.
        itemView.tag = userDevice.id
        devicesList.addView(itemView)
    }

    override fun refreshDevices() {
        // Clearing first keeps a reload from appending a second copy of every row.
        devicesList.removeAllViews()
        presenter.loadDevices(context, Params.API24_ENDPOINT)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    companion object {
        val TAG: String = DevicesFragment::class.qualifiedName!!
        /**
         * Used only to work out the remaining-devices count.
         */
        private const val MAX_DEVICES = 3
    }
}
