/*
 * Processes the config service response, a list of ConfService entries whose url field carries
 * each setting's value as text. A single pass over the entries collects the update-box settings
 * and the marketing notification fields and buttons. In the same pass, the paywall products and
 * paywall url are written straight into the activity's sharedPrefManager. After the loop,
 * UpdateActivity may be started, then MarketingActivity, each only when its conditions hold.
 * Request errors are only logged.
 */
package it.taldelix.android.activities

import android.content.Context
import android.content.Intent
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.S24Log
import it.taldelix.android.model.ConfService
import it.taldelix.android.model.Marketing
import it.taldelix.android.model.Marketing.MarketingButton
import it.taldelix.android.services.Confservice.ConfServiceUrlRequest

internal class S24ActivityGetConfServiceCallback(private val context: Context,
                                                 private val activity: S24Activity) : ConfServiceUrlRequest.ConfServiceUrlCallback {
    override fun onConfServiceUrlReceived(response: List<ConfService>) {
        // Buttons are added in the order their title entries appear in the response.
        val marketingButtonList: ArrayList<MarketingButton> = ArrayList()
        // Each of these keeps its default until its entry arrives. The marketing screen needs title,
        // description and image.
        var title: String? = null
        var description: String? = null
        var marketingValidFrom: Long = 0
        // With the default 0, valid_to is already in the past, so the marketing screen never
        // appears unless a valid_to entry arrives.
        var marketingValidTo: Long = 0
        var image: String? = null
        var notifica1Link: String = ""
        var notifica2Link: String = ""
        var notifica3Link: String = ""
        var notificationUpdateEnabled: Boolean = false
        var notificationUpdateVersionCodeChanged: Boolean = false
        var updateMessage: String? = null
        for (cf: ConfService in response) {
            if (cf.name == "app_update_box_enabled") {
                // parseBoolean gives true only for "true" in any letter case. A null url throws on
                // the !!, which ends the whole pass.
                val updateBoxEnabled: Boolean = java.lang.Boolean.parseBoolean(cf.url!!)
                // Once enabled, a later entry holding "false" does not switch it off.
                if (updateBoxEnabled) notificationUpdateEnabled = true
                continue
            } else if (cf.name == "app_update_box_version") {
                // Any string difference from the installed version counts as changed, whether the
                // configured version is older or newer.
                if (cf.url.toString() != DeviceInfo.getAppVersion(context)) notificationUpdateVersionCodeChanged = true
                continue
            } else if (cf.name == "app_update_box_message") {
                updateMessage = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_title") {
                title = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_description") {
                description = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_image") {
                image = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_button_1_link") {
                notifica1Link = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_button_2_link") {
                notifica2Link = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_button_3_link") {
                notifica3Link = cf.url.toString()
                continue
            } else if (cf.name == "notifica_marketing_button_1_title") {
                // A button title reads its link when it arrives, so a link entry that is missing or
                // comes later than its title leaves an empty link. An empty title adds no button.
                if (cf.url.isNotEmpty()) {
                    marketingButtonList.add(MarketingButton(cf.name,
                        cf.url.toString(), notifica1Link))
                    continue
                }
            } else if (cf.name == "notifica_marketing_button_2_title") {
                if (cf.url.isNotEmpty()) {
                    marketingButtonList.add(MarketingButton(cf.name,
                        cf.url.toString(), notifica2Link))
                    continue
                }
            } else if (cf.name == "notifica_marketing_button_3_title") {
                if (cf.url.isNotEmpty()) {
                    marketingButtonList.add(MarketingButton(cf.name,
                        cf.url.toString(), notifica3Link))
                    continue
                }
            } else if (cf.name == "notifica_marketing_valid_from") {
                // The value is read as seconds and turned into milliseconds: 60 becomes 60000. A
                // non-numeric value throws NumberFormatException, and the entries after it are
                // never processed.
                marketingValidFrom = cf.url.toLong() * 1000
                continue
            } else if (cf.name == "notifica_marketing_valid_to") {
                marketingValidTo = cf.url.toLong() * 1000
                continue
            } else if (cf.name == "paywall_products") {
                // Paywall settings are saved as soon as they are read, so they persist even if a
                // later entry throws.
                activity.sharedPrefManager.setPaywallProducts(cf.url.toString())
                continue
            } else if (cf.name == "paywall_url") {
                activity.sharedPrefManager.setPaywallUrl(cf.url.toString())
                continue
            } else continue
        }
        if (notificationUpdateEnabled && notificationUpdateVersionCodeChanged) {
            // The stored skip date must parse as a Long in milliseconds, or toLong throws.
            val updateDate: String = activity.sharedPrefManager.lastSkipUpdateDate
            // show the update screen at most once a week (604800000 ms)
            if (updateDate.toLong() <= System.currentTimeMillis() - 604800000) {
                val currentDate: String = System.currentTimeMillis().toString()
                // Storing the current time starts a new waiting period before this screen can
                // appear again.
                activity.sharedPrefManager.setLastSkipUpdateDate(currentDate)
                val intent = Intent(context, UpdateActivity::class.java)
                intent.putExtra("UPDATE_MESSAGE", updateMessage)
                activity.startActivity(intent)
            }
        }
        // Both bounds of the window are inclusive; the buttons list may be empty.
        val now = System.currentTimeMillis()
        if (title != null && description != null && image != null &&
            marketingValidFrom <= now && now <= marketingValidTo) {
            val marketing = Marketing(title, description,
                image, marketingButtonList)
            val intent = Intent(context, MarketingActivity::class.java)
            // The whole Marketing object travels as a single intent extra.
            intent.putExtra("MARKETING_PARAMETERS", marketing)
            activity.startActivity(intent)
        }
    }

    override fun onRequestError(exception: Exception?) {
        // A failed request only writes a log line; no dialog is shown.
        S24Log.e("CONF_SERVICE", exception?.localizedMessage)
    }

}
