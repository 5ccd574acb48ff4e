// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX; not served as a jar): drives its FragmentManager from its own lifecycle.
package androidx.fragment.app;

import android.os.Bundle;

public class FragmentActivity extends L_2 {
    private final FragmentManager fragmentManager = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.moveTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.moveTo(Fragment.VIEW_CREATED);
        fragmentManager.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentManager.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the flag is set; AndroidX also writes the fragments' state into outState, and
        // nothing here restores it in onCreate.
        fragmentManager.markStateSaved();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragmentManager.markStateSaved();
        fragmentManager.moveTo(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentManager.moveTo(Fragment.INITIALIZING);
    }
}
