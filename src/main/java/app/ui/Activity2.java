package app.ui;

import android.app.Activity;

/** An Activity whose parent activity can be resolved (ParentActivityIntents). */
public class Activity2 extends Activity {
}
