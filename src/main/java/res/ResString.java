package res;

/**
 * Strings of the AEPS part (menu titles and the capture screen). Each field reads the id aapt gives the string.
 */
public final class ResString {
    public static final int aadharPay = com.drasavik.R.string.aeps_aadhar_pay;
    public static final int balanceEnquiry = com.drasavik.R.string.aeps_balance_enquiry;
    public static final int cashWithdrawal = com.drasavik.R.string.aeps_cash_withdrawal;
    public static final int daily2faAadharPay = com.drasavik.R.string.aeps_daily_2fa_aadhar_pay;
    public static final int daily2faAeps = com.drasavik.R.string.aeps_daily_2fa_aeps;
    public static final int ekyc = com.drasavik.R.string.aeps_ekyc;
    public static final int miniStatement = com.drasavik.R.string.aeps_mini_statement;
    public static final int scanning = com.drasavik.R.string.aeps_scanning;
}
