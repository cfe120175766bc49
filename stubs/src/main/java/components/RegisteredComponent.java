// Stand-in for Firebase's Component: only the seven fields and the constructor app.compat.EnumLookup uses.
package components;

public class RegisteredComponent {
    public final String name;
    public final Object providedInterfaces;
    public final Object dependencies;
    public final Object instantiation;
    public final Object type;
    public final Object factory;
    public final Object publishedEvents;

    /**
     * Keeps each argument as given, untyped and unchecked; Firebase creates a Component only
     * through its builder.
     */
    public RegisteredComponent(String name, Object providedInterfaces, Object dependencies, Object instantiation,
            Object type, Object factory, Object publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
