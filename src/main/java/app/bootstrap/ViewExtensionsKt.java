/*
 * Stores a ViewTag on the view under a fixed key, replacing any earlier value.
 */
package app.bootstrap;

import android.view.View;

import app.view.ViewTag;

public abstract class ViewExtensionsKt {
    public static final void setTagValue(View view, ViewTag tag) {
        view.setTag(2131231221, tag);
    }
}
