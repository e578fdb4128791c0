package pt.sibs.android.mbway.mobileui.components.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Error-state content that draws ErrorImage with the given drawable id in place of the failed
 * image.
 */
internal class AsyncImageErrorContent(@DrawableRes private val errorImageId: Int?): AsyncImageContent{

    // Shown in place of an image that failed to load
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        ErrorImage(errorImageId)
    }
}
