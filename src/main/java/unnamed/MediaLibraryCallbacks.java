/*
 * Provides static default handlers for media library session requests, each returning its result
 * wrapped in a future by UiHelpers.wrapNullable. Root, children, search, subscribe and unsubscribe
 * requests answer at once with error code -6, and onSearchResultReady answers with an empty
 * success. onGetItemAsync asks the callback for the item and chains that future through a
 * LibraryResultMapper. notifyChildrenIfBrowsable then turns the item lookup into either a success,
 * after notifying the browser, or an error.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService.LibraryParams;
import androidx.media3.session.MediaLibraryService.MediaLibrarySession;
import androidx.media3.session.MediaSession.ControllerInfo;

public abstract class MediaLibraryCallbacks {
    public static ListenableFuture onGetChildren(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, String parentId, int page, int pageSize, LibraryParams params) {
        return UiHelpers.wrapNullable(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onUnsubscribe(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, String query) {
        return UiHelpers.wrapNullable(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onGetLibraryRoot(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, LibraryParams params) {
        return UiHelpers.wrapNullable(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onSearch(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, String query, int page, int pageSize, LibraryParams params) {
        return UiHelpers.wrapNullable(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onSubscribe(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, String query, LibraryParams libraryParams) {
        return UiHelpers.wrapNullable(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onGetItemAsync(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, String mediaId, LibraryParams libraryParams) {
        // The mapper runs only after onGetItem's future completes, and it receives the library
        // params, which onGetItem itself is not given.
        return Util.transformFutureAsync(callback.onGetItem(mediaLibrarySession, controllerInfo, mediaId), new LibraryResultMapper(mediaLibrarySession, controllerInfo, mediaId, libraryParams));
    }

    public static ListenableFuture onSearchResultReady(MediaLibrarySession.Callback callback, MediaLibrarySession mediaLibrarySession, ControllerInfo controllerInfo, String query) {
        return UiHelpers.wrapNullable(LibraryResult.ofVoid());
    }

    public static ListenableFuture notifyChildrenIfBrowsable(ControllerInfo browser, MediaLibrarySession session, String mediaId, LibraryParams params, LibraryResult libraryResult) {
        // Only a success whose item is browsable yields an empty success. A success with a null or
        // non-browsable item becomes error -3, and any failure code passes through unchanged; for
        // example, resultCode -2 returns error -2.
        if (libraryResult.resultCode == 0) {
            MediaItem mediaItem = (MediaItem) libraryResult.value;
            // A null item or a null isBrowsable flag counts as not browsable.
            Boolean bool = mediaItem != null ? mediaItem.mediaMetadata.isBrowsable : null;
            if (bool != null && bool.booleanValue()) {
                // A controller version of 0 skips the notification but still returns success.
                if (browser.getControllerVersion() != 0) {
                    // Integer.MAX_VALUE is passed as the item count argument.
                    session.notifyChildrenChanged(browser, mediaId, Integer.MAX_VALUE, params);
                }
                return UiHelpers.wrapNullable(LibraryResult.ofVoid());
            }
        }
        int i = libraryResult.resultCode;
        // The code is 0 here only for a missing or non-browsable item, which maps to -3.
        return UiHelpers.wrapNullable(LibraryResult.ofError(i == 0 ? -3 : i));
    }
}
