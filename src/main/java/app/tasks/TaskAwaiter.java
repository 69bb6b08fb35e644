/*
 * Suspends a Kotlin coroutine until a Play services Task finishes, in continuation-passing form:
 * the method returns either the value or COROUTINE_SUSPENDED. A task that is already complete is
 * settled at once, without suspending. Otherwise the caller's continuation is wrapped in a
 * cancellable one and a listener resumes it with the result, the failure or a cancellation. When a
 * CancellationTokenSource is given, cancelling the coroutine also cancels that source; await
 * passes none.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public abstract class TaskAwaiter {

    public static final Object await(Task task, Continuation continuation) {
        return awaitTask(task, null, continuation);

    }

    private static final Object awaitTask(Task task, CancellationTokenSource cancellationTokenSource, Continuation continuation) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    // The exception is checked before isCanceled, so a failed task surfaces its
                    // own exception rather than a cancellation.
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            // Intercepting the continuation makes the resumption run through the caller's
            // dispatcher.
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            CancellableContinuation handle = cancellable;
            // Links the continuation to the caller's job, so cancelling that job cancels the wait.
            cancellable.initCancellability();
            // Resumes the suspended caller once the task completes
            OnCompleteListener listener = new OnCompleteListener() {
                @Override
                public final void onComplete(Task completedTask) {
                    Exception exception = completedTask.getException();
                    if (exception == null) {
                        if (completedTask.isCanceled()) {
                            handle.cancel(null);
                        } else {
                            // A successful Kotlin Result is the bare value, so the task result is
                            // passed as is; failures are wrapped by createFailure below.
                            handle.resumeWith(completedTask.getResult());
                        }
                    } else {
                        handle.resumeWith(ResultKt.createFailure(exception));
                    }
                }
            };
            task.addOnCompleteListener(DirectExecutor.INSTANCE, listener);
            if (cancellationTokenSource != null) {
                final class CancellationHandler extends Lambda implements Function1 {
                    CancellationHandler() {
                        super(1);
                    }

                    public final void cancel(Throwable cause) {
                        cancellationTokenSource.cancel();
                    }

                    @Override
                    public Object invoke(Object o) {
                        this.cancel((Throwable) o);
                        return Unit.INSTANCE;
                    }
                }
                CancellationHandler cancellationHandler = new CancellationHandler();
                cancellable.invokeOnCancellation(cancellationHandler);
            }
            // Yields the value, or throws at once, if the listener has already resumed; otherwise
            // it yields COROUTINE_SUSPENDED and the caller resumes later through the listener.
            Object result = cancellable.getResult();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }

            return result;
        } catch (Throwable thrown) {
            // Rethrows the task's exception as is, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
