/*
 * Stand-in for androidx.databinding.BaseObservable of databinding-runtime, which no registry
 * serves. Written from this project's callers: models and bindings notify registered callbacks.
 */
package androidx.databinding;

/**
 * An Observable that keeps its callbacks in a CallbackRegistry (databinding-common) and tells them
 * of a changed property id, or of any change (id 0).
 */
public class BaseObservable implements Observable {
    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            };

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry<OnPropertyChangedCallback, Observable, Void>(NOTIFIER);
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** Tells every callback that all properties of this object may have changed. */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /** Tells every callback that the property with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }
}
