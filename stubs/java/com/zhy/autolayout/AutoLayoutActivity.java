package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for AutoLayout's AutoLayoutActivity (not served by any registry). The real one scales
 * layout sizes to the screen; here it is a plain AppCompatActivity, which is all its callers use.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
