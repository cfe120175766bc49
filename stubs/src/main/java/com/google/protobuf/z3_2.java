// Stand-in for an obfuscated protobuf-javalite Internal.EnumLiteMap: only the lookup app.compat.EnumLookup implements.
package com.google.protobuf;

public interface z3_2 {
    y3_2 findValueByNumber_2(int number);
}
