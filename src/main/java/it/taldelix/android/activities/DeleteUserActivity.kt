/*
 * Lets the user delete their account after confirming in a dialog that cannot be cancelled.
 * Confirming asks DeleteUserViewModel to fetchData. The screen observes two LiveData streams from
 * that view model. viewState drives the progress bar and enables or disables the delete button.
 * liveData replaces the description with the server's message and hides the action buttons.
 */
package it.taldelix.android.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import it.taldelix.android.activities.databinding.ActivityDeleteUserBinding
import it.taldelix.android.activities.databinding.NewAlertdialogLayoutBinding
import it.taldelix.android.model.ViewState
import it.taldelix.android.viewModels.DeleteUserViewModel

class DeleteUserActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeleteUserBinding
    /**
     * Scoped to this activity, so it outlives rotation; the new observers then receive the latest
     * values again.
     */
    private val deleteUserViewModel: DeleteUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners and observers are all registered here in onCreate, before any user interaction
        // can start a request.
        backBtnSetup()
        alertSetup()
        viewModelSetup()
    }

    private fun backBtnSetup() {
        binding.deleteActionbar.backButton.setOnClickListener { finish() }

        binding.deletePrivacyBtn.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.publisher.example/utenti/privacy_wrapper.aspx?privacyType=informativa_estesa")
                )
            )
        }
    }

    private fun alertSetup() {
        binding.deleteAccountAnnulla.setOnClickListener {

            // A fresh binding and Dialog are built on each tap and are reachable only from the
            // listeners set below.
            val bindingAlert = NewAlertdialogLayoutBinding.inflate(layoutInflater)
            val lDialog = Dialog(this)

            lDialog.setContentView(bindingAlert.root)
            // A transparent ColorDrawable removes the default window background, so only the
            // inflated layout is visible.
            lDialog.window?.setBackgroundDrawable(ColorDrawable(0))
            // Back presses and outside touches are ignored; only the two dialog buttons close it.
            lDialog.setCancelable(false)
            lDialog.show()

            bindingAlert.newDialogAnnulla.setOnClickListener { lDialog.dismiss() }
            bindingAlert.newDialogCancella.setOnClickListener {
                // Deletion is requested first, then the dialog is closed.
                deleteUser()
                lDialog.dismiss()
            }
        }
    }

    private fun deleteUser() {
        deleteUserViewModel.fetchData()
    }

    private fun viewModelSetup() {

        // On a response, the server's nested message is followed by a fixed notice. The delete and
        // privacy buttons are hidden, so this screen offers no way to start a second request.
        deleteUserViewModel.liveData.observe(this) { response ->
            binding.deleteDescription.visibility = View.GONE
            binding.deleteMessage.visibility = View.VISIBLE
            binding.deleteMessage.setText(response.result?.res?.message + "\n\n" + "Riceverai una mail al completamento dell’operazione.")
            binding.deletePrivacyBtn.visibility = View.GONE
            binding.deleteAccountAnnulla.visibility = View.GONE
        }

        // Only isLoading from ViewState is used here.
        deleteUserViewModel.viewState.observe(this) {
            render(it)
        }

    }

    private fun render(viewState: ViewState) {
        showProgressBar(viewState.isLoading)
    }

    private fun showProgressBar(show: Boolean) {
        if (show) {
            binding.deleteUserProgressbar.visibility = View.VISIBLE
            // Disabled while loading so the confirm dialog cannot be reopened mid-request; later
            // re-enabling does not unhide it after a response.
            binding.deleteAccountAnnulla.isEnabled = false
        } else {
            binding.deleteUserProgressbar.visibility = View.GONE
            binding.deleteAccountAnnulla.isEnabled = true
        }
    }
}
