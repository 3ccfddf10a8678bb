/*
 * Holds the actions, request codes and keys the AEPS screens pass between activities, so sender
 * and receiver use the same strings. Several members are aliases: deviceInfoAction equals
 * FINGER_ACTION, captureAction and pidOptionsAction give the fingerprint capture action, and
 * faceCaptureAction and faceAction give the face one.
 */
package utils

/** The RD service intent actions, request codes and extra/argument keys the AEPS screens share. */
object AepsIntents {

    /** Device info request; the reply carries RD_SERVICE_INFO and DEVICE_INFO (or DNC / DNR). */
    const val FINGER_ACTION = "in.gov.uidai.rdservice.fp.INFO"
    private const val FINGER_CAPTURE_ACTION = "in.gov.uidai.rdservice.fp.CAPTURE"
    private const val FACE_CAPTURE_ACTION = "in.gov.uidai.rdservice.face.CAPTURE"

    val deviceInfoAction = FINGER_ACTION
    val captureAction = FINGER_CAPTURE_ACTION
    val faceCaptureAction = FACE_CAPTURE_ACTION

    fun pidOptionsAction() = FINGER_CAPTURE_ACTION
    fun faceAction() = FACE_CAPTURE_ACTION

    /**
     * The five request codes 101 to 105 are distinct, so a result handler can tell them apart; a
     * new code must not reuse one.
     */
    const val RC_FINGER_PRINT_SDK = 101
    const val RC_PID_OPTIONS_REQUEST_CODE = 102
    const val RC_FACE_REQUEST_CODE = 103
    const val RC_AUTHENTICATE_ACTIVITY_REQUEST_CODE = 104
    const val RC_REQUEST_LOCATION_PERMISSION = 105

    /** Intent extra keys. */
    object Keys {
        const val EXTRA_SELECTED_BANK = "selectedBank"
        const val EXTRA_SELECTED_DEVICE = "selectedDevice"
        const val EXTRA_MOBILE = "mobile"
        const val EXTRA_AADHAAR = "aadhaar"
        const val EXTRA_AMOUNT = "amount"
        const val EXTRA_SP_KEY = "spKey"
        const val EXTRA_PAYMENT_MODE = "paymentMode"
        const val EXTRA_IS_TRANS_WITH_2FACTOR = "isTransWith2Factor"
        const val EXTRA_RESPONSE_FAILURE_REASON = "failureReason"
        const val RESPONSE_SUCCESS_STATUS = "successStatus"
        const val RESULT_RC = "resultRc"
        const val RESPONSE_AUTHENTICATE_ACTIVITY_STATUS = "authenticateStatus"
        const val AUTH_INFO = "authInfo"

        /**
         * These are plain vals, not const, so Java reaches them through getters such as
         * AepsIntents.Keys.INSTANCE.getDeviceListKey().
         */
        val deviceListKey = "deviceList"
        val statusKey = "status"
        val dataKey = "data"
        val captureTypeKey = "captureType"
    }

    /** Argument keys of the message dialog. */
    object Companion {
        /**
         * The enclosing object is a nested object named Companion, not a companion object, so
         * callers write AepsIntents.Companion.MESSAGE_KEY.
         */
        val MESSAGE_KEY = "message"
        val showActionsKey = "showActions"
        val PRINT_ACTION_KEY = "printAction"
        val PDF_ACTION_KEY = "pdfAction"
        val okButtonTextKey = "okButtonText"
    }
}
