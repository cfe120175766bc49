/*
 * Serialization error listing missing field names; its optional cause must also be this type.
 */
package serialization

import kotlinx.serialization.SerializationException

public class MissingFieldsException public constructor(public val missingFields: List<String>, message: String?, cause: MissingFieldsException?) :
    SerializationException(message, cause)
