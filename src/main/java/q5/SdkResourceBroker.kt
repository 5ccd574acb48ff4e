package q5

import android.content.Context
import android.content.res.Resources

/**
 * The SDK's access to the application's resources. The loader is asked once, on first use.
 */
class SdkResourceBroker(
    val context: Context,
    private val loader: () -> Any?,
) {
    val resources: Resources by lazy { loader() as Resources }
}
