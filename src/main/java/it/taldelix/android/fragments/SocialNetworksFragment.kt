/*
 * Shows which of four social providers are linked to the current user and lets the user unlink
 * them. On view creation it binds one label and one button per provider, then asks GigyaManager
 * for the user's info. A successful reply goes through one path: every row is reset to its
 * unconnected look, then each identity with a live session fills its own row. A selected button
 * marks a connected provider. Clicking it unlinks that provider and then reloads, which runs the
 * same path again. When no live identity is found, the user is logged out.
 */
package it.taldelix.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.gigya.socialize.GSKeyNotFoundException
import com.gigya.socialize.GSObject
import com.gigya.socialize.GSResponse

import it.taldelix.android.activities.R
import it.taldelix.android.common.S24Log
import it.taldelix.android.gigya.GigyaManager
import it.taldelix.android.model.User

import java.io.InvalidClassException

class SocialNetworksFragment : Fragment(), View.OnClickListener {
    /**
     * All eight views are lateinit and are assigned only in onCreateView, so any use before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fbLabel: TextView
    private lateinit var lnkdLabel: TextView
    private lateinit var gplusLabel: TextView
    private lateinit var twLabel: TextView
    private lateinit var fbButton: TextView
    private lateinit var lnkdButton: TextView
    private lateinit var gplusButton: TextView
    private lateinit var twButton: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.social_networks, container, false)
        fbLabel = view.findViewById(R.id.social_connect_fb_label)
        lnkdLabel = view.findViewById(R.id.social_connect_lnkd_label)
        gplusLabel = view.findViewById(R.id.social_connect_gplus_label)
        twLabel = view.findViewById(R.id.social_connect_tw_label)
        fbButton = view.findViewById(R.id.social_connect_fb_btn)
        lnkdButton = view.findViewById(R.id.social_connect_lnkd_btn)
        gplusButton = view.findViewById(R.id.social_connect_gplus_btn)
        twButton = view.findViewById(R.id.social_connect_tw_btn)
        // The fields and listeners must be set before loadConnectedSocials runs, because its
        // callback writes to these views through parseSocialIdentities.
        fbButton.setOnClickListener(this)
        lnkdButton.setOnClickListener(this)
        gplusButton.setOnClickListener(this)
        twButton.setOnClickListener(this)
        loadConnectedSocials()
        return view
    }

    private fun loadConnectedSocials() {
        // With no UID the request is never made. The views keep their layout defaults, and the
        // logout in parseSocialIdentities is never reached.
        if (User.getInstance().gigyaUID != null) {
            try {
                // The response is parsed only when it reports success; the method's name is logged.
                GigyaManager.getInstance(activity).getUserInfo(User.getInstance().gigyaUID) { method, response, context ->
                    S24Log.v("SOCIAL", "GIGYA $method")
                    // An error code of 0 means success. A null response or any other code leaves
                    // the screen as it was and does not log the user out.
                    if (response?.errorCode == 0) {
                        parseSocialIdentities(response)
                    }
                }
            } catch (e: Exception) {
                // An exception from getting the manager or from starting the request is printed
                // and swallowed, so the current screen state stays.
                e.printStackTrace()
            }
        }
    }

    private fun parseSocialIdentities(response: GSResponse?) {
        // The reset runs first so that a provider unlinked since the last load loses its name and
        // its disconnect styling. Only identities that are still active are applied again below.
        resetViews()
        // For example, with two identities where only the second has isExpiredSession false, the
        // flag becomes true and only the second provider's row is filled in.
        var hasConnectedProvider = false
        try {
            if (response != null) {
                val data = response.data
                val identities = data?.getArray("identities")
                if (identities != null) {
                    for (i in 0 until identities.length()) {
                        val socialObj = identities.getObject(i)
                        // getBool with no default throws GSKeyNotFoundException when the key is
                        // absent. The catch below then ends the loop, but rows already applied
                        // stay filled in. If that happens before any live identity is found, the
                        // flag stays false.
                        val isSessionExpired = socialObj.getBool("isExpiredSession")
                        if (!isSessionExpired) {
                            hasConnectedProvider = true
                            updateSocialData(socialObj)
                        }
                    }
                }
            }
        } catch (e: GSKeyNotFoundException) {
            e.printStackTrace()
        } catch (e: InvalidClassException) {
            e.printStackTrace()
        }
        // No active social session left: log the user out
        if (!hasConnectedProvider) {
            User.getInstance().doLogout(activity, object : User.UserLogoutCallback {
                override fun onLogoutSuccess() {
                }

                override fun onLogoutError(message: String) {
                }
            })
        }
    }

    private fun updateSocialData(socialObj: GSObject) {
        try {
            // A missing provider key throws and is caught at the end, so this identity changes
            // nothing. A provider matching none of the four enum names, compared ignoring case,
            // also changes nothing.
            val provider = socialObj.getString("provider")
            if (provider.equals(GigyaManager.Provider.FACEBOOK.toString(), ignoreCase = true)) {
                // The full name is used only when both first and last name exist. With only one of
                // them, the nickname is shown instead. With neither, the label stays as resetViews
                // left it.
                if (socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null) {
                    fbLabel.setText(socialObj.getString("firstName") + " " + socialObj.getString("lastName"))
                } else if (socialObj.getString("nickname", null) != null) {
                    fbLabel.setText(socialObj.getString("nickname"))
                }
                fbButton.setText(resources.getString(R.string.social_network_disconnect))
                fbButton.setBackgroundResource(R.drawable.button_rounded_blue_old)
                fbButton.setTextColor(Color.WHITE)
                // The selected state is what onClick checks, so only rows filled in here can be
                // unlinked.
                fbButton.setSelected(true)
            } else if (provider.equals(GigyaManager.Provider.LINKEDIN.toString(), ignoreCase = true)) {
                if (socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null) {
                    lnkdLabel.setText(socialObj.getString("firstName") + " " + socialObj.getString("lastName"))
                } else if (socialObj.getString("nickname", null) != null) {
                    lnkdLabel.setText(socialObj.getString("nickname"))
                }
                lnkdButton.setText(resources.getString(R.string.social_network_disconnect))
                lnkdButton.setBackgroundResource(R.drawable.button_rounded_blue_old)
                lnkdButton.setTextColor(Color.WHITE)
                lnkdButton.setSelected(true)
            } else if (provider.equals(GigyaManager.Provider.GOOGLE_PLUS.toString(), ignoreCase = true)) {
                if (socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null) {
                    gplusLabel.setText(socialObj.getString("firstName") + " " + socialObj.getString("lastName"))
                } else if (socialObj.getString("nickname", null) != null) {
                    gplusLabel.setText(socialObj.getString("nickname"))
                }
                gplusButton.setText(resources.getString(R.string.social_network_disconnect))
                gplusButton.setBackgroundResource(R.drawable.button_rounded_blue_old)
                gplusButton.setTextColor(Color.WHITE)
                gplusButton.setSelected(true)
            } else if (provider.equals(GigyaManager.Provider.TWITTER.toString(), ignoreCase = true)) {
                if (socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null) {
                    twLabel.setText(socialObj.getString("firstName") + " " + socialObj.getString("lastName"))
                } else if (socialObj.getString("nickname", null) != null) {
                    twLabel.setText(socialObj.getString("nickname"))
                }
                twButton.setText(resources.getString(R.string.social_network_disconnect))
                twButton.setBackgroundResource(R.drawable.button_rounded_blue_old)
                twButton.setTextColor(Color.WHITE)
                twButton.setSelected(true)
            }
        } catch (e: GSKeyNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * This restores every row to its unconnected look: an empty label, the connect text, blue text
     * and an unselected button.
     */
    private fun resetViews() {
        fbLabel.text = ""
        lnkdLabel.text = ""
        gplusLabel.text = ""
        twLabel.text = ""
        val label = resources.getString(R.string.social_network_connect)
        fbButton.text = label
        lnkdButton.text = label
        gplusButton.text = label
        twButton.text = label
        val colorBlue = resources.getColor(R.color.s24_color_blue)
        fbButton.setTextColor(colorBlue)
        lnkdButton.setTextColor(colorBlue)
        gplusButton.setTextColor(colorBlue)
        twButton.setTextColor(colorBlue)
        fbButton.setSelected(false)
        lnkdButton.setSelected(false)
        gplusButton.setSelected(false)
        twButton.setSelected(false)
    }

    override fun onClick(view: View) {
        // Unselected buttons, which show the connect text, do nothing in this handler.
        if (view.isSelected) {
            val id = view.id
            if (id == R.id.social_connect_fb_btn) {
                logoutFromSocialProvider(GigyaManager.Provider.FACEBOOK)
            } else if (id == R.id.social_connect_lnkd_btn) {
                logoutFromSocialProvider(GigyaManager.Provider.LINKEDIN)
            } else if (id == R.id.social_connect_gplus_btn) {
                logoutFromSocialProvider(GigyaManager.Provider.GOOGLE_PLUS)
            } else if (id == R.id.social_connect_tw_btn) {
                logoutFromSocialProvider(GigyaManager.Provider.TWITTER)
            }
        }
    }

    private fun logoutFromSocialProvider(provider: GigyaManager.Provider) {
        val uid = User.getInstance().gigyaUID
        try {
            // The callback reloads whatever the error code is, so the rows reflect the server
            // state after the attempt. If the last live provider was removed, that reload leads to
            // the logout in parseSocialIdentities.
            GigyaManager.getInstance(context).logoutFromSocialService(uid, provider) { errorCode, response, context -> loadConnectedSocials() }
        } catch (e: Exception) {
            // A failure to start the logout request is only printed, and the screen is not
            // reloaded.
            e.printStackTrace()
        }
    }
}
