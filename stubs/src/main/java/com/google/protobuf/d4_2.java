// Stand-in for an obfuscated protobuf-javalite interface: only the type app.compat.EnumLookup implements.
package com.google.protobuf;

public interface d4_2 {
}
