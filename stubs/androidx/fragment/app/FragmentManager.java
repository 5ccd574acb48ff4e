// Stand-in for androidx.fragment.app.FragmentManager (AndroidX; not served as a jar): runs transactions and moves its fragments through the host's lifecycle, creating their views in their containers.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final Fragment parent;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::executePendingTransactions;
    private int curState = Fragment.INITIALIZING;
    private boolean stateSaved;
    private boolean destroyed;
    private boolean executing;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        // Only added fragments are searched, by container id; AndroidX matches the fragment id and
        // then also searches its active fragments that are not added.
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Runs the committed transactions now; false when there were none. */
    public boolean executePendingTransactions() {
        // A nested call returns false here, where AndroidX throws IllegalStateException, and the
        // main-thread check AndroidX makes is not done.
        if (executing) {
            return false;
        }
        boolean didSomething = false;
        while (true) {
            FragmentTransaction next;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    break;
                }
                next = pending.remove(0);
            }
            run(next);
            didSomething = true;
        }
        return didSomething;
    }

    void enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        checkState(allowStateLoss);
        synchronized (pending) {
            pending.add(transaction);
        }
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    void execSingle(FragmentTransaction transaction, boolean allowStateLoss) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from main thread of fragment host");
        }
        if (executing) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        checkState(allowStateLoss);
        executePendingTransactions();
        run(transaction);
    }

    private void checkState(boolean allowStateLoss) {
        if (destroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    private void run(FragmentTransaction transaction) {
        executing = true;
        try {
            for (FragmentTransaction.Op op : transaction.ops) {
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case FragmentTransaction.OP_REPLACE:
                        for (Fragment old : new ArrayList<>(added)) {
                            if (old.mContainerId == op.containerId && old != f) {
                                removeFragment(old);
                            }
                        }
                        addFragment(f, op.containerId, op.tag);
                        break;
                    case FragmentTransaction.OP_ADD:
                        addFragment(f, op.containerId, op.tag);
                        break;
                    case FragmentTransaction.OP_REMOVE:
                        removeFragment(f);
                        break;
                    case FragmentTransaction.OP_HIDE:
                        setHidden(f, true);
                        break;
                    case FragmentTransaction.OP_SHOW:
                        setHidden(f, false);
                        break;
                    default:
                        break;
                }
            }
        } finally {
            executing = false;
        }
    }

    private void addFragment(Fragment f, int containerId, String tag) {
        if (added.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        f.mFragmentManager = this;
        f.mParentFragment = parent;
        f.mContainerId = containerId;
        if (tag != null) {
            f.mTag = tag;
        }
        f.mAdded = true;
        f.mRemoving = false;
        added.add(f);
        moveFragment(f, curState);
    }

    private void removeFragment(Fragment f) {
        if (!added.remove(f)) {
            return;
        }
        f.mRemoving = true;
        moveFragment(f, Fragment.INITIALIZING);
        f.mAdded = false;
        f.mFragmentManager = null;
        f.mParentFragment = null;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    /** Moves the manager and its fragments to newState, running committed transactions first. */
    void moveTo(int newState) {
        if (newState > curState) {
            stateSaved = false;
        }
        curState = newState;
        if (newState == Fragment.INITIALIZING) {
            destroyed = true;
        }
        executePendingTransactions();
        for (Fragment f : new ArrayList<>(added)) {
            moveFragment(f, newState);
        }
    }

    void markStateSaved() {
        // Only the flag is set here and in child managers; AndroidX also calls each fragment's
        // onSaveInstanceState and keeps the result.
        stateSaved = true;
        for (Fragment f : added) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.markStateSaved();
            }
        }
    }

    private void moveFragment(Fragment f, int target) {
        int state = Math.min(target, curState);
        while (f.mState < state) {
            int next = f.mState + 1;
            stepUp(f, next);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.moveTo(next);
            }
        }
        while (f.mState > state) {
            int next = f.mState - 1;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.moveTo(next);
            }
            stepDown(f, next);
        }
    }

    private void stepUp(Fragment f, int next) {
        f.mState = next;
        switch (next) {
            case Fragment.CREATED:
                f.mHost = host;
                f.onAttach(host);
                f.onCreate(null);
                break;
            case Fragment.VIEW_CREATED: {
                ViewGroup container = null;
                if (f.mContainerId != 0) {
                    View root = parent != null ? parent.mView : host.getWindow().getDecorView();
                    View found = root != null ? root.findViewById(f.mContainerId) : null;
                    if (!(found instanceof ViewGroup)) {
                        throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                    }
                    container = (ViewGroup) found;
                }
                f.mContainer = container;
                View view = f.onCreateView(host.getLayoutInflater(), container, null);
                f.mView = view;
                if (view != null) {
                    if (container != null && view.getParent() == null) {
                        container.addView(view);
                    }
                    if (f.mHidden) {
                        view.setVisibility(View.GONE);
                    }
                    // AndroidX then calls onActivityCreated and onViewStateRestored, which this
                    // stub never calls, and every saved-state argument here is null.
                    f.onViewCreated(view, null);
                }
                break;
            }
            case Fragment.STARTED:
                f.onStart();
                break;
            case Fragment.RESUMED:
                f.onResume();
                break;
            default:
                break;
        }
    }

    private void stepDown(Fragment f, int next) {
        f.mState = next;
        switch (next) {
            case Fragment.STARTED:
                f.onPause();
                break;
            case Fragment.VIEW_CREATED:
                f.onStop();
                break;
            case Fragment.CREATED: {
                f.onDestroyView();
                View view = f.mView;
                if (view != null && f.mContainer != null) {
                    f.mContainer.removeView(view);
                }
                f.mView = null;
                f.mContainer = null;
                break;
            }
            case Fragment.INITIALIZING:
                f.onDestroy();
                f.onDetach();
                f.mHost = null;
                f.mChildFragmentManager = null;
                break;
            default:
                break;
        }
    }
}
