// Stand-in for the IAB VAST SDK's VastActivity: only the type ad.vast.VastListener passes on; shows nothing.
package com.explorestack.iab.vast.activity;

import android.app.Activity;

public class VastActivity extends Activity {
}
