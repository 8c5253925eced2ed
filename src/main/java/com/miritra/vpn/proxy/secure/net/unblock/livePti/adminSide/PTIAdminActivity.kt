/*
 * Admin screen that inflates a password-form layout, wraps its views in a PasswordFormBinding,
 * shows it, and attaches click listeners to its back image, update button, three clear images and
 * three link buttons. Each LinkClickListener gets this activity and an integer code. The activity
 * exposes its state through public fields and the static isNetworkConnected and getBinding
 * helpers. binding, firestore and serverManager are lateinit and set only in onCreate, so they are
 * usable only after onCreate has run.
 */
package com.miritra.vpn.proxy.secure.net.unblock.livePti.adminSide

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.firestore.FirebaseFirestore
import com.miritra.vpn.proxy.secure.net.unblock.R
import app.admin.ui.SavePasswordsClickListener
import app.binding.PasswordFormBinding
import app.ads.ServerManager

/**
 * Passwords and selectedCountryCode start empty; onCreate replaces selectedCountryCode from the
 * intent.
 */
class PTIAdminActivity : AppCompatActivity() {
    @JvmField
    var russiaPassword: String=""
    @JvmField
    var ukPassword: String=""
    @JvmField
    var usaPassword: String=""
    @JvmField
    var selectedCountryCode: String=""
    /**
     * Assigned inside the try block in onCreate; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firestore: FirebaseFirestore
    lateinit var binding: PasswordFormBinding
    lateinit var serverManager: ServerManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The system-bar-backgrounds flag is required for the window to paint the statusBarColor
        // set on the next line.
        val w: Window = window
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)

        // Inflated with no parent and not attached; setContentView attaches it below.
        val formLayout=layoutInflater.inflate(R.layout.activity_ptiadmin,null,false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            formLayout.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + formLayout.resources.getResourceName(id))

        // Arguments must follow the PasswordFormBinding constructor's parameter order, and the
        // layout root must be a RelativeLayout or the cast throws ClassCastException.
        binding=PasswordFormBinding(formLayout as RelativeLayout,
            requireView<Button>(R.id.btnLinkRussia),
            requireView<Button>(R.id.btnLinkUk),
            requireView<Button>(R.id.btnLinkUsa),
            requireView<Button>(R.id.btnUpdatePasswords),
            requireView<ImageView>(R.id.crossRussia),
            requireView<ImageView>(R.id.crossUK),
            requireView<ImageView>(R.id.crossUSA),
            requireView<ImageView>(R.id.img_back),
            requireView<TextView>(R.id.linksTitle),
            requireView<ProgressBar>(R.id.progressPTI),
            requireView<EditText>(R.id.russiaPassEdit),
            requireView<RelativeLayout>(R.id.russiaPassRel),
            requireView<RelativeLayout>(R.id.topRel),
            requireView<TextView>(R.id.twoThree),
            requireView<EditText>(R.id.ukPassEdit),
            requireView<RelativeLayout>(R.id.ukPassRel),
            requireView<EditText>(R.id.usaPassEdit),
            requireView<RelativeLayout>(R.id.usaPassRel))
        setContentView(binding.root)




        try {
            firestore = FirebaseFirestore.getInstance()


            // Codes 0 to 6 tell each LinkClickListener which control fired: 0 back, 1 to 3 clear
            // images for USA, UK and Russia, 4 to 6 link buttons in the same country order.
            binding.backImage.setOnClickListener(LinkClickListener(0, this))
            binding.updateButton.setOnClickListener(SavePasswordsClickListener(this))

        binding.usaClearImage.setOnClickListener(LinkClickListener(1, this))
        binding.ukClearImage.setOnClickListener(LinkClickListener(2, this))
        binding.russiaClearImage.setOnClickListener(LinkClickListener(3, this))

        binding.usaLinkButton.setOnClickListener(LinkClickListener(4, this))
        binding.ukLinkButton.setOnClickListener(LinkClickListener(5, this))
        binding.russiaLinkButton.setOnClickListener(LinkClickListener(6, this))
        }catch (e:java.lang.Exception){

        }




        // The launching intent must carry a "currentServer" string extra, otherwise the !! throws
        // and onCreate fails.
        selectedCountryCode=intent.getStringExtra("currentServer")!!




        serverManager=ServerManager(this)



    }

    companion object{
        @JvmStatic
        fun isNetworkConnected(activity: PTIAdminActivity):Boolean{
            val cm =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected

            return isConnected
        }

        @JvmStatic
        fun getBinding(activity: PTIAdminActivity):PasswordFormBinding{
            val binding=activity.binding
            return binding
        }
    }

}
