package unnamed

import androidx.activity.ComponentActivity
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * Picture-in-picture listener of [activity]: publishes the mode in
 * [PlaybackFlags.inPictureInPicture], so the player can hide its controls.
 */
class ActivityListener(private val activity: ComponentActivity) : Consumer<PictureInPictureModeChangedInfo> {
    override fun accept(value: PictureInPictureModeChangedInfo) {
        PlaybackFlags.inPictureInPicture.value = value.isInPictureInPictureMode
    }
}
