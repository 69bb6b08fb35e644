package app.tasks;

import f5.CancellationTokenSource;
import f5.OnCompleteListener;
import f5.Task;

import ic.CancellableContinuation;
import ic.CancellableContinuationImpl;

import java.util.concurrent.CancellationException;

import kb.Result;
import kb.ResultKt;
import kb.Unit;

import ob.Continuation;

import pb.IntrinsicsKt;

import qb.DebugProbesKt;

import xb.Function1;

import yb.Lambda;

public abstract class TaskAwaiter {

    public static final Object await(Task task, Continuation continuation) {
        return awaitTask(task, null, continuation);

    }

    private static final Object awaitTask(Task task, CancellationTokenSource cancellationToken, Continuation continuation) {
        try {
            // Fast path for an already-completed task. An exception wins over cancellation, and
            // the result returns without suspending.
            if (task.o()) {
                Exception exception = task.l();
                if (exception != null) {
                    // Checked exceptions from the task are rethrown as is through the catch below.
                    throw exception;
                }
                if (task.n()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.m();
            }
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.b(continuation), 1);
            CancellableContinuation handle = cancellable;
            cancellable.C();
            // Resumes the suspended caller once the task completes
            OnCompleteListener listener = new OnCompleteListener() {
                @Override
                public final void a(Task completedTask) {
                    Exception exception = completedTask.l();
                    if (exception == null) {
                        // Cancelled with no exception: the continuation is cancelled with a null
                        // cause instead of resumed.
                        if (completedTask.n()) {
                            CancellableContinuation.DefaultImpls.a(handle, (Throwable) null, 1, (Object) null);
                        } else {
                            Continuation resumed = handle;
                            Result.Companion companion = Result.n;
                            resumed.j(Result.a(completedTask.m()));
                        }
                    } else {
                        Continuation resumed = handle;
                        Result.Companion companion = Result.n;
                        // A failure resumes the caller with the exception wrapped as a failed
                        // Result, so it is thrown at the await site.
                        resumed.j(Result.a(ResultKt.a(exception)));
                    }
                }
            };
            // The listener is registered before the cancel handler and before the suspend check.
            task.c(DirectExecutor.n, listener);
            // await() always passes null, so this branch runs only for other callers of awaitTask.
            if (cancellationToken != null) {
                final class CancellationHandler extends Lambda implements Function1 {
                    CancellationHandler() {
                        super(1);
                    }

                    public final void cancel(Throwable cause) {
                        // Cancelling the waiting coroutine cancels the task's token as well.
                        cancellationToken.a();
                    }

                    @Override
                    public Object i(Object o) {
                        this.cancel((Throwable) o);
                        return Unit.a;
                    }
                }
                CancellationHandler cancellationHandler = new CancellationHandler();
                cancellable.p(cancellationHandler);
            }
            Object result = cancellable.z();
            if (result == IntrinsicsKt.c()) {
                DebugProbesKt.c(continuation);
            }

            // Either the task's value or the suspension marker; the listener delivers the value
            // later.
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
