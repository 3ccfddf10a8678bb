/*
 * build copies each builder value into a read-only property once, so later builder calls do not
 * reach a built configuration. mainMenu is the exception: the configuration holds the same
 * ArrayList the builder held, so changing that list afterwards shows through. Defaults: all three
 * checks on, both 2FA switches off, flow one, empty location, and no provider, retailer, app flow,
 * pinning or style.
 */
package com.lordafen.aepssdk.util.config

import com.lordafen.aepssdk.data.MenuAction
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.RetailerDetail
import com.lordafen.aepssdk.data.UiFlow

/**
 * What the host hands the AEPS part when it starts it: provider, retailer, location, flows, menu,
 * pinning and style. Built with [Builder]; unset values keep the defaults below.
 */
class AepsConfiguration private constructor(builder: Builder) {
    val doRootCheck: Boolean = builder.doRootCheck
    val doTestDeviceCheck: Boolean = builder.doTestDeviceCheck
    val doVersionCheck: Boolean = builder.doVersionCheck
    /**
     * Null when never set; AuthenticateActivity then sends the INSTANTPAY name.
     */
    val provider: Provider? = builder.provider
    val retailerDetail: RetailerDetail? = builder.retailerDetail
    /**
     * Kept as given and sent as text; empty unless set.
     */
    val lat: String = builder.lat
    val lng: String = builder.lng
    val appFlow: AppFlow? = builder.appFlow
    val enableDaily2fa: Boolean = builder.enableDaily2fa
    /**
     * ActionActivity passes this on to the scan as its two-factor flag.
     */
    val enableTxn2fa: Boolean = builder.enableTxn2fa
    /**
     * FLOW_VERSION_ONE leads to MainActivity after daily 2FA; FLOW_VERSION_TWO leads to
     * ActionActivity.
     */
    val uiFlow: UiFlow = builder.uiFlow
    val twofacharge: String = builder.twofacharge
    val sslPinningConfiguration: SslPinningConfiguration? = builder.sslPinningConfiguration
    val mainMenu: ArrayList<MenuAction> = builder.mainMenu
    val style: AepsStyleConfig? = builder.style

    /**
     * Each setter returns the builder itself, so calls chain. The fields are internal, so only
     * this module reads them directly.
     */
    class Builder {
        internal var doRootCheck = true
        internal var doTestDeviceCheck = true
        internal var doVersionCheck = true
        internal var provider: Provider? = null
        internal var retailerDetail: RetailerDetail? = null
        internal var lat = ""
        internal var lng = ""
        internal var appFlow: AppFlow? = null
        internal var enableDaily2fa = false
        internal var enableTxn2fa = false
        internal var uiFlow = UiFlow.FLOW_VERSION_ONE
        internal var twofacharge = ""
        internal var sslPinningConfiguration: SslPinningConfiguration? = null
        /**
         * A fresh empty list for each builder; mainMenu(value) replaces it with the caller's list
         * itself, not a copy.
         */
        internal var mainMenu = ArrayList<MenuAction>()
        internal var style: AepsStyleConfig? = null

        fun doRootCheck(value: Boolean) = apply { doRootCheck = value }
        fun doTestDeviceCheck(value: Boolean) = apply { doTestDeviceCheck = value }
        fun doVersionCheck(value: Boolean) = apply { doVersionCheck = value }
        fun provider(value: Provider) = apply { provider = value }
        fun retailerDetail(value: RetailerDetail) = apply { retailerDetail = value }
        fun lat(value: String) = apply { lat = value }
        fun lng(value: String) = apply { lng = value }
        fun appFlow(value: AppFlow) = apply { appFlow = value }
        fun enableDaily2fa(value: Boolean) = apply { enableDaily2fa = value }
        fun enableTxn2fa(value: Boolean) = apply { enableTxn2fa = value }
        fun uiFlow(value: UiFlow) = apply { uiFlow = value }
        fun twofacharge(value: String) = apply { twofacharge = value }
        fun sslPinning(value: SslPinningConfiguration) = apply { sslPinningConfiguration = value }
        fun mainMenu(value: ArrayList<MenuAction>) = apply { mainMenu = value }
        fun styleConfig(value: AepsStyleConfig) = apply { style = value }
        /**
         * Can be called more than once; every configuration built from one builder shares its
         * mainMenu list.
         */
        fun build() = AepsConfiguration(this)
    }
}
