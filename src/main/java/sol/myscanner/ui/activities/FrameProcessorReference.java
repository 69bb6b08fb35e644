/*
 * Kotlin function reference bound to a ScanCodeActivity and used as the camera's frame processor.
 * invoke casts its argument to Frame and hands it through ScanCodeActivity.forwardFrame to the
 * bound activity's processFrame, then returns Unit.
 */
package sol.myscanner.ui.activities;

import io.fotoapparat.preview.Frame;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FrameProcessorReference extends FunctionReferenceImpl implements Function1 {
    FrameProcessorReference(Object receiver) {
        super(1, receiver, ScanCodeActivity.class, "processFrame", "processFrame(Lio/fotoapparat/preview/Frame;)V", 0);
    }

    @Override public Object invoke(Object frame) {
        handleFrame((Frame) frame);
        return Unit.INSTANCE;
    }

    public final void handleFrame(Frame frame) {
        // A null frame throws here, before the activity is reached.
        Intrinsics.checkNotNullParameter(frame, "p0");
        ScanCodeActivity.forwardFrame((ScanCodeActivity) this.receiver, frame);
    }
}
