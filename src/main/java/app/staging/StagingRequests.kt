package app.staging

import a4.AccessToken
import a4.FacebookException
import a4.GraphRequest
import a4.HttpMethod
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.internal.m0_2
import java.io.File
import java.io.FileNotFoundException

/**
 * Constructs and returns a [GraphRequest] that when executed, uploads
 * the specified image to `me/staging_resources`.
 *
 * @param accessToken the access token to use
 * @param imageUri the content or file Uri containing the image
 * @param callback the callback to call upon completion
 * @return a [GraphRequest] ready to be executed.
 */
@Throws(FileNotFoundException::class)
fun createStagingRequest(
    accessToken: AccessToken,
    imageUri: Uri,
    callback: m0_2
): GraphRequest {
    // path is null for opaque Uris. A file Uri without a path then matches no branch and throws.
    val imageSource = imageUri.path

    // Scheme checks ignore case. A null scheme falls through to the exception.
    return when {
        "file".equals(imageUri.scheme, ignoreCase = true) && imageSource != null -> {
            val file = File(imageSource)
            // Throws FileNotFoundException when the file cannot be opened. Callers must handle it,
            // as declared by @Throws.
            val input =
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val descriptor = GraphRequest.f_2(input)
            val parameters = Bundle(1).apply {
                putParcelable("file", descriptor)
            }

            GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }
        "content".equals(imageUri.scheme, ignoreCase = true) -> {
            // Content Uris go straight to f_2 without resolving a path.
            val descriptor = GraphRequest.f_2(imageUri)
            val parameters = Bundle(1).apply {
                putParcelable("file", descriptor)
            }

            GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }
        else -> throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
}
