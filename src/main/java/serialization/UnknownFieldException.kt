package serialization

import kotlinx.serialization.SerializationException

public open class UnknownFieldException(message: String?, kind: Int) : SerializationException(
    // Kind 1 requires a message; other kinds accept null.
    if (kind == 1) (message ?: throw NullPointerException("message")) else message
) {
    /**
     * The index form passes kind 0, so its message never goes through the null check.
     */
    public constructor(index: Int) : this("An unknown field for index $index", 0)
}
