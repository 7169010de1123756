/*
 * Stand-in for androidx.databinding.ObservableField of databinding-runtime, which no registry
 * serves. Written from this project's callers.
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Holds one value and tells its callbacks (property id 0) when set() replaces it.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Stores the value; callbacks hear of it only when it is another object than the held one. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
