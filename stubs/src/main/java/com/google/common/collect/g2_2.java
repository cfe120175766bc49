// Stand-in for an obfuscated Guava class: only the type app.expression.BindingCallbacks names.
package com.google.common.collect;

public class g2_2 {
}
