/*
 * Input connection wrapper that forwards surrounding-text deletion by code points to its delegate
 * and supplies no Handler.
 */
package unnamed;

import android.os.Handler;

public class ConnectionWrapper extends InputConnectionBase {
    @Override
    public final void closeConnection(EditorConnection connection) {
        connection.closeConnection();
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // delegate may be null, and then the deletion is reported as not performed by returning
        // false.
        EditorConnection connection = this.delegate;
        if (connection != null)
            return connection.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
        return false;
    }

    @Override
    public final Handler getHandler() {
        return null;
    }

    public ConnectionWrapper(EditorConnection connection, LambdaAdapter callback) {
        super(connection, callback);
    }
}
