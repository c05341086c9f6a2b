package app.tasks.provider;

import com.google.android.gms.tasks.Task;

/**
 * Provides a token asynchronously.
 */
public interface TaskProvider {
    /**
     * Results arrive through the returned Task, not as a direct return value.
     */
    Task<Token> getTask();
}
