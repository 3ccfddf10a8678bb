package com.drasavik.clare.clareactivity;

import com.drasavik.activity.PlainTargetActivity;

/**
 * Screen of the larger program that this code only opens; shows what its caller passes.
 */
public class ClareMoneyActivity extends PlainTargetActivity {
}
