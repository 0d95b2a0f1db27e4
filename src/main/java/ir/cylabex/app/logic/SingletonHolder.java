/*
 * Builds one instance lazily from a factory and an argument, using double-checked locking on a
 * volatile field so that only one thread runs the factory. destroyInstance clears the field, so
 * the next getInstance builds a new instance with its own argument.
 */
package ir.cylabex.app.logic;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
    /**
     * Volatile, so a thread on the lock-free path sees a fully built instance.
     */
    private volatile T instance;
    private final Function1<A, T> constructor;

    public SingletonHolder(Function1<? super A, ? extends T> constructor) {
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        this.constructor = (Function1<A, T>) constructor;
    }

    public final void destroyInstance() {
        synchronized (this) {
            this.instance = null;
        }
    }

    /**
     * The instance built so far, or null when there is none; unlike getInstance it builds none.
     */
    public final T peekInstance() {
        return this.instance;
    }

    public final T getInstance(A arg) {
        T result;
        // Fast path without locking; once an instance exists, arg is ignored.
        if (this.instance != null) {
            result = this.instance;
            Intrinsics.checkNotNull(result);
        } else {
            synchronized (this) {
                // Checked again under the lock because another thread may have built the instance
                // while this one waited.
                if (this.instance == null) {
                    this.instance = this.constructor.invoke(arg);
                }
                result = this.instance;
                Intrinsics.checkNotNull(result);
            }
        }
        return result;
    }
}
