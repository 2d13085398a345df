package oracle.javatools.util.deferred;

import java.lang.ref.WeakReference;

/**
 * A thunk that only retains the value computed only if there is a reference to it. If no references
 * remain to the value, then the next request for the value causes it to be recomputed.
 * 
 */
public abstract class WeakThunk<T> extends Thunk<T> {
    /**
     * This is null until the first computation, and get() skips the collection check then.
     */
    private WeakReference<T> reference;

    /*
     * The peg field prevents the value from being garbage collected while the thread executes
     * get().
     * 
     * consider    thunk.get() == thunk.get()
     * While getting a value from the thunk, there is a possibility that the computed value might get
     * GCed during the getter's execution, i.e. after getValue() returns the value, but before
     * get() returns the value to the caller. When that is the case, retrieving the value for the
     * second operand, the value will have been recomputed, and there is no guarantee that get() on
     * a thunk will always return the same value. To ensure that we always have the same value
     * before get() returns, the peg assures a strong reference for the short duration. After get()
     * returns, or throws an exception, peg is reset to null as the garbage collector theoretically
     * should not need to collect the value until (if) a second request for the value is made.
     */
    private T peg;

    @Override
    protected T getValue() {
        return this.reference.get();
    }

    @Override
    protected void setValue(T value) {
        // The strong reference is held until get() finishes, so the referent cannot be cleared
        // before State reads it back through getValue().
        peg = value;
        this.reference = new WeakReference<T>(value);
    }

    /**
     * Retrieves the computed value, possibly recomputing it, if the value was lost to garbage collection.
     * 
     * @return the value
     */
    @Override
    public T get() {
        try {
            if (this.reference != null) {
                // Pegging here keeps the value alive between this check and the read in
                // super.get(). A value computed as null looks collected, so it is recomputed on
                // every call.
                this.peg = getValue();
                if (this.peg == null) {
                    // value collected, needs to be recomputed.
                    resetState();
                }
            }
            return super.get();
        } finally {
            // This runs on an exception too, so afterwards only callers hold the value.
            this.peg = null;
        }
    }
}
