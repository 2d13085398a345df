package oracle.javatools.util.deferred;

/**
 * Performs the operations to evaluate a value to be returned and ensures that
 * the evaluation will be performed only when the value is first requested.
 * 
 */
public abstract class Thunk<T> {
    /**
     * The thunk starts unevaluated, and only State.INITIALIZED.get moves it to COMPUTED.
     */
    private State state = State.INITIALIZED;
    private T value;

    /**
     * Retrieves the computed value, evaluating it if it has not been done so already.
     * 
     * @return the value
     */
    public T get() {
        // This is not synchronized, so concurrent first calls may each run compute(). Use
        // synchronizedThunk when the thunk is shared across threads.
        return this.state.get(this);
    }

    /**
     * Computes the value.
     * 
     * @return the result of the computation
     */
    protected abstract T compute();

    /**
     * Retrieves the value. By default, this is a (simple) field that gets
     * returned. However, the subclass WeakThunk will override this to
     * use a weak reference for pegged values, opening the door to garbage
     * collection.
     * 
     */
    protected T getValue() {
        return this.value;
    }

    /**
     * Sets the value. By default, this is a (simple) field that gets set. However,
     * the subclass WeakThunk will override this to use a weak reference for
     * pegged values, opening the door for garbage collection.
     * 
     * @param value
     */
    protected void setValue(T value) {
        this.value = value;
    }

    /**
     * Resets this thunk to the unevaluated state; this is used only if there is
     * a possibility that the value has gone away, for instance, because it is
     * held only by a weak reference.
     */
    protected void resetState() {
        // Only the state is reset. The stored value stays until the next compute replaces it.
        this.state = State.INITIALIZED;
    }

    /**
     * Wraps a regular thunk in synchronization that lasts only as long as the
     * thunk takes to retrieve the value.
     * 
     * @param <T>
     *            the type of the thunk.
     * @param thunk
     *            the thunk to synchronize
     * @return a synchronized wrapper of the thunk.
     */
    public static <T> Thunk<T> synchronizedThunk(final Thunk<T> thunk) {
        // The wrapper keeps its own state and value and calls thunk.compute() directly, so the
        // wrapped thunk's cache is neither used nor filled.
        return new Thunk<T>() {
            private Object lock = new Object();

            /**
             * Synchronizes over the value retrieval.
             */
            @Override
            public T get() {
                // compute() runs under the lock, so it runs once. Later callers wait and then read
                // the cached value.
                synchronized (this.lock) {
                    return super.get();
                }
            }

            @Override
            protected T compute() {
                return thunk.compute();
            }
        };
    }

    /**
     * The given object is cached on the first get(), and a null object is returned as null.
     */
    public static <T> Thunk<T> directReference(final T object) {
        return new Thunk<T>() {
            @Override
            protected T compute() {
                return object;
            }
        };
    }

    public static class ThunkException extends RuntimeException {
        public ThunkException(Throwable cause) {
            super(cause);
        }

        public ThunkException(String message, Throwable cause) {
            super(message, cause);
        }

    }

    private static enum State {
        INITIALIZED {
            @Override
            public <T> T get(Thunk<T> thunk) {
                // The value is stored before the state moves to COMPUTED, so if compute() throws,
                // neither changes and the next get() tries again. The result is read back through
                // getValue() so that subclass storage is what gets returned.
                thunk.setValue(thunk.compute());
                thunk.state = COMPUTED;
                return thunk.getValue();
            }
        },
        COMPUTED {
            @Override
            public <T> T get(Thunk<T> thunk) {
                return thunk.getValue();
            }
        };

        public abstract <T> T get(Thunk<T> thunk);
    }
}
