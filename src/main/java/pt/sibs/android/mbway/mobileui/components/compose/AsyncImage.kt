/*
 * Loads an image with Coil's SubcomposeAsyncImage and hands the error slot to an
 * AsyncImageContent. ErrorImage draws a drawable id as a decorative image.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope

/**
 * What an [AsyncImage] shows in place of an image that failed to load.
 */
internal interface AsyncImageContent {
    @Composable
    fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error)
}

/**
 * Loads imageUrl; on failure shows errorImageId (when given) and calls onError.
 */
@Composable
fun AsyncImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes errorImageId: Int? = null,
    onError: (() -> Unit)? = null,
) {
    val errorContent: AsyncImageContent = AsyncImageErrorContent(errorImageId)
    // Coil passes its subcompose scope and the Error state straight to errorContent for the error
    // slot. It also calls onError separately, which does nothing when the caller gave none.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier,
        error = { errorContent.invoke(this, it) },
        onError = { onError?.invoke() },
        contentScale = contentScale,
    )
}

@Composable
internal fun ErrorImage(@DrawableRes errorImageId: Int?) {
    // A null id draws nothing at all.
    errorImageId?.let { Image(painter = painterResource(it), contentDescription = null) }
}
