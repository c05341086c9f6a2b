/*
 * Bridges the Task API to the ResultHolder callback style by turning a finished task into a
 * Status.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Maps a finished Task onto a ResultHolder: success goes to setResult, and every other outcome goes to setFailedResult.
 */
public final class StatusCompletionListener implements OnCompleteListener {
    public final ResultHolder callback;

    public StatusCompletionListener(ResultHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        ResultHolder callback = this.callback;
        if (task.isSuccessful()) {
            callback.setResult(Status.RESULT_SUCCESS);
        } else if (task.isCanceled()) {
            callback.setFailedResult(Status.RESULT_CANCELED);
        } else {
            Exception exception = task.getException();
            // An ApiException passes its own status through unchanged. Any other exception, or a
            // failed task with no exception, becomes RESULT_INTERNAL_ERROR.
            if (exception instanceof ApiException) {
                callback.setFailedResult(((ApiException) exception).getStatus());
            } else {
                callback.setFailedResult(Status.RESULT_INTERNAL_ERROR);
            }
        }
    }
}
