package activity.result;

import contract.SynchronousResult;

import android.content.Intent;

import androidx.fragment.app.L_2;

/**
 * Contract between launching an activity for a result and reading that result back.
 */
public abstract class ActivityResultContract {
	/**
   * Creates the intent that starts the activity.
   *
   * @param fragActivity the caller
   * @param input value used to launch the contract
   */
	public abstract Intent createIntent(L_2 fragActivity, Object input);
	
	/**
   * Converts the returned result code and intent into the output.
   *
   * @param resultCode result code returned by the activity
   * @param intent returned intent, might be null
   */
	public abstract Object parseResult(int resultCode, Intent intent);
	
	/**
   * Returns a result that is available without launching anything, or null.
   */
	public SynchronousResult getSynchronousResult(L_2 fragActivity, Object target) {
		// Null means no result is available without launching. Subclasses override this to return
		// the output directly when it is already known.
		return null;
	}
}
