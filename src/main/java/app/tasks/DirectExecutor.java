/*
 * One shared instance runs each task synchronously. Work therefore finishes before execute
 * returns, and any exception it throws reaches the caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread (kotlinx-coroutines-play-services keeps its own
 * DirectExecutor private, so it cannot be named here).
 */
final class DirectExecutor implements Executor {
    static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
