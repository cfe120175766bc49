// Stand-in for kotlinx.serialization's SerializationException under the package the first-commit serialization/*
// files use: only the two constructors they call.
package serialization;

public class SerializationException extends IllegalArgumentException {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
