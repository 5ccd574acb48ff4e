package app.files

import android.net.Uri
import android.provider.MediaStore

/** The content URI of the shared files collection on external storage. */
object FileUris {
    @JvmStatic
    val uri: Uri
        get() = MediaStore.Files.getContentUri("external")
}
