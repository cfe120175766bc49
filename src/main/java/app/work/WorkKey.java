/*
 * Mutable key over a work id and WorkInfo state, compared by value on both fields.
 */
package app.work;

import androidx.work.WorkInfo;

public final class WorkKey {
    public String id;
    public WorkInfo.State state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkKey)) {
            return false;
        }
        WorkKey workKey = (WorkKey) obj;
        // Enum states compare exactly by identity. The id check runs second and needs a non-null
        // id.
        if (this.state != workKey.state) {
            return false;
        }
        return this.id.equals(workKey.id);
    }

    @Override
    public final int hashCode() {
        // Both id and state must be non-null, or this throws NullPointerException.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }
}
