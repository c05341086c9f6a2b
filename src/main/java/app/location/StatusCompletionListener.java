package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Maps a finished Task onto e_2: success goes to b, and every other outcome goes to a.
 */
public final class StatusCompletionListener implements OnCompleteListener {
    public final e_2 callback;

    public StatusCompletionListener(e_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        e_2 callback = this.callback;
        if (task.isSuccessful()) {
            callback.b(Status.u);
        } else if (task.isCanceled()) {
            callback.a(Status.y);
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                callback.a(((ApiException) exception).getStatus());
            } else {
                callback.a(Status.w);
            }
        }
    }
}
