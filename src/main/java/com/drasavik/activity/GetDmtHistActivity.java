package com.drasavik.activity;

/**
 * Screen of the larger program that this code only opens; shows what its caller passes.
 */
public class GetDmtHistActivity extends PlainTargetActivity {
}
