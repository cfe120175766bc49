// Stand-in for an obfuscated InMobi SDK class: only the type app.dispatch2.TouchEventDispatcher names.
package com.inmobi.media;

public class e0_2 {
}
