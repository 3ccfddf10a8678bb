package com.drasavik.model;

/**
 * An operator item of the recharge flows; the home passes it through MenuActionListener and
 * keeps the chosen one in AppConstants.selectedOperator.
 */
public class RechargeBean {
}
