// Stand-in for kotlin-reflect's JvmPrimitiveType: the eight primitives with their JVM descriptors, only what
// app.sdk.bridge.SdkBootstrap uses.
package ie;

public enum PrimitiveKind {
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D");

    private final String desc;

    PrimitiveKind(String desc) {
        this.desc = desc;
    }

    public String descriptor() {
        return desc;
    }
}
