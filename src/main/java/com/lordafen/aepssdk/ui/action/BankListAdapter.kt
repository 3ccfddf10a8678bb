package com.lordafen.aepssdk.ui.action

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import store.AepsConfigStore
import res.ResDrawable
import res.ResId
import res.ResLayout
import utils.AepsThemeHelper

/**
 * Shows each bank's name and logo; a tap on a row passes that row's Bank to the listener.
 */
class BankListAdapter(
    val context: Context,
    var banks: List<Bank>,
    val onBankItemClickListener: OnBankClickListener
) : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {

    /**
     * Listener interface for bank item click events.
     */
    interface OnBankClickListener {
        /**
         * Called when a bank is clicked.
         * @param bank The bank that was clicked.
         */
        fun onBankClicked(bank: Bank)
    }

    /**
     * ViewHolder for bank list items.
     * @param itemView The view for the item.
     */
    class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ResId.bankName)
        val logoView: ImageView = itemView.findViewById(ResId.bankLogo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        // Inflate the bank item layout
        val view = LayoutInflater.from(parent.context)
            .inflate(ResLayout.bankListItem, parent, false)
        return BankViewHolder(view)
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank = banks[position]

        holder.nameView.text = bank.bank_name
        AepsThemeHelper.applyTheme(context, holder.nameView)
        holder.itemView.setOnClickListener {
            onBankItemClickListener.onBankClicked(bank)
        }

        // Load the bank logo using Glide
        val aepsDetails = AepsConfigStore.loadConfig()
        // The stored config must hold an SslPinningConfiguration here, or this cast throws
        // ClassCastException on every bind.
        val sslPinningConfiguration = aepsDetails.config.sslPinningConfiguration as SslPinningConfiguration
        val baseUrl = "https://" + sslPinningConfiguration.domain

        val url = "$baseUrl/uploads/banks/${bank.bank_name}.jpg"

        // The same drawable serves as placeholder and error image, so a missing logo looks the
        // same as one still loading.
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(ResDrawable.bankPlaceholder)
            .error(ResDrawable.bankPlaceholder)
            .into(holder.logoView)
    }

    override fun getItemCount(): Int = banks.size

    /**
     * Updates the list of banks shown in the adapter (e.g., after filtering).
     */
    fun updateBanks(filteredBanks: List<Bank>) {
        this.banks = filteredBanks
        // The whole list is rebound because no diff against the previous list is computed.
        notifyDataSetChanged()
    }
}
