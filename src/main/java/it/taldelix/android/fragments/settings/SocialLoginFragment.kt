/*
 * Shows the accounts linked to one social identity and lets the user pick one to sign in with.
 * onCreateView reads the social UID, the email and the account list from the arguments, then
 * inflates one row per account. A tapped row's position is stored in selectedIndex. The confirm
 * button sends the UID and the chosen account's username to loginWithSocialUIDAndUsername, which
 * calls User's socialLogin and closes the screens on success or shows a dialog on error.
 */
package it.taldelix.android.fragments.settings

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.R
import it.taldelix.android.model.User
import it.taldelix.android.services.SocialLogin.ModelResponse.ConnectedUser
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialData
import it.taldelix.android.views.Dialogs

class SocialLoginFragment : Fragment() {

    companion object {
        val TAG: String = SocialLoginFragment::class.qualifiedName!!
    }

    private lateinit var profileActivity: FragmentActivity

    /**
     * -1 means no row is chosen yet, and the confirm handler blocks any negative value. Otherwise
     * it is a position in both viewList and socialData.
     */
    private var selectedIndex: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.login_social_choose_account_fragment, null)
        // The profile screen, or the home when its settings' login hands the choice on.
        profileActivity = requireActivity()
        val noAccountSelectedError: TextView = fragmentView.findViewById(R.id.noAccountSelectedError)
        val multipleAccountsEmail: TextView = fragmentView.findViewById(R.id.multipleAccountsEmail)

        val socialUID = arguments!!.getString("SOCIAL_UID")

        multipleAccountsEmail.text = Html.fromHtml(String.format(resources.getString(R.string.social_login_multiple_accounts), arguments!!.getString("EMAIL")))

        fragmentView.findViewById<View>(R.id.back_button).setOnClickListener {
            profileActivity.onBackPressed()
        }

        fragmentView.findViewById<View>(R.id.cancel_button).setOnClickListener {
            profileActivity.onBackPressed()
        }


        // The cast is unchecked, and the !! at the loop below throws if the USER_ACCOUNTS argument
        // is missing.
        val socialData = arguments!!.getSerializable("USER_ACCOUNTS") as ArrayList<ConnectedUser>?


        val containerAccount: LinearLayout = fragmentView.findViewById(R.id.accountsContainer)

        val viewList = arrayListOf<View>()

        for (account: ConnectedUser in socialData!!) {
            val item: View = inflater.inflate(R.layout.user_account_item, null)

            // Each row is stored at its account's position, so a row's index in viewList is the
            // index used to read socialData on confirm.
            viewList.add(socialData.indexOf(account), item)

            val usernameSocial: TextView = item.findViewById(R.id.usernameSocial)

            // The display name is preferred, and the username is used when the name is null or
            // empty. If both are missing, the row keeps the layout's default text.
            if (account.name != null && account.name.isNotEmpty())
                usernameSocial.text = account.name;
            else if (account.username != null)
                usernameSocial.text = account.username

            item.setOnClickListener {
                // The clicked row is found by its position in viewList. For example, tapping the
                // third row sets selectedIndex to 2, and the loop then paints row 2 blue with
                // white text and resets every other row to gray.
                selectedIndex = viewList.indexOf(it)
                // Highlight the selected account and reset all the others
                for (index: Int in 0 until viewList.size) {
                    val view: View = viewList[index]
                    val bgItem: LinearLayout = view.findViewById(R.id.bg_item)
                    val usernameSoc: TextView = view.findViewById(R.id.usernameSocial)
                    val iconSocial: ImageView = view.findViewById(R.id.iconSocial)

                    if (index == selectedIndex) {
                        bgItem.setBackgroundResource(R.drawable.button_rounded_blue_old)
                        usernameSoc.setTextColor(Color.WHITE)
                        iconSocial.setImageResource(R.drawable.profile_icon_white)
                    } else {
                        bgItem.setBackgroundResource(R.drawable.border_gray_rounded)
                        usernameSoc.setTextColor(resources.getColor(R.color.icons_blue_color))
                        iconSocial.setImageResource(R.drawable.profile_icon_blue)
                    }
                }
            }
            containerAccount.addView(item)
        }

        val confirmButton: View = fragmentView.findViewById(R.id.confirm_button)
        confirmButton.setOnClickListener {
            if (selectedIndex < 0) {
                noAccountSelectedError.visibility = View.VISIBLE
                return@setOnClickListener
            }

            // INVISIBLE hides the error but keeps its space in the layout.
            noAccountSelectedError.visibility = View.INVISIBLE

            (profileActivity as? ProfileActivity)?.showLoadingView(R.string.generic_loading_msg)
            // The username of the chosen account is sent, not its display name.
            loginWithSocialUIDAndUsername(socialUID!!, socialData!![selectedIndex].username)
        }
        return fragmentView
    }


    /**
     * Both the success and the error callback hide the loading view shown by the confirm button,
     * but only when the host is ProfileActivity.
     */
    private fun loginWithSocialUIDAndUsername(socialUID: String, username: String) {
        User.getInstance().socialLogin(profileActivity, socialUID, username, false, object : User.UserSocialLoginCallback {
            override fun onUserLoginSuccess() {
                // On success the profile screen closes; in the home, the login screens close.
                (profileActivity as? ProfileActivity)?.hideLoadingView()
                // POP_BACK_STACK_INCLUSIVE removes every entry down to and including the one named
                // with LoginFragment's qualified name.
                if (profileActivity is ProfileActivity) profileActivity.finish()
                else profileActivity.supportFragmentManager.popBackStack(LoginFragment::class.qualifiedName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            override fun onUserLoginError(message: String) {
                (profileActivity as? ProfileActivity)?.hideLoadingView()
                // The message from the login callback is shown under the generic login error
                // title.
                Dialogs.showGenericErrorDialog(profileActivity, profileActivity.resources.getString(R.string.login_error_title), message)
            }

            override fun onUserChooseAccount(connectedUsers: ArrayList<ConnectedUser>) {

            }

            override fun onUserCompleteRegister(socialData: SocialData) {

            }

            override fun onUserDUException() {

            }

            override fun onUserDOIException(username: String, type: String) {

            }

            override fun onUserChangedPassword() {

            }
        })
    }
}
