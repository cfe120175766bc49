package app.work;

import androidx.work.c0_2;

/**
 * Equality and hash use both id and state, which are public and mutable, so changing either while
 * the key sits in a hash set or map loses it.
 */
public final class WorkKey {
    public String id;
    public c0_2 state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkKey)) {
            return false;
        }
        WorkKey workKey = (WorkKey) obj;
        if (this.state != workKey.state) {
            return false;
        }
        return this.id.equals(workKey.id);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if state or id is null.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }
}
