// Stand-in for an obfuscated InMobi SDK class: only the type app.dispatch2.StringBoolDispatcher names.
package com.inmobi.media;

public class e5_2 {
}
