/*
 * Immutable holder pairing a string id with a j_2 value.
 */
package app.work;

import androidx.work.j_2;

public final class IdInfoPair {

    public final String id;
    public final j_2 info;

    public IdInfoPair(String id, j_2 info) {
        this.id = id;
        this.info = info;
    }
}
