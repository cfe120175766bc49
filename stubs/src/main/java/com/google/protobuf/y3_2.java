// Stand-in for an obfuscated protobuf-javalite Internal.EnumLite: only the type app.compat.EnumLookup returns.
package com.google.protobuf;

public interface y3_2 {
}
