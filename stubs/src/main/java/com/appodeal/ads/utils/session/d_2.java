// Stand-in for an obfuscated Appodeal session record: only the type app.dispatch.DispatchLambda (kind 6) names.
package com.appodeal.ads.utils.session;

public class d_2 {
}
