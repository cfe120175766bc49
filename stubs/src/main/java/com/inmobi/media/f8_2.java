// Stand-in for an obfuscated InMobi SDK class: only the type app.dispatch2.MultiArgDispatcher names.
package com.inmobi.media;

public class f8_2 {
}
