/*
 * Drives a three-step sign-up screen. Step one collects personal data, birthdate, profession,
 * sector, email and password. Step two collects three consent choices, and step three shows a
 * success message. All steps are view groups inside one scroll view, and moving between them only
 * changes their visibility. Passing step two sends a RegisterProfileData through RegisterRequest
 * and then logs the new user in, by social UID or by email and password. The social buttons on
 * step one start a provider login whose outcome can reopen this fragment with SOCIAL_DATA
 * arguments, which prefill and lock some fields.
 */
package it.taldelix.android.fragments.settings

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gigya.socialize.GSResponseListener
import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.FragmentRegisterBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.gigya.GigyaManager
import it.taldelix.android.model.User
import it.taldelix.android.services.Register.RegisterProfileData
import it.taldelix.android.services.Register.RegisterRequest
import it.taldelix.android.services.SocialLogin.ModelResponse.ConnectedUser
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialData
import it.taldelix.android.utils.AnimationUtils
import it.taldelix.android.utils.Utility
import it.taldelix.android.views.Dialogs
import it.taldelix.android.views.RegisterPickerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own back-press listener for ProfileActivity. When hosted there, its exit paths
 * finish the activity instead of working with the fragment back stack.
 */
class RegisterFragment : Fragment(), ProfileActivity.OnBackPressedListener {
    companion object {
        val TAG: String = RegisterFragment::class.qualifiedName!!
    }

    /**
     * Set only from the SOCIAL_DATA argument. When non-null, the form is in social mode: fields
     * are prefilled and partly locked, and there is no password entry. Its socialUID is sent with
     * the registration and reused for the follow-up login.
     */
    private var socialData: SocialData? = null

    /**
     * Page labels that trackRegisterPageView sends to the tracker each time the matching step
     * becomes visible.
     */
    private val REGISTER_STEP_1 = "dati"
    private val REGISTER_STEP_2 = "consensi"
    private val REGISTER_STEP_3 = "completa"

    private lateinit var binding: FragmentRegisterBinding

    private lateinit var registerScrollView: ScrollView

    private lateinit var firstnameTextField: EditText
    private lateinit var lastnameTextField: EditText
    private lateinit var birthdateTextField: TextView
    private lateinit var professionTextField: TextView
    private lateinit var sectorTextField: TextView
    private lateinit var emailTextField: EditText
    private lateinit var passwordTextField: EditText
    private lateinit var confirmPasswordTextField: EditText

    private lateinit var tvMale: TextView
    private lateinit var tvFemale: TextView
    private lateinit var tvPlus: TextView

    /**
     * Error labels beside each step-one field, shown or hidden by checkFields on every continue
     * tap.
     */
    private lateinit var firstnameTextError: TextView
    private lateinit var lastnameTextError: TextView
    private lateinit var birthdateTextError: TextView
    private lateinit var professionTextError: TextView
    private lateinit var sectorTextError: TextView
    private lateinit var emailTextError: TextView
    private lateinit var securityPasswordTextError: TextView
    private lateinit var passwordTextError: TextView
    private lateinit var confirmPasswordTextError: TextView

    /**
     * Strength indicator fed by updatePasswordSecurity while the user types; it is only wired up
     * when there is no social data.
     */
    private lateinit var passwordRating: RatingBar

    /**
     * Code values returned by the pickers, kept apart from the display text shown in the fields
     * and read when building the registration payload. They are set only by a picker selection.
     * That same selection is the only place the matching field text is written, and step one
     * cannot pass while that text is empty, so both are initialized before step two submits.
     */
    private lateinit var professionValueSelected: String
    private lateinit var sectorValueSelected: String

    /**
     * Accept buttons for the three consents; each pairs with a deny button assigned further down.
     */
    private lateinit var radioButtonPrivacyMail: RadioButton
    private lateinit var radioButtonPrivacyProfilazione: RadioButton
    private lateinit var radioButtonPrivacySocieta: RadioButton
    private lateinit var privacyTextErrorMail: TextView
    private lateinit var privacyTextErrorProfilazione: TextView
    private lateinit var privacyTextErrorSocieta: TextView

    /**
     * The three step containers; the navigation handlers make exactly one of them visible at a
     * time.
     */
    private lateinit var registerViewStep1: ViewGroup
    private lateinit var registerViewStep2: ViewGroup
    private lateinit var registerViewStep3: ViewGroup

    private lateinit var registerSuccessMessage: TextView

    /**
     * Overlay shown during network calls through showLoadingView and removed by hideLoadingView.
     */
    private lateinit var loadingView: View

    /**
     * True from the tap that opens a picker until the picker reports a choice or a dismissal.
     * canGoBack reads it to refuse back presses in the meantime.
     */
    private var pickerIsVisible = false

    // Privacy details view
    private lateinit var radioButtonPrivacyMailDenied: RadioButton
    private lateinit var radioButtonPrivacyProfilazioneDenied: RadioButton
    private lateinit var radioButtonPrivacySocietaDenied: RadioButton

    private lateinit var privacyButtonDetailMail: LinearLayout
    private lateinit var privacyButtonDetailProfilazione: LinearLayout
    private lateinit var privacyButtonDetailSocieta: LinearLayout

    private lateinit var privacyArrowDetailMail: ImageView
    private lateinit var privacyArrowDetailProfilazione: ImageView
    private lateinit var privacyArrowDetailSocieta: ImageView

    private lateinit var privacyDetailMail: TextView
    private lateinit var privacyDetailProfilazione: TextView
    private lateinit var privacyDetailSocieta: TextView

    /**
     * Expanded state of each consent's detail text. Each click handler reads it to pick the
     * animation direction and then flips it.
     */
    private var privacyDetailIsVisibleMail = false
    private var privacyDetailIsVisibleProfilazione = false
    private var privacyDetailIsVisibleSocieta = false

    /**
     * Set in onCreateView when the hosting activity's class is exactly ProfileActivity. It decides
     * whether exit paths finish the activity or use the fragment stack.
     */
    private var isFromProfileActivity = false

    /**
     * Runs after onCreateView, so binding is already inflated here. It only styles the shared app
     * bar and wires its back button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val register_settings_app_bar_color = ContextCompat.getColor(requireContext(), R.color.app_bar_setting_grey_color)

        // Navbar
        binding.include5.appBarLayout.setBackgroundColor(register_settings_app_bar_color)
        binding.include5.closeButton.visibility = View.GONE
        binding.include5.backButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.backButton.visibility = View.VISIBLE
        binding.include5.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        binding.include5.titleText.text = "Registrati"
        // Back from the bar behaves like the step-three close button without opening settings: it
        // finishes when hosted by ProfileActivity and otherwise pops this fragment.
        binding.include5.backButton.setOnClickListener {
            if (isFromProfileActivity) {
                requireActivity().finish()
            } else {
                requireFragmentManager().popBackStack()
            }
        }
    }
    /**
     * Inflates the binding, reads the arguments, caches every view used later and installs all
     * click handlers. It ends by tracking step one, so each new instance counts as a step-one
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentRegisterBinding.inflate(layoutInflater, container, false)

        // The check compares qualified names, so a subclass of ProfileActivity does not count as
        // coming from it.
        if (requireActivity()::class.qualifiedName == ProfileActivity::class.qualifiedName) {
            isFromProfileActivity = true
        }
        // Any caller that supplies arguments must include a SOCIAL_DATA entry, because casting a
        // missing entry to the non-null SocialData type fails. loginWithSocialUID below is one
        // caller that supplies it.
        if (arguments != null) {
            socialData = requireArguments().getSerializable("SOCIAL_DATA") as SocialData
        }
        loadingView = binding.loading.root

        registerViewStep1 = binding.registerViewStep1.root
        registerViewStep2 = binding.registerViewStep2.root
        registerViewStep3 = binding.registerViewStep3.root
        registerScrollView = binding.registerScrollView

        // The consent labels come from string resources containing HTML. Html.fromHtml renders
        // them, so markup in those strings shows as styled text.
        binding.registerViewStep2.labelPrivacyFirstShort.text = Html.fromHtml(resources.getString(R.string.register_info_privacy_consenso_zero))
        binding.registerViewStep2.labelPrivacySecondShort.text = Html.fromHtml(resources.getString(R.string.register_info_privacy_consenso))
        binding.registerViewStep2.labelPrivacyThirdShort.text = Html.fromHtml(resources.getString(R.string.register_info_privacy_consenso_due))
        binding.registerViewStep2.labelPrivacyFourthShort.text = Html.fromHtml(resources.getString(R.string.register_info_privacy_consenso_tre))
        binding.registerViewStep2.labelPrivacySubtitle.text = Html.fromHtml(resources.getString(R.string.register_info_privacy))
        // Opens the privacy page inside BrowserActivity, building its address from the Params
        // endpoint base plus a fixed path.
        binding.registerViewStep2.labelPrivacySubtitle.setOnClickListener {
            val browserURL = Params.DU_ENDPOINT_URL + "Utenti/privacy_wrapper.aspx"
            val browserIntent = Intent(activity, BrowserActivity::class.java).also {
                it.putExtra("BROWSER_URL", browserURL)
            }
            startActivity(browserIntent)
        }

        // The fourth consent label opens a fixed address inside BrowserActivity rather than in an
        // external browser.
        binding.registerViewStep2.labelPrivacyFourthShort.setOnClickListener {
            val browserUrl = "https://account.example/"

            Intent(activity, BrowserActivity::class.java).also {
                it.putExtra("BROWSER_URL", browserUrl)

                startActivity(it)
            }
        }

        // Text Field
        firstnameTextField = binding.registerViewStep1.firstnameTextField
        lastnameTextField = binding.registerViewStep1.lastnameTextField
        birthdateTextField = binding.registerViewStep1.birthdateTextField
        professionTextField = binding.registerViewStep1.professionTextField
        sectorTextField = binding.registerViewStep1.sectorTextField
        emailTextField = binding.registerViewStep1.emailTextField
        passwordTextField = binding.registerViewStep1.passwordTextField
        confirmPasswordTextField = binding.registerViewStep1.confirmPasswordTextField

        // Error Text Field
        firstnameTextError = binding.registerViewStep1.firstnameTextError
        lastnameTextError = binding.registerViewStep1.lastnameTextError
        birthdateTextError = binding.registerViewStep1.birthdateTextError
        professionTextError = binding.registerViewStep1.professionTextError
        sectorTextError = binding.registerViewStep1.sectorTextError
        emailTextError = binding.registerViewStep1.emailTextError
        securityPasswordTextError = binding.registerViewStep1.securityPasswordTextError
        passwordTextError = binding.registerViewStep1.passwordTextError
        confirmPasswordTextError = binding.registerViewStep1.confirmPasswordTextError

        // Password security
        passwordRating = binding.registerViewStep1.passwordRating
        // The four stars match the four strength levels from checkPasswordSecurity, which
        // updatePasswordSecurity maps to one to four stars. As an indicator, the bar ignores
        // touch.
        passwordRating.numStars = 4
        passwordRating.setIsIndicator(true)

        tvMale = binding.registerViewStep1.tvMale
        tvFemale = binding.registerViewStep1.tvFemale
        tvPlus = binding.registerViewStep1.tvPlus

        // In social mode, a non-empty first or last name is filled in and disabled, and the
        // lowered alpha marks it as locked. checkFields skips empty disabled fields, so a locked
        // field never blocks step one.
        if (socialData != null) {
            // prefill the fields with the social profile data
            val firstname = socialData?.getFirstName()
            val lastname = socialData?.getLastName()
            val email = socialData?.emailAddress
            val gender = socialData?.getGender()

            if (firstname != null && firstname.isNotEmpty()) {
                firstnameTextField.setText(firstname)
                firstnameTextField.isEnabled = false
                firstnameTextField.alpha = 0.5f
            }
            if (lastname != null && lastname.isNotEmpty()) {
                lastnameTextField.setText(lastname)
                lastnameTextField.isEnabled = false
                lastnameTextField.alpha = 0.5f
            }
            // The email is prefilled but stays editable, unlike the names.
            if (email != null && email.isNotEmpty()) {
                emailTextField.setText(email)
            }

            // Only a one-character gender code is applied. M and F are matched ignoring case, and
            // any other value leaves all three options cleared.
            gender?.let {
                if (gender.length == 1) {
                    tvMale.isSelected = false
                    tvFemale.isSelected = false
                    tvPlus.isSelected = false
                    if (gender.equals("M", true)) {
                        tvMale.isSelected = true
                        tvFemale.isSelected = false
                        tvPlus.isSelected = false
                    } else if (gender.equals("F", true)) {
                        tvMale.isSelected = false
                        tvFemale.isSelected = true
                        tvPlus.isSelected = false
                    } else if (gender.equals("+", true)) {
                        tvMale.isSelected = false
                        tvFemale.isSelected = false
                        tvPlus.isSelected = true
                    }
                }
            }

            // Social sign-ups never enter a password, so both fields are disabled. Because they
            // are disabled, checkFields neither requires nor flags them, and their two empty texts
            // compare equal in checkConfirmPassword.
            passwordTextField.isEnabled = false
            passwordTextField.alpha = 0.5f
            confirmPasswordTextField.isEnabled = false
            confirmPasswordTextField.alpha = 0.5f
        } else {
            // Recomputes the strength after every edit. This watcher exists only in non-social
            // mode, where the password fields are enabled.
            passwordTextField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    updatePasswordSecurity(checkPasswordSecurity(s.toString()))
                }
            })
        }

        // Each gender option toggles itself and clears the other two, so at most one is selected.
        // Tapping the selected option leaves none selected, and continueButtonStep2 then sends an
        // empty gender.
        tvMale.setOnClickListener {
            it.isSelected = !it.isSelected
            tvFemale.isSelected = false
            tvPlus.isSelected = false
        }
        tvFemale.setOnClickListener {
            it.isSelected = !it.isSelected
            tvMale.isSelected = false
            tvPlus.isSelected = false

        }
        tvPlus.setOnClickListener {
            it.isSelected = !it.isSelected
            tvMale.isSelected = false
            tvFemale.isSelected = false
        }

        // The flag is raised before the picker opens, so canGoBack blocks back presses until a
        // picker callback lowers it again.
        birthdateTextField.setOnClickListener {
            pickerIsVisible = true
            birthdateButtonTapped()
        }
        professionTextField.setOnClickListener {
            pickerIsVisible = true
            professionsButtonTapped()
        }
        sectorTextField.setOnClickListener {
            pickerIsVisible = true
            sectorsButtonTapped()
        }
        binding.registerViewStep1.continueButtonStep1.setOnClickListener {
            continueButtonStep1()
        }

        radioButtonPrivacyMail = binding.registerViewStep2.radioButtonPrivacy1
        radioButtonPrivacyProfilazione = binding.registerViewStep2.radioButtonPrivacy2
        radioButtonPrivacySocieta = binding.registerViewStep2.radioButtonPrivacy3

        radioButtonPrivacyMailDenied = binding.registerViewStep2.radioButtonPrivacy1Denied
        radioButtonPrivacyProfilazioneDenied = binding.registerViewStep2.radioButtonPrivacy2Denied
        radioButtonPrivacySocietaDenied = binding.registerViewStep2.radioButtonPrivacy3Denied

        privacyButtonDetailMail = binding.registerViewStep2.privacyButtonDetail1
        privacyButtonDetailProfilazione = binding.registerViewStep2.privacyButtonDetail2
        privacyButtonDetailSocieta = binding.registerViewStep2.privacyButtonDetail3

        privacyArrowDetailMail = binding.registerViewStep2.privacyArrowDetail1
        privacyArrowDetailProfilazione = binding.registerViewStep2.privacyArrowDetail2
        privacyArrowDetailSocieta = binding.registerViewStep2.privacyArrowDetail3

        privacyDetailMail = binding.registerViewStep2.privacyDetail1
        privacyDetailProfilazione = binding.registerViewStep2.privacyDetail2
        privacyDetailSocieta = binding.registerViewStep2.privacyDetail3

        privacyTextErrorMail = binding.registerViewStep2.privacyTextError1
        privacyTextErrorProfilazione = binding.registerViewStep2.privacyTextError2
        privacyTextErrorSocieta = binding.registerViewStep2.privacyTextError3

        // Expands or collapses the detail text by animating its maxLines property over 200 ms. It
        // animates to the laid-out lineCount when expanding and to zero when collapsing, and swaps
        // the arrow image to match.
        privacyButtonDetailMail.setOnClickListener {

            if (privacyDetailIsVisibleMail) {

                ObjectAnimator.ofInt(privacyDetailMail, "maxLines", 0).apply {
                    duration = 200L
                    start()
                }

                privacyArrowDetailMail.setImageResource(R.drawable.arrow_down_blue)
            } else {

                ObjectAnimator.ofInt(
                    privacyDetailMail,
                    "maxLines",
                    privacyDetailMail.lineCount
                ).apply {
                    duration = 200L
                    start()
                }

                privacyArrowDetailMail.setImageResource(R.drawable.arrow_up_blue)
            }

            // Flipped after the animation starts, so the next tap runs the opposite direction.
            privacyDetailIsVisibleMail = !privacyDetailIsVisibleMail

        }

        // Same expand and collapse logic as the first consent, applied to the second consent's
        // views and flag.
        privacyButtonDetailProfilazione.setOnClickListener {


            if (privacyDetailIsVisibleProfilazione) {

                ObjectAnimator.ofInt(privacyDetailProfilazione, "maxLines", 0).apply {
                    duration = 200L
                    start()
                }

                privacyArrowDetailProfilazione.setImageResource(R.drawable.arrow_down_blue)
            } else {

                ObjectAnimator.ofInt(
                    privacyDetailProfilazione,
                    "maxLines",
                    privacyDetailProfilazione.lineCount
                ).apply {
                    duration = 200L
                    start()
                }

                privacyArrowDetailProfilazione.setImageResource(R.drawable.arrow_up_blue)
            }

            privacyDetailIsVisibleProfilazione = !privacyDetailIsVisibleProfilazione
        }

        // Same expand and collapse logic again, for the third consent.
        privacyButtonDetailSocieta.setOnClickListener {


            if (privacyDetailIsVisibleSocieta) {

                ObjectAnimator.ofInt(privacyDetailSocieta, "maxLines", 0).apply {
                    duration = 200L
                    start()
                }

                privacyArrowDetailSocieta.setImageResource(R.drawable.arrow_down_blue)
            } else {


                ObjectAnimator.ofInt(
                    privacyDetailSocieta,
                    "maxLines",
                    privacyDetailSocieta.lineCount
                ).apply {
                    duration = 200L
                    start()
                }
                privacyArrowDetailSocieta.setImageResource(R.drawable.arrow_up_blue)
            }

            privacyDetailIsVisibleSocieta = !privacyDetailIsVisibleSocieta
        }

        // Going back keeps all entered data, because the step views are only hidden. Step one is
        // tracked again as a new page view.
        binding.registerViewStep2.backTostep1Button.setOnClickListener {
            trackRegisterPageView(REGISTER_STEP_1)
            registerViewStep1.visibility = View.VISIBLE
            registerViewStep2.visibility = View.GONE
        }
        binding.registerViewStep2.continueButtonStep2.setOnClickListener {
            continueButtonStep2()
        }

        // Closing the success step leaves registration. In ProfileActivity the activity finishes;
        // otherwise this fragment is popped and the main settings screen is shown through
        // S24Activity.
        binding.registerViewStep3.registerCloseStep3Button.setOnClickListener {
            if (isFromProfileActivity) {
                requireActivity().finish()
            } else {
                requireFragmentManager().popBackStack()
                val settingsMainFragment = MainSettingsFragment()
                S24Activity.replaceFragment(settingsMainFragment)
            }
        }

        registerSuccessMessage = binding.registerViewStep3.registerSuccessMessage

        // Each social button hides the keyboard and starts the provider login in
        // loginSocialToProvider. The four handlers differ only in the provider they pass.
        binding.registerViewStep1.loginFb.setOnClickListener {
            Utility.hideKeyboard(activity)
            loginSocialToProvider(GigyaManager.Provider.FACEBOOK)
        }
        binding.registerViewStep1.loginTwitter.setOnClickListener {
            Utility.hideKeyboard(activity)
            loginSocialToProvider(GigyaManager.Provider.TWITTER)
        }
        binding.registerViewStep1.loginGoogle.setOnClickListener {
            Utility.hideKeyboard(activity)
            loginSocialToProvider(GigyaManager.Provider.GOOGLE_PLUS)
        }
        binding.registerViewStep1.loginLinkedIn.setOnClickListener {
            Utility.hideKeyboard(activity)
            loginSocialToProvider(GigyaManager.Provider.LINKEDIN)
        }

        trackRegisterPageView(REGISTER_STEP_1)
        return binding.root
    }
    /**
     * The birthdate picker writes its chosen text straight into the field. continueButtonStep2
     * later parses that text as dd/MM/yyyy, so the picker output and that pattern must agree. Both
     * callbacks clear pickerIsVisible.
     */
    private fun birthdateButtonTapped() {
        Utility.hideKeyboard(activity)
        RegisterPickerView(
            activity,
            requireActivity().layoutInflater,
            binding.containerFragment
        ).showBirthdatePicker(object : RegisterPickerView.RegisterPickerDateCallback {
            override fun onDateSelected(selectedDate: String) {
                birthdateTextField.text = selectedDate
                pickerIsVisible = false
            }

            override fun onNothingSelected() {
                pickerIsVisible = false
            }
        }, birthdateTextField.text.toString())
    }

    /**
     * Shows the profession picker over the fragment container and stores both the display text and
     * its separate code value. A dismissal leaves any earlier choice untouched.
     */
    private fun professionsButtonTapped() {
        Utility.hideKeyboard(activity)
        RegisterPickerView(
            activity,
            requireActivity().layoutInflater,
            binding.containerFragment
        ).showProfessionPicker(object : RegisterPickerView.RegisterPickerCallback {
            override fun onItemSelected(textSelection: String, valueSelecion: String) {
                professionTextField.text = textSelection
                professionValueSelected = valueSelecion
                pickerIsVisible = false
            }

            override fun onNothingSelected() {
                pickerIsVisible = false
            }

        })
    }

    /**
     * Same as the profession picker, but for the sector field and its code value.
     */
    private fun sectorsButtonTapped() {
        Utility.hideKeyboard(activity)
        RegisterPickerView(
            activity,
            requireActivity().layoutInflater,
            binding.containerFragment
        ).showSectorsPicker(object : RegisterPickerView.RegisterPickerCallback {
            override fun onItemSelected(textSelection: String, valueSelecion: String) {
                sectorTextField.text = textSelection
                sectorValueSelected = valueSelecion
                pickerIsVisible = false
            }

            override fun onNothingSelected() {
                pickerIsVisible = false
            }

        })
    }

    /**
     * Moves to step two only when checkFields passes, then scrolls to the top so the consents
     * start in view. On failure, the error labels set by checkFields stay visible on step one.
     */
    private fun continueButtonStep1() {
        Utility.hideKeyboard(activity)
        if (checkFields()) {
            trackRegisterPageView(REGISTER_STEP_2)
            registerViewStep1.visibility = View.GONE
            registerViewStep2.visibility = View.VISIBLE
            registerScrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all invalid fields are marked at
     * once, and returns true only if none failed. A field that fails while disabled is neither
     * marked nor counted; this is how locked social fields pass.
     */
    private fun checkFields() : Boolean {

        var isCorrect: Boolean = true

        // Read before any background is swapped, because setting a background drawable can replace
        // the view's padding.
        val oldPaddingStart = firstnameTextField.paddingStart

        // Firstname check
        if(firstnameTextField.text.toString().isNotEmpty()) {
            firstnameTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            firstnameTextError.visibility = View.GONE
        } else {
            if (firstnameTextField.isEnabled) {
                firstnameTextField.setBackgroundResource(R.drawable.border_red_rounded)
                firstnameTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }

        // Lastname check
        if (lastnameTextField.text.toString().isNotEmpty()) {
            lastnameTextError.visibility = View.GONE
            lastnameTextField.setBackgroundResource(R.drawable.border_gray_rounded)
        } else {
            if (lastnameTextField.isEnabled) {
                lastnameTextError.visibility = View.VISIBLE
                lastnameTextField.setBackgroundResource(R.drawable.border_red_rounded)
                isCorrect = false
            }
        }

        // Birthdate check
        if (birthdateTextField.text.isNotEmpty()) {
            birthdateTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            birthdateTextError.visibility = View.GONE
        } else {
            if (birthdateTextField.isEnabled) {
                birthdateTextField.setBackgroundResource(R.drawable.border_red_rounded)
                birthdateTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }

        // Professione check
        if (professionTextField.text.isNotEmpty()) {
            professionTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            professionTextError.visibility = View.GONE
        } else {
            if (professionTextField.isEnabled) {
                professionTextField.setBackgroundResource(R.drawable.border_red_rounded)
                professionTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }

        // Settore check
        if (sectorTextField.text.isNotEmpty()) {
            sectorTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            sectorTextError.visibility = View.GONE
        } else {
            if (sectorTextField.isEnabled) {
                sectorTextField.setBackgroundResource(R.drawable.border_red_rounded)
                sectorTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }

        // Email check
        if (checkEmail()) {
            emailTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            emailTextError.visibility = View.GONE
        } else {
            if (emailTextField.isEnabled) {
                emailTextField.setBackgroundResource(R.drawable.border_red_rounded)
                emailTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }

        // Password check
        if (checkPassword()) {
            passwordTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            passwordTextError.visibility = View.GONE
            securityPasswordTextError.visibility = View.GONE
        } else {
            // A failing password shows both the format error and the security label, and clears
            // both when it passes.
            if (passwordTextField.isEnabled) {
                passwordTextField.setBackgroundResource(R.drawable.border_red_rounded)
                passwordTextError.visibility = View.VISIBLE
                securityPasswordTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }

        // Confirm Password check
        if (checkConfirmPassword()) {
            confirmPasswordTextField.setBackgroundResource(R.drawable.border_gray_rounded)
            confirmPasswordTextError.visibility = View.GONE
        } else {
            if (confirmPasswordTextField.isEnabled) {
                confirmPasswordTextField.setBackgroundResource(R.drawable.border_red_rounded)
                confirmPasswordTextError.visibility = View.VISIBLE
                isCorrect = false
            }
        }


        // Reapplies the saved start padding to the five text inputs after their backgrounds were
        // replaced, setting top, end and bottom padding to zero. The birthdate, profession and
        // sector fields are not reset here.
        firstnameTextField.setPadding(oldPaddingStart, 0, 0, 0)
        lastnameTextField.setPadding(oldPaddingStart, 0, 0, 0)
        emailTextField.setPadding(oldPaddingStart, 0, 0, 0)
        passwordTextField.setPadding(oldPaddingStart, 0, 0, 0)
        confirmPasswordTextField.setPadding(oldPaddingStart, 0, 0, 0)

        return isCorrect
    }
    private fun checkEmail(): Boolean {
        val emailText = emailTextField.text.toString().trim { it <= ' ' }
        val emailPattern =  "[A-Z0-9a-z._%+-]+" + "@" + "[A-Za-z0-9.-]+\\." + "[A-Za-z]{2,4}"
        return emailText.isNotEmpty() && emailText.matches(emailPattern.toRegex())
    }
    /**
     * Trims the text, then requires the whole string to consist of 8 to 20 characters drawn from
     * ASCII letters, digits and the listed symbols. A 7-character password fails, and so does one
     * with a space in the middle.
     */
    private fun checkPassword(): Boolean {
        val passwordText = passwordTextField.text.toString().trim { it <= ' ' }
        val specialCharacters = "!@#$%^*()_"
        val regex = "[a-zA-Z0-9$specialCharacters]{8,20}$"
        return passwordText.isNotEmpty() && passwordText.matches(regex.toRegex())
    }

    /**
     * Adds one point each for: length over 6, both lower and upper case present, a digit, a
     * special character, and length over 12. Each helper count is only compared against zero. The
     * zero to five points fold into four levels: up to 1 point gives 0, 2 gives 1, 3 gives 2, and
     * 4 or 5 give 3. Example: Abcdefgh1 scores 1 for length 9, 1 for mixed case and 1 for the
     * digit, so 3 points give level 2.
     */
    private fun checkPasswordSecurity(passwordString: String): Int {
        // 0 = bassa, 1 = media, 2 = alta, 3 = molto alta
        var result = 0

        if (passwordString.length > 6) {
            result++
        }

        val countLower = Utility.getNumberOfMatchesForPatternInString("[a-z]", passwordString)
        val countUpper = Utility.getNumberOfMatchesForPatternInString("[A-Z]", passwordString)
        val countNumeric = Utility.getNumberOfMatchesForPatternInString("\\d+", passwordString)
        val countSpecialCharacters = Utility.getNumberOfMatchesForPatternInString(".[!,@,#,$,%,^,&,*,?,_,~,-,(,)]", passwordString)

        if (countLower > 0 && countUpper > 0) {
            result++
        }

        if (countNumeric > 0) {
            result++
        }

        if (countSpecialCharacters > 0) {
            result++
        }

        if (passwordString.length > 12) {
            result++
        }

        return if (result <= 1) {
            0
        } else if (result > 1 && result < 3) {
            1
        } else if (result > 2 && result < 4) {
            2
        } else {
            3
        }
    }
    /**
     * Maps levels 0 to 3 onto one to four stars and tints the progress drawable. Levels 2 and 3
     * share a tint and differ only in star count. Any other value leaves the bar unchanged.
     */
    private fun updatePasswordSecurity(pwdStrength: Int) {
        val progressDrawable = passwordRating.getProgressDrawable()
        when(
            pwdStrength
        ) {
            0 -> {
                progressDrawable.setColorFilter(resources.getColor(R.color.s24_color_red), PorterDuff.Mode.SRC_ATOP)
                passwordRating.rating = 1F
            }
            1 -> {
                progressDrawable.setColorFilter(Color.parseColor("#D15618"), PorterDuff.Mode.SRC_ATOP)
                passwordRating.rating = 2F
            }
            2 -> {
                progressDrawable.setColorFilter(Color.parseColor("#429A62"), PorterDuff.Mode.SRC_ATOP)
                passwordRating.rating = 3F
            }
            3 -> {
                progressDrawable.setColorFilter(Color.parseColor("#429A62"), PorterDuff.Mode.SRC_ATOP)
                passwordRating.rating = 4F
            }

        }
    }

    /**
     * Compares only the trimmed texts, so an empty confirmation passes when the password is empty
     * too. For enabled fields, the length rule in checkPassword is what rejects an empty password.
     */
    private fun checkConfirmPassword(): Boolean {
        val password = passwordTextField.text.toString().trim { it <= ' ' }
        val confirmPassword = confirmPasswordTextField.text.toString().trim { it <= ' ' }
        return password == confirmPassword
    }
    /**
     * Returns false from the tap that opens a picker until that picker calls back with a choice or
     * a dismissal.
     */
    override fun canGoBack(): Boolean {
        return !pickerIsVisible
    }
    /**
     * Each consent needs either its accept or its deny button checked, and a missing answer shows
     * that consent's error label. All three are checked, so every missing answer shows at once.
     * Cleared errors become INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    private fun checkPrivacy() : Boolean {
        var isCorrect = true

        if (radioButtonPrivacyMail.isChecked || radioButtonPrivacyMailDenied.isChecked) {
            privacyTextErrorMail.visibility = View.INVISIBLE
        } else {
            privacyTextErrorMail.visibility = View.VISIBLE
            isCorrect = false
        }
        if (radioButtonPrivacyProfilazione.isChecked || radioButtonPrivacyProfilazioneDenied.isChecked) {
            privacyTextErrorProfilazione.visibility = View.INVISIBLE
        } else {
            privacyTextErrorProfilazione.visibility = View.VISIBLE
            isCorrect = false
        }
        if (radioButtonPrivacySocieta.isChecked || radioButtonPrivacySocietaDenied.isChecked) {
            privacyTextErrorSocieta.visibility = View.INVISIBLE
        } else {
            privacyTextErrorSocieta.visibility = View.VISIBLE
            isCorrect = false
        }

        return isCorrect
    }
    /**
     * Submits registration once all consents are answered. It gathers the trimmed inputs, encodes
     * the choices and calls RegisterRequest. The loading view stays up through the follow-up login
     * in silentLogin, and only the error paths hide it.
     */
    private fun continueButtonStep2() {
        if (checkPrivacy()) {

            showLoadingView(R.string.register_loading_msg)

            val firstNameText = firstnameTextField.text.toString().trim { it <= ' ' }
            val lastNameText = lastnameTextField.text.toString().trim { it <= ' ' }
            val emailText = emailTextField.text.toString().trim { it <= ' ' }

            val gender : String = if (tvMale.isSelected) {
                "M"
            } else if (tvFemale.isSelected) {
                "F"
            } else if (tvPlus.isSelected) {
                "+"
            } else {
                ""
            }

            // A consent is sent as "1" only when its accept button is checked. checkPrivacy has
            // ensured one button of each pair is checked, so "0" here means denied.
            val privacyMail = if (radioButtonPrivacyMail.isChecked) {
                "1"
            } else {
                "0"
            }

            val privacyProfilazione = if (radioButtonPrivacyProfilazione.isChecked) {
                "1"
            } else {
                "0"
            }

            val privacySocieta = if (radioButtonPrivacySocieta.isChecked) {
                "1"
            } else {
                "0"
            }

            // Null outside social mode. It is passed both inside the payload and separately to
            // doRegister.
            val socialUID = socialData?.socialUID
            // Defaults used when the birthdate cannot be parsed. A failed parse is only logged, so
            // registration continues with day, month and year all set to "0".
            var day = "0"
            var month = "0"
            var year = "0"
            val passwordText = passwordTextField.text.toString().trim { it <= ' ' }


            // Calendar months start at zero, hence the +1 below. For example, 05/03/1990 yields
            // day "5", month "3" and year "1990", without leading zeros.
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val birthdate: Date
            try {
                birthdate = sdf.parse(birthdateTextField.text.toString())
                val c = Calendar.getInstance()
                c.time = birthdate
                day = c.get(Calendar.DAY_OF_MONTH).toString()
                month = (c.get(Calendar.MONTH) + 1).toString()
                year = c.get(Calendar.YEAR).toString()
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val params = RegisterProfileData(
                firstNameText,
                lastNameText,
                emailText,
                day,
                month,
                year,
                gender,
                professionValueSelected,
                sectorValueSelected,
                privacyMail,
                privacyProfilazione,
                privacySocieta,
                passwordText,
                socialUID
            )

            // Success does not hide the loading view here. silentLogin keeps it up until the next
            // screen or an error dialog takes over.
            val registerRequest = RegisterRequest(object : RegisterRequest.RegisterCallback {
                override fun onRegisterSucces() {
                    silentLogin()
                }
                override fun onRegisterError(message: String) {
                    hideLoadingView()
                    Dialogs.showGenericErrorDialog(activity, null, message)
                }
            })
            registerRequest.doRegister(requireActivity(), socialUID, params)
        }
    }
    /**
     * Logs in the account just created. In social mode it reuses the social UID and finishes the
     * activity on success. Otherwise it logs in with the typed email and password and shows step
     * three. Error callbacks hide the loading view and show a dialog.
     */
    private fun silentLogin() {
        val emailText = emailTextField.text.toString().trim { it <= ' ' }
        val passwordText = passwordTextField.text.toString().trim { it <= ' ' }

        if (socialData != null && socialData!!.socialUID != null) {
            User.getInstance().socialLogin(requireActivity(), socialData!!.socialUID, null, false, object : User.UserSocialLoginCallback{
                override fun onUserLoginSuccess() {
                    // Social sign-ups skip step three; the whole activity closes once the login
                    // succeeds.
                    activity!!.finish()
                }

                override fun onUserChooseAccount(connectedUsers: ArrayList<ConnectedUser>) {
                }

                override fun onUserLoginError(message: String) {
                    hideLoadingView()
                    val title = resources.getString(R.string.login_error_title)
                    Dialogs.showGenericErrorDialog(activity, title, message)
                }

                override fun onUserChangedPassword() {

                }

                override fun onUserCompleteRegister(socialData: SocialData) {
                }

                override fun onUserDUException() {

                }

                override fun onUserDOIException(username: String, type: String) {

                }
            })
        }
        // User without social data
        else {
           // Uses the same trimmed email and password that were registered, so a password typed
           // with leading or trailing spaces is used here without them.
           User.getInstance().doLogin(emailText, passwordText, false, activity, object : User.UserLoginCallback{
                override fun onUserLoginSuccess() {
                    goToStep3()
                }

                override fun onUserLoginError(message: String) {

                    hideLoadingView()

                    val title = resources.getString(R.string.login_error_title)
                    Dialogs.showGenericErrorDialog(activity, title, message)
                }

                override fun onUserChangedPassword() {
                    // do nothing
                }

               override fun onUserDUException() {
               }

               override fun onUserDOIException(username: String, type: String) {

               }
           })
        }
    }

    /**
     * Builds the success text by inserting the trimmed email into an HTML string resource, then
     * swaps step two for step three.
     */
    private fun goToStep3() {

        hideLoadingView()

        trackRegisterPageView(REGISTER_STEP_3)
        val emailText = emailTextField.text.toString().trim { it <= ' ' }
        val successMessage = String.format(resources.getString(R.string.success_message_register), emailText)
        registerSuccessMessage.text = Html.fromHtml(successMessage)
        registerViewStep2.visibility = View.GONE
        registerViewStep3.visibility = View.VISIBLE
    }
    /**
     * Starts a provider login through GigyaManager with the loading view shown. On a zero error
     * code, the UID and email are read from the response data, each defaulting to an empty string
     * when absent, and handed to loginWithSocialUID. A non-zero code, or any exception while
     * handling the response, hides the loading view and shows an error dialog.
     */
    private fun loginSocialToProvider(provider: GigyaManager.Provider) {
        showLoadingView(R.string.generic_loading_msg)
        val gigyaLoginResponseListener =
            GSResponseListener { method, gsResponse, context ->
                try {
                    S24Log.i("LOGIN", "GIGYA response " + gsResponse.responseText)
                    if (gsResponse.errorCode == 0) {

                        var socialUID = ""
                        var email = ""
                        val data = gsResponse.data
                        if (data != null) {
                            if (data.containsKey("UID")) {
                                socialUID = data.getString("UID")
                            }
                            if (data.containsKey("email")) {
                                email = data.getString("email")
                            }
                        }
                        loginWithSocialUID(socialUID, email)
                    } else {
                        S24Log.e("Gigya", "Error from Gigya API: " + gsResponse.errorMessage)
                        hideLoadingView()
                        val title = resources.getString(R.string.login_error_title)
                        Dialogs.showGenericErrorDialog(
                            requireActivity(),
                            title,
                            gsResponse.errorMessage
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoadingView()
                    val title = resources.getString(R.string.login_error_title)
                    Dialogs.showGenericErrorDialog(requireActivity(), title, "")
                }
            }
        // Exceptions from getting the manager or starting the login, including a null manager, are
        // caught here and only printed.
        try {
            GigyaManager.getInstance(requireContext())!!.loginWithSocialService(
                requireActivity(),
                provider,
                gigyaLoginResponseListener
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Resolves a provider UID to an app account and routes by outcome. A logged-in user leaves the
     * screen, and several linked accounts open SocialLoginFragment. A social user without an
     * account reopens this fragment in social mode.
     */
    private fun loginWithSocialUID(socialUID: String, email: String) {
        User.getInstance().socialLogin(requireContext(), socialUID, null, false, object : User.UserSocialLoginCallback{
            override fun onUserLoginSuccess() {
                hideLoadingView()
                if (isFromProfileActivity) {
                    requireActivity().finish()
                } else {
                    val settingsMainFragment = MainSettingsFragment()
                    S24Activity.replaceFragment(settingsMainFragment)
                }

            }

            // The account chooser receives the linked accounts, the UID and the email through its
            // arguments.
            override fun onUserChooseAccount(connectedUsers: ArrayList<ConnectedUser>) {
                hideLoadingView()
                val socialLoginFragment = SocialLoginFragment()
                val bundle = Bundle()
                bundle.putSerializable("USER_ACCOUNTS", connectedUsers)
                bundle.putString("SOCIAL_UID", socialUID)
                bundle.putString("EMAIL", email)
                socialLoginFragment.arguments = bundle
                S24Activity.replaceFragmentNoStateLoss(socialLoginFragment)
            }

            override fun onUserLoginError(message: String) {
                hideLoadingView()
                val title = resources.getString(R.string.login_error_title)
                Dialogs.showGenericErrorDialog(requireActivity(), title, message)
            }

            override fun onUserChangedPassword() {

            }

            // Copies the UID onto the returned profile before passing it on. The new
            // RegisterFragment therefore has a non-null socialUID, sends it with the registration
            // and takes the social branch of silentLogin.
            override fun onUserCompleteRegister(socialData: SocialData) {
                hideLoadingView()
                socialData.setSocialUID(socialUID)
                val registerFragment = RegisterFragment()
                val bundle = Bundle()
                bundle.putSerializable("SOCIAL_DATA", socialData)
                registerFragment.arguments = bundle
                S24Activity.replaceFragmentNoStateLoss(registerFragment)
            }

            override fun onUserDUException() {

            }

            override fun onUserDOIException(username: String, type: String) {

            }
        })
    }

    /**
     * Sends the step label to the tracking manager each time a step becomes visible.
     */
    private fun trackRegisterPageView(type: String) {
        WebtrekkManager.getInstance().trackRegistrationPage(type)
    }

    /**
     * Sets the overlay message from the given string resource id, then animates the overlay to
     * visible at full opacity.
     */
    fun showLoadingView(messageId: Int) {
        loadingView.findViewById<TextView>(R.id.loading_view_message).setText(messageId)
        AnimationUtils.animateView(loadingView, View.VISIBLE, 1.0f)
    }

    /**
     * Animates the overlay to GONE at zero opacity. Every error path calls it before showing its
     * dialog.
     */
    fun hideLoadingView() {
        AnimationUtils.animateView(loadingView, View.GONE, 0.0f)
    }
}
