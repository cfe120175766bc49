// Stand-in for Firebase's ComponentRegistrar: only getComponents() that app.compat.EnumLookup calls.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
