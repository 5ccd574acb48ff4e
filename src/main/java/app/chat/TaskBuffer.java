/*
 * One class whose fields change meaning with how it was built. In listener mode, monitor holds an
 * ActionBarContextView and flagClosed lets a() cancel a pending c(). In runner mode, monitor is a
 * lock, closed counts runGuarded calls in progress, and flagClosed stops new work. In builder
 * mode, monitor is an Object array grown by add, closed is the element count, and flagClosed marks
 * the array as handed out by build, so the next write copies it first.
 */
package app.chat;

import androidx.appcompat.widget.ActionBarContextView;
import kotlin.jvm.functions.Function0;
import t0.X_2;

import java.util.Arrays;

// Depending on the constructor, acts as a visibility animation listener, a guarded runner or a growable array builder.
public final class TaskBuffer implements X_2 {
    /**
     * True means closed in runner mode, and means the array is shared after build in builder mode.
     */
    public boolean flagClosed;
    public Object monitor;
    /**
     * Holds the active runner count in runner mode and the stored element count in builder mode;
     * listener mode passes it to ActionBarContextView.b.
     */
    public int closed;

    public TaskBuffer(int mode) {
        switch (mode) {
            case 1:
                monitor = new Object[4];
                closed = 0;
                return;
            default:
                monitor = new Object();
                return;
        }
    }

    public TaskBuffer() {
    }

    @Override
    public void a() {
        // After a(), a following c() does nothing until b() runs.
        this.flagClosed = true;
    }

    @Override
    public void b() {
        // b() calls ActionBarContextView.a on the view, then resets flagClosed so that a following
        // c() acts again.
        ActionBarContextView.a((ActionBarContextView) monitor);
        flagClosed = false;
    }

    @Override
    public void c() {
        // c() acts only when a() has not run since the last b(); it clears the view's f field,
        // then calls ActionBarContextView.b with the view and closed.
        if (flagClosed) {
            return;
        }
        ActionBarContextView view = (ActionBarContextView) monitor;
        view.f = null;
        ActionBarContextView.b(view, closed);
    }

    public Object runGuarded(Function0 action) {
        Object result;
        Object self = monitor;
        synchronized(self) {
            if (flagClosed) {
                return null;
            }
            // The count is raised under the lock before running. flagClosed is checked again below
            // because it may be set between the two locked sections.
            closed += 1;
        }
        try {
            result = null;
            synchronized(self) {
                if (!flagClosed) {
                    // The action runs while holding monitor, so two guarded actions on the same
                    // buffer never run at the same time.
                    result = action.invoke();
                }
            }
        } finally {
            // The count is lowered even if the action throws, and every waiter on monitor is woken
            // when the count reaches zero.
            synchronized(self) {
                closed -= 1;
                if (closed == 0) {
                    monitor.notifyAll();
                }
            }
        }
        return result;
    }

    public void add(Object task) {
        // getClass() throws NullPointerException for a null task, so a null is rejected before
        // anything is stored.
        task.getClass();
        ensureCapacity(closed + 1);
        Object[] arr = (Object[]) this.monitor;
        int idx = closed;
        closed = idx + 1;
        arr[idx] = task;
    }

    public void ensureCapacity(int minSize) {
        Object[] arr = (Object[]) this.monitor;
        int cur = arr.length;
        if (cur < minSize) {
            // The array grows by half plus one, so 4 becomes 7. If that is still too small, it
            // grows to the smallest power of two at or above minSize: 4 with minSize 20 gives 32.
            // A size that overflows to a negative number is clamped to Integer.MAX_VALUE.
            int grow = cur + (cur >> 1) + 1;
            if (grow < minSize) {
                int hi = Integer.highestOneBit(minSize - 1);
                grow = hi + hi;
            }
            if (grow < 0) grow = Integer.MAX_VALUE;
            this.monitor = Arrays.copyOf(arr, grow);
            // A fresh copy is no longer shared with a built result, so flagClosed is cleared.
            this.flagClosed = false;
        } else if (flagClosed) {
            // When there is room but build has handed out the array, the array is cloned so that
            // later adds do not change the built result.
            this.monitor = arr.clone();
            this.flagClosed = false;
        }
    }

    public app.bootstrap.A_2 build() {
        // The array is marked as handed out, so the next add or ensureCapacity copies it before
        // writing.
        flagClosed = true;
        Object[] arr = (Object[]) this.monitor;
        int n = closed;
        m3.v_2 it = m3.x_2.b;
        // With no elements, the shared A_2.e is returned instead of a new object.
        if (n != 0) return new app.bootstrap.A_2(n, arr);
        return app.bootstrap.A_2.e;
    }

    /**
     * Runs the task now through runGuarded. Answers null when the buffer is closed and the task
     * did not run, otherwise the task's result, with Unit standing in for a null result.
     */
    public Object submit(Function0 task) {
        return runGuarded(new NonNullResult(task));
    }

    /** The same as submit. */
    public Object dispatch(Function0 task) {
        return submit(task);
    }

    /** Runs a task and answers Unit where the task answered null. */
    private static final class NonNullResult extends kotlin.jvm.internal.Lambda implements Function0 {
        private final Function0 task;

        NonNullResult(Function0 task) {
            super(0);
            this.task = task;
        }

        @Override
        public Object invoke() {
            Object result = task.invoke();
            return result != null ? result : kotlin.Unit.INSTANCE;
        }
    }
}
