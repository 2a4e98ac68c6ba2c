/*
 * Adapts a media library result for one controller: apply casts the incoming value to
 * LibraryResult and passes it, with the stored controller, session, parent ID and params, to
 * LibraryResults.modifyImageUrl, returning that call's BN.
 */
package unnamed;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

public final class LibraryResultMapper implements E9 {
    public final MediaSession.ControllerInfo controller;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String parentId;
    public final MediaLibraryService.LibraryParams params;

    @Override
    public final BN apply(Object result) {
        MediaLibraryService.LibraryParams params = this.params;
        // A value that is not a LibraryResult fails here with ClassCastException before
        // modifyImageUrl is reached.
        LibraryResult libraryResult = (LibraryResult) result;
        return LibraryResults.modifyImageUrl(this.controller, this.session, this.parentId, params, libraryResult);
    }

    public LibraryResultMapper(MediaLibraryService.MediaLibrarySession session, MediaSession.ControllerInfo controller, String parentId, MediaLibraryService.LibraryParams params) { this.controller = controller; this.session = session; this.parentId = parentId; this.params = params; }
}
