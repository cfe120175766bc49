// Stand-in for Firebase's component factory wrapper (traces the named component's creation): only the constructor
// app.compat.EnumLookup calls.
package wrappers;

import components.RegisteredComponent;

public class NamedFactory {
    public final String name;
    public final RegisteredComponent component;
    public final int kind;

    public NamedFactory(String name, RegisteredComponent component, int kind) {
        this.name = name;
        this.component = component;
        this.kind = kind;
    }
}
