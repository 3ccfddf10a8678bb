package com.lordafen.aepssdk.ui.ekycotp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import aeps.service.NetworkState
import app.aeps.AepsViewModel
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.ui.splash.SplashActivity
import dialog.LoadingDialog

/**
 * eKYC OTP: sends the OTP as the screen opens, verifies the entered OTP with the hash of the send
 * reply, and on SUCCESS goes on to the splash screen as [SplashActivity.start] would have.
 */
class EkycOtpActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EkycOtpActivity::class.java)
            // From a context that is not an activity, such as the application, it needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: AepsViewModel
    private var loadingDialog: LoadingDialog? = null
    private var hash = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aeps_activity_ekyc_otp)
        viewModel = ViewModelProvider(this)[AepsViewModel::class.java]
        val tvStatus: TextView = findViewById(R.id.tvOtpStatus)
        val etOtp: EditText = findViewById(R.id.etOtp)

        viewModel.tranNetworkLoadingStateLiveData().observe(this) { state ->
            when (state) {
                NetworkState.LOADING -> {
                    loadingDialog = LoadingDialog.newInstance(viewModel.statusMessage)
                    loadingDialog?.show(supportFragmentManager, "loadingDialog")
                }
                NetworkState.DISMISS -> loadingDialog?.dismiss()
            }
        }
        viewModel.getSendOtpResponseLiveData().observe(this) { reply ->
            hash = reply.hash.orEmpty()
            tvStatus.text = reply.status
        }
        viewModel.getVerifyOtpResponseLiveData().observe(this) { reply ->
            if (reply.statuscode == "SUCCESS") {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            } else {
                tvStatus.text = reply.status
            }
        }
        findViewById<Button>(R.id.btnVerify).setOnClickListener {
            val otp = etOtp.text.toString().trim()
            if (otp.isEmpty()) {
                etOtp.error = getString(R.string.aeps_required)
            } else {
                viewModel.verifyOtp(otp, hash)
            }
        }
        viewModel.sendOtp()
    }
}
