// Stand-in for an obfuscated InMobi SDK class: only the type app.dispatch2.ByteArgDispatcher names.
package com.inmobi.media;

public class l0_2 {
}
