/*
 * Declares read access to an indexed list of strings, by position or by value, plus kind, flags,
 * nullability, operands, subtypes and annotations.
 */
package metadata;

import java.util.List;

/**
 * ElementIterator reads indices 0 through size() - 1 through this interface.
 */
public interface NameResolver {
    String getString(int i);

    String getFullName();

    Kind getKind();

    boolean hasFlag(int i);

    int size();

    int indexOf(String str);

    boolean isInline();

    boolean isNullable();

    List getOperands(int i);

    NameResolver getSubtype(int i);

    List getAnnotations();
}
