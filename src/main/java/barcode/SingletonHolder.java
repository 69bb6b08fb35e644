/*
 * Lazily builds one instance from an argument using double-checked locking, for companions such as
 * those of FrameScanner and ResultCache.
 */
package barcode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingletonHolder<T, A> {
    private Function1<? super A, ? extends T> creator;
    private volatile Object value;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        this.creator = creator;
    }

    public final T getOrCreate(A argument) {
        // Fast path: once value is set, the volatile read returns the built instance without
        // taking the lock.
        T instance = (T) this.value;
        if (instance != null) {
            return instance;
        }
        T created;
        synchronized (this) {
            // Checked again under the lock because another thread may have created the instance
            // between the first read and entry to the block.
            created = (T) this.value;
            if (created == null) {
                Function1<? super A, ? extends T> creator = this.creator;
                Intrinsics.checkNotNull(creator);
                created = creator.invoke(argument);
                this.value = created;
                // Clearing creator drops the reference to the factory; value is set first, so no
                // later caller reaches the null creator.
                this.creator = null;
            }
        }
        return created;
    }
}
