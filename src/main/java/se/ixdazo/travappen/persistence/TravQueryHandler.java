/*
 * An AsyncQueryHandler over the given ContentResolver, which runs provider calls off the calling
 * thread. Its completion overrides only call the base implementations, so callers get no extra
 * handling when an operation finishes.
 */
package se.ixdazo.travappen.persistence;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

public class TravQueryHandler extends AsyncQueryHandler {
    public TravQueryHandler(ContentResolver cr) {
        super(cr);
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        super.onDeleteComplete(token, cookie, result);
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        super.onUpdateComplete(token, cookie, result);
    }
}
