/*
 * Runs the code-scanning screen. Codes found in the live camera preview, or in an image picked
 * from storage, are submitted to HistoryViewModel by value type, and the screen closes once the
 * view model reports a handled state. onCreate builds the Fotoapparat camera with
 * FrameProcessorReference as its frame processor, wires the buttons, registers the permission
 * launcher and observes the view model; onStart checks the camera permission and starts the
 * camera, and onStop stops it. Each preview result must pass the shared ResultCache on the UI
 * thread before it is submitted; picked images go through ML Kit's BarcodeScanning and skip the
 * cache. The camera field is set only by setupCamera, which must run before anything starts, stops
 * or reconfigures the camera.
 */
package sol.myscanner.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import app.history.HistoryViewModel;
import app.scanner.ExceptionLogger;
import app.scanner.ScanConstants;
import app.scanner.SingleUseValue;
import app.ui.binding.CameraScreenBinding;

import barcode.FrameScanner;
import barcode.CameraSettings;
import barcode.Mode;
import barcode.ResultCache;
import barcode.ScanResult;
import barcode.SingletonHolder;

import data.DataResult;

import app.extensions.ToolbarExtensions;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sol.myscanner.R;

import ui.BaseBindingActivity;

import ui2.DialogUtils;

public final class ScanCodeActivity extends BaseBindingActivity<CameraScreenBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Request code that ties the chooser started in openImagePicker to its result in
     * onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1001;
    /**
     * Log tag used when a preview frame fails to scan.
     */
    private final String tag = "ScanCodeActivity";
    /**
     * Created on the first getHistoryViewModel call; callers still check the result for null and
     * skip the view model work when it is null.
     */
    private final Lazy historyViewModel$delegate = LazyKt.lazy(new HistoryViewModelLazy(this, null, null));
    /**
     * Each of these three values is fetched from its class's SingletonHolder with the Application
     * on the first getter call, then kept by the lazy for later calls.
     */
    private final Lazy cameraSettings$delegate = LazyKt.lazy(
            () -> {
                SingletonHolder holder = CameraSettings.Companion;
                Application application = ScanCodeActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                return (CameraSettings) holder.getOrCreate(application);
            });
    private final Lazy frameScanner$delegate = LazyKt.lazy(
            () -> {
                SingletonHolder holder = FrameScanner.Companion;
                Application application = ScanCodeActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                return (FrameScanner) holder.getOrCreate(application);
            });
    private final Lazy resultCache$delegate = LazyKt.lazy(
            () -> {
                SingletonHolder holder = ResultCache.Companion;
                Application application = ScanCodeActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                return (ResultCache) holder.getOrCreate(application);
            });
    /**
     * Uri of the last picked image, set in onActivityResult just before the image is decoded.
     */
    private Uri imageUri;
    /**
     * Flash state shown on the capture button; starts false and is flipped by toggleFlash before
     * the camera is reconfigured.
     */
    private boolean flashOn;
    private Fotoapparat camera;
    /**
     * Set in onCreate; checkCameraPermission launches it when the permission is missing and no
     * rationale is due.
     */
    private ActivityResultLauncher requestCameraPermissionLauncher;


    @Override public CameraScreenBinding inflateBinding() {
        CameraScreenBinding inflate = CameraScreenBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupCamera assigns camera here, before onStart starts it and before onStop stops it.
        setupCamera();

        setClickListeners();

        // Activity result launchers must be registered before the activity is started, so
        // registration happens in onCreate; the user's answer goes to onCameraPermissionResult.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> onCameraPermissionResult(this, granted));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        requestCameraPermissionLauncher = launcher;


        HistoryViewModel historyViewModel = getHistoryViewModel();
        if (historyViewModel != null) {
            // If observeState returns null, nothing is observed and scan results never close the
            // screen.
            LiveData data = historyViewModel.observeState();

            if (data != null) {
                // take() on the delivered SingleUseValue can return null, in which case nothing
                // happens; a non-null state goes to handleScanState.
                Function1 observer = singleUse -> {
                    DataResult state = (DataResult) ((SingleUseValue) singleUse).take();
                    if (state != null) {
                        forwardScanState(ScanCodeActivity.this, state);
                    }

                    return Unit.INSTANCE;
                };
                // Bound to this activity's lifecycle, so states arrive only while it is started,
                // and the observer is removed when it is destroyed.
                data.observe(this, new ObserverFunctionAdapter(observer));
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item,"item");
        int id = item.getItemId();
        // The Up button acts like Back; the item is still passed to super, and super's result is
        // returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onStart() {
        super.onStart();
        // The check runs on every start, so coming back from the app settings with the permission
        // now granted starts the camera.
        checkCameraPermission();
    }

    @Override protected void onStop() {
        super.onStop();
        // throwUninitializedPropertyAccessException throws, so stop runs only once setupCamera has
        // set camera.
        Fotoapparat camera = this.camera;
        if (camera == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            camera = null;
        }
        camera.stop();
    }

    @Override protected void onPostResume() {
        super.onPostResume();

        // In AUTO mode each resume offers null to the result cache with the mode, the same call
        // restartScanning makes after a failed frame; other modes skip it.
        if (getCameraSettings().getMode() == Mode.AUTO) {
            getResultCache().offer(null, getCameraSettings().getMode());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
             // Only a successful pick that carries data is handled; a cancelled chooser or any
             // other request code does nothing.
             if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                // Decodes the whole image on the UI thread. Any exception from decoding or from
                // scanBitmap is only logged under "Scancode", and the user sees no message.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                scanBitmap(bitmap);
             }
        } catch(Exception e) {
            ExceptionLogger.logException("Scancode", e);
        }
    }

    private void scanBitmap(Bitmap bitmap) {
        // A null bitmap is skipped without any message.
        if (bitmap != null) {
            showStringRes(R.string.scanningImage);
            ScanCodeActivity finalActivity = this;
            // Rotation 0: the bitmap is scanned as stored, with no orientation correction.
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            Intrinsics.checkNotNullExpressionValue(image, "fromBitmap(...)");
            // A new client is made for each image; the complete listener closes it after success
            // or failure alike.
            com.google.mlkit.vision.barcode.BarcodeScanner scanner = BarcodeScanning.getClient();
            Intrinsics.checkNotNullExpressionValue(scanner, "getClient(...)");
            Task<List<Barcode>> task = scanner.process(image);
            // On success the dialog is dismissed and every code in the list is submitted; an empty
            // list submits nothing and leaves the screen open.
            Function1 onSuccess = result -> {
                finalActivity.dismissDialog();
                forwardBarcodes(finalActivity, (List) result);
                return Unit.INSTANCE;
            };
            // Task listeners added without an executor run on the main thread, so the dialog and
            // toast calls in them need no thread handoff.
            task
                    .addOnSuccessListener(value -> invokeSuccessCallback(onSuccess, value))
                    .addOnFailureListener(e -> showScanError(finalActivity, e));
            task.addOnCompleteListener(done -> scanner.close());
        }
    }

    /**
     * Starts the camera when the camera permission is granted, otherwise shows the
     * permission rationale or requests the permission
     */
    private void checkCameraPermission() {
        boolean permissionGranted = ContextCompat.checkSelfPermission(this,
                "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        // Granted: hide the permission footer, show the scan layout and start the camera.
        if (permissionGranted) {
            View root = getBinding().footer.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setVisibility(View.GONE);
            View scanLayout = getBinding().rlMainActScanCode;
            Intrinsics.checkNotNullExpressionValue(scanLayout,"rlMainActScanCode");
            scanLayout.setVisibility(View.VISIBLE);
            Fotoapparat camera = this.camera;
            if (camera == null) {
                Intrinsics.throwUninitializedPropertyAccessException("camera");
                camera = null;
            }
            camera.start();
        } else {
            // True after the user has denied the request once without blocking further requests.
            // In that case a dialog offers the app settings, and Cancel (NoOpCallback) leaves the
            // footer showing.
            boolean shouldShowRationale = shouldShowRequestPermissionRationale("android.permission.CAMERA");
            if (shouldShowRationale) {
                View root = getBinding().footer.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(View.VISIBLE);
                View scanLayout = getBinding().rlMainActScanCode;
                Intrinsics.checkNotNullExpressionValue(scanLayout,"rlMainActScanCode");
                scanLayout.setVisibility(View.GONE);
                String title = this.getString(R.string.cameraPermissionTitle);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = this.getString(R.string.cameraPermissionMessage);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String positiveText = this.getString(R.string.openSettings);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
                String negativeText = this.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(negativeText, "getString(...)");
                DialogUtils.showTwoButtonDialog(this,title, message, positiveText, negativeText,
                        () -> {
                            openAppSettings();
                            return Unit.INSTANCE;
                        },
                        NoOpCallback.INSTANCE);
            } else {
                // Otherwise, which includes the very first check, the system request is launched,
                // and the answer arrives in onCameraPermissionResult.
                View root = getBinding().footer.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(View.VISIBLE);
                View scanLayout = getBinding().rlMainActScanCode;
                Intrinsics.checkNotNullExpressionValue(scanLayout,"rlMainActScanCode");
                scanLayout.setVisibility(View.GONE);
                ActivityResultLauncher launcher = this.requestCameraPermissionLauncher;
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestCameraPermissionLauncher");
                    launcher = null;
                }
                launcher.launch("android.permission.CAMERA");
            }
        }
    }

    /**
     * Each getter reads its lazy delegate; the first call creates or fetches the value, and later
     * calls return the same one.
     */
    private CameraSettings getCameraSettings() {return (CameraSettings)this.cameraSettings$delegate.getValue();}

    private FrameScanner getFrameScanner() {return (FrameScanner)this.frameScanner$delegate.getValue();}

    private HistoryViewModel getHistoryViewModel() {return (HistoryViewModel)this.historyViewModel$delegate.getValue();}

    private ResultCache getResultCache() {return (ResultCache)this.resultCache$delegate.getValue();}

    private void setupCamera() {
        Toolbar toolbar = getBinding().header.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar,"toolbar");
        AppCompatTextView toolbarTitle = getBinding().header.toolbarTitle;
        Intrinsics.checkNotNullExpressionValue(toolbarTitle,"toolbarTitle");
        ToolbarExtensions.setupToolbar(this,toolbar,toolbarTitle,
                                        R.string.scanCodeTitle,
                                        R.color.toolbarColor);

        // checkNotNull throws if the inflated layout has no camera view.
        CameraView cameraView = findViewById(R.id.camera);
        Intrinsics.checkNotNull(cameraView);
        // 144: the scale type and the executor keep their defaults
        this.camera = new Fotoapparat(
                this,
                cameraView,
                (FocusView)findViewById(R.id.focus_view),
                LensPositionSelectorsKt.back(),
                null,
                // 1007: every setting except the frame processor keeps its default
                new CameraConfiguration(null,null,null,null,
                        new FrameProcessorReference(this),
                        null,null,null,null,null,1007,null),
                new Function1() {
                    @Override
                    public Object invoke(Object error) {
                        Toast.makeText(ScanCodeActivity.this, ((CameraException) error).getMessage(), Toast.LENGTH_LONG).show();
                        return Unit.INSTANCE;
                    }
                },null, LoggersKt.none(),144,null);
    }

    /**
     * Sends one live-preview result to the view model method for its value type. Types without a
     * case are dropped, and a null view model skips the submit. applyBarcodeResults uses the same
     * mapping.
     */
    private void dispatchBarcode(ScanResult result) {
        Barcode barcode = result.getBarcode();
        // URL codes pass both the parsed URL and the raw text; product, ISBN, text and unknown
        // codes pass only the raw value.
        switch (barcode.getValueType()) {
            case Barcode.TYPE_WIFI: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitWifi(barcode.getWifi());
                }
                break;
            }
            case Barcode.TYPE_PHONE: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitPhone(barcode.getPhone());
                }
                break;
            }
            case Barcode.TYPE_GEO: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitGeoPoint(barcode.getGeoPoint());
                }
                break;
            }
            case Barcode.TYPE_CALENDAR_EVENT: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitCalendarEvent(barcode.getCalendarEvent());
                }
                break;
            }
            case Barcode.TYPE_EMAIL: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitEmail(barcode.getEmail());
                }
                break;
            }
            case Barcode.TYPE_SMS: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitSms(barcode.getSms());
                }
                break;
            }
            case Barcode.TYPE_CONTACT_INFO: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitContact(barcode.getContactInfo());
                }
                break;
            }
            case Barcode.TYPE_URL: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitUrl(barcode.getUrl(),
                            barcode.getRawValue());
                }
                break;
            }
            case Barcode.TYPE_PRODUCT: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitProduct(barcode.getRawValue());
                }
                break;
            }
            case Barcode.TYPE_ISBN: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitIsbn(barcode.getRawValue());
                }
                break;
            }
            case Barcode.TYPE_TEXT: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitText(barcode.getRawValue());
                }
                break;
            }
            case Barcode.TYPE_UNKNOWN: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitUnknown(barcode.getRawValue());
                }
                break;
            }
            case Barcode.TYPE_DRIVER_LICENSE: {
                HistoryViewModel viewModel = getHistoryViewModel();
                if (viewModel != null) {
                    viewModel.submitDriverLicense(barcode.getDriverLicense());
                }
                break;
            }
        }
    }

    private static final void onCameraPermissionResult(ScanCodeActivity activity, Boolean isGranted) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // checkNotNull throws on a null Boolean before it is unboxed. A denial does nothing here;
        // the footer's permission button runs checkCameraPermission again.
        Intrinsics.checkNotNull(isGranted);
        if (isGranted) {
            Fotoapparat camera = activity.camera;
            if (camera == null) {
                Intrinsics.throwUninitializedPropertyAccessException("camera");
                camera = null;
            }
            camera.start();
        }
    }

    private final void openImagePicker() {
        // Asks for any openable, local-only image through a chooser; the pick comes back to
        // onActivityResult under PICK_IMAGE_REQUEST.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        Intent chooser = Intent.createChooser(intent, this.getString(R.string.chooseImage));
        Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
        startActivityForResult(chooser, PICK_IMAGE_REQUEST);
    }

    private void processFrame(Frame frame) {
        // Reached through FrameProcessorReference for each preview frame. The scan runs here, and
        // its result or failure is passed to runOnUiThread, so the cache and view model are used
        // on the UI thread.
        try {
            ScanResult result = getFrameScanner().scan(this, frame);
            // No code in this frame, so nothing is posted.
            if (result == null) {
                return;
            }
            ScanCodeActivity activity = this;
            activity.runOnUiThread(() -> {
                 postBarcodeResult(activity, result);
            });
        } catch (Exception exception) {
            // A failed scan is logged, then restartScanning offers null to the cache, as
            // onPostResume does in AUTO mode.
            Log.e(tag, "processFrame()", exception);
            ScanCodeActivity activity = this;
            activity.runOnUiThread(() -> {
                 postProcessFailure(activity);
            });
        }
    }

    /**
     * Lets a Kotlin function act as the Task's success listener by passing the result straight
     * through.
     */
    private static void invokeSuccessCallback(Function1 callback, Object result) {
        Intrinsics.checkNotNullParameter(callback,"$tmp0");
        callback.invoke(result);
    }

    private static void showScanError(ScanCodeActivity activity, Exception error) {
        Intrinsics.checkNotNullParameter(activity,"this$0");
        Intrinsics.checkNotNullParameter(error,"it");
        // Failure path of scanBitmap: a short toast, then the dialog is dismissed; the screen
        // stays open.
        Toast.makeText(activity, R.string.scanFailed,Toast.LENGTH_SHORT).show();
        activity.dismissDialog();
    }

    private static void postBarcodeResult(ScanCodeActivity activity, ScanResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result,"$barcode");
        // Only a result the cache takes is submitted, so later frames of the same code are dropped.
        if (!activity.getResultCache().offer(result, activity.getCameraSettings().getMode())) return;
        activity.dispatchBarcode(result);
    }

    private static void postProcessFailure(ScanCodeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.restartScanning();
    }

    private void handleScanState(DataResult state) {
        // The first result closes the screen; a later one (Started after Idle for a known code) changes nothing.
        if (isFinishing()) return;
        String message = null;
        // Idle and Started show fixed messages; InsertDataError shows its own text, or nothing
        // when that text is null. Any other state returns early, so the screen stays open for more
        // scans.
        if (state instanceof DataResult.Idle) {
            message = this.getString(R.string.idleStateMessage);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            this.showToast(message);
        } else if (state instanceof DataResult.Started) {
            message = this.getString(R.string.startedStateMessage);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            this.showToast(message);
        } else if (state instanceof DataResult.InsertDataError) {
            message = ((DataResult.InsertDataError)state).getError();
            if (message != null) {
                this.showToast(message);
            }
        } else {
            return;
        }

        // One more finished scan towards MenuActivity's interstitial (shown when it reaches adShowInterval).
        ScanConstants.adShowCounter++;
        // All three handled states finish the screen, including the error state.
        finish();
    }

    /**
     * Offers again to the result cache with the current mode.
     */
    private boolean restartScanning() {
        // Both callers, onPostResume and postProcessFailure, ignore the returned boolean.
        return getResultCache().offer(null, getCameraSettings().getMode());
    }

    private void applyBarcodeResults(List barcodes) {
        // Submits every code found in a picked image, so an image with two codes makes two
        // submits. A null list does nothing, and types without a case are skipped. Unlike the
        // preview path, there is no ResultCache check.
        if(barcodes != null) {
            Iterator iterator = barcodes.iterator();
            while (iterator.hasNext()) {
                Barcode barcode = (Barcode)iterator.next();
                int valueType = barcode.getValueType();
                switch (valueType) {
                    case Barcode.TYPE_WIFI: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitWifi(barcode.getWifi());
                        }
                        break;
                    }
                    case Barcode.TYPE_PHONE: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitPhone(barcode.getPhone());
                        }
                        break;
                    }
                    case Barcode.TYPE_GEO: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitGeoPoint(barcode.getGeoPoint());
                        }
                        break;
                    }
                    case Barcode.TYPE_CALENDAR_EVENT: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitCalendarEvent(barcode.getCalendarEvent());
                        }
                        break;
                    }
                    case Barcode.TYPE_EMAIL: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitEmail(barcode.getEmail());
                        }
                        break;
                    }
                    case Barcode.TYPE_SMS: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitSms(barcode.getSms());
                        }
                        break;
                    }
                    case Barcode.TYPE_CONTACT_INFO: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitContact(barcode.getContactInfo());
                        }
                        break;
                    }
                    case Barcode.TYPE_URL: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitUrl(barcode.getUrl(),
                                    barcode.getRawValue());
                        }
                        break;
                    }
                    case Barcode.TYPE_TEXT: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitText(barcode.getRawValue());
                        }
                        break;
                    }
                    case Barcode.TYPE_PRODUCT: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitProduct(barcode.getRawValue());
                        }
                        break;
                    }
                    case Barcode.TYPE_ISBN: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitIsbn(barcode.getRawValue());
                        }
                        break;
                    }
                    case Barcode.TYPE_UNKNOWN: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitUnknown(barcode.getRawValue());
                        }
                        break;
                    }
                    case Barcode.TYPE_DRIVER_LICENSE: {
                        HistoryViewModel viewModel = getHistoryViewModel();
                        if (viewModel != null) {
                            viewModel.submitDriverLicense(barcode.getDriverLicense());
                        }
                        break;
                    }
                }
            }
        }
    }

    private void setClickListeners() {
        // By the code, captureButton toggles the flash and switchButton opens the image picker;
        // the footer's button reruns the permission check.
        getBinding().captureButton.setOnClickListener(view -> onFlashClick(this, view));

        getBinding().switchButton.setOnClickListener(view -> onGalleryClick(this, view));

        getBinding().footer.permissionButton.setOnClickListener(view -> onPermissionClick(this, view));
    }

    private static void onFlashClick(ScanCodeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.toggleFlash();
    }

    private static void onGalleryClick(ScanCodeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openImagePicker();
    }

    private static void onPermissionClick(ScanCodeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkCameraPermission();
    }

    private void toggleFlash() {
        // The flag flips first, so both the camera update and the button styling below follow the
        // new value.
        boolean flashOn = !this.flashOn;
        this.flashOn = flashOn;
        Fotoapparat camera = this.camera;
        if (camera == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            camera = null;
        }
        // 1022: only the flash mode is updated
        camera.updateConfiguration(new UpdateConfiguration(flashOn ? SelectorsKt.firstAvailable(FlashSelectorsKt.torch(),
                FlashSelectorsKt.off()) : FlashSelectorsKt.off(), null, null, null, null, null, null, null, null, null, 1022, null));
        // firstAvailable above picks torch when the camera has one, else off; the icon and tints
        // below follow the flag alone.
        if (this.flashOn) {
            getBinding().captureButton.setImageResource(R.drawable.ic_flash_on);
            getBinding().captureButton.setColorFilter(ContextCompat.getColor(this, R.color.flashOnIconTint));
            getBinding().captureButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.flashOnBackground)));
        } else {
            getBinding().captureButton.setImageResource(R.drawable.ic_flash_off);
            getBinding().captureButton.setColorFilter(ContextCompat.getColor(this, R.color.flashOffIconTint));
            getBinding().captureButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.flashOffBackground)));
        }
    }

    /**
     * These public static forwarders let FrameProcessorReference and the lambdas above reach
     * private methods; each one only delegates.
     */
    public static final void forwardBarcodes(ScanCodeActivity activity, List barcodes) {
        activity.applyBarcodeResults(barcodes);
    }

    public static final void forwardFrame(ScanCodeActivity activity, Frame frame) {
        activity.processFrame(frame);
    }

    public static final void forwardScanState(ScanCodeActivity activity, DataResult state) {
        activity.handleScanState(state);
    }

    /**
     * Companion has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
