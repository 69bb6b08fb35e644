package app.entry.datesheet;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ActionRowBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.history.RecordViewModel;

import java.util.Objects;

import keyboard.KeyboardUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import listeners.SubmitListener;

import app.scanner.ScanConstants;

import sol.myscanner.ui.activities.PickLocationActivity;

/**
 * LocationInputSheet is a modal bottom dialog fragment for entering geographical coordinates.
 * It also provides a button to launch a location picker and fills in the
 * latitude and longitude fields when a location is selected.
 */
public final class LocationInputSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion();
    // Global variable to hold callback listener
    private static SubmitListener listener;
    //View binding and state
    private ActionRowBinding binding;
    //ViewModel injected via koin
    private final Lazy viewModel = LazyKt.lazy(
            new ViewModelProvider(this, null, null)
    );
    // Label for this sheet, passed from arguments
    private String locationText = "";

    /**
     * The RecordViewModel is resolved on the first call, which is the first accepted submit. The
     * Kotlin lazy then caches it for later calls.
     */
    private RecordViewModel getViewModel() {
        return (RecordViewModel) viewModel.getValue();
    }

    // Validates input fields and submits location via listener
    private void submitLocation() {
        // Only empty text is rejected here. Whitespace or other non-numeric text passes this check
        // and is rejected by the number check after it.
        if (TextUtils.isEmpty(String.valueOf(binding.header.latitudeInput.getText())) ||
                TextUtils.isEmpty(String.valueOf(binding.header.longitudeInput.getText()))) {
            (TextUtils.isEmpty(String.valueOf(binding.header.latitudeInput.getText())) ? binding.header.latitudeInput : binding.header.longitudeInput).setError(getString(sol.myscanner.R.string.createFieldRequired));
            return;
        }
        if (!isNumber(binding.header.latitudeInput) || !isNumber(binding.header.longitudeInput)) {
            return;
        }

        // Only the latitude gets the geo prefix, so the result has the form prefix + lat + "," +
        // lng. Both numbers are re-rendered from the parsed double, so "7" and "-3.25" give prefix
        // + "7.0,-3.25".
        String prefix = ScanConstants.INSTANCE.getGeoPrefix();
        String lat = prefix + Double.parseDouble(String.valueOf(binding.header.latitudeInput.getText()));
        String lng = String.valueOf(Double.parseDouble(String.valueOf(binding.header.longitudeInput.getText())));

        // The ViewModel gets the bare numbers with no prefix. It is written before delivery, so
        // the location is recorded even when no listener is set.
        getViewModel().addLocation(
                Double.parseDouble(String.valueOf(binding.header.latitudeInput.getText())),
                Double.parseDouble(String.valueOf(binding.header.longitudeInput.getText()))
        );

        deliverResult(lat + "," + lng);
    }

    // Whether the field holds a number; marks it when it does not.
    private boolean isNumber(EditText field) {
        try {
            Double.parseDouble(String.valueOf(field.getText()));
            return true;
        } catch (NumberFormatException e) {
            field.setError(getString(sol.myscanner.R.string.createFieldNotANumber));
            return false;
        }
    }

    private void setupPickButton() {
        binding.header.pickButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), PickLocationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra(ScanConstants.INSTANCE.getBundleKey(), bundle);
            // This request code must equal the one checked in onActivityResult, or the picked
            // coordinates are never copied into the fields.
            startActivityForResult(intent, ScanConstants.INSTANCE.getRequestCode());
        });
    }

    private void deliverResult(String coordinates) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hide(activity);
        }

        // With no listener set, the result string is dropped. The ViewModel write has already
        // happened by this point.
        if (listener != null) {
            listener.onSubmit(coordinates);
        }

        dismiss();
    }

    // Inflate view and bind it to fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActionRowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    // Called after view creation to set up views and listeners
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, neither the label nor the pick and submit buttons are wired, so both
        // buttons do nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Throws NullPointerException when the arguments lack the name key.
            locationText = Objects.requireNonNull(arguments.getString(ScanConstants.INSTANCE.getNameKey()));

            binding.titleText.setText(locationText);
            setupPickButton();

            binding.button.setOnClickListener(clickedView -> submitLocation());
        }
    }

    // Displays this sheet in the given fragment manager
    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from the transaction is only logged at debug level and not
        // rethrown. The caller gets no sign that showing failed.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            Log.d("eBtmDialogFrag", "Exception", e);
        }
    }

    // Handles result from PickLocationActivity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or null data leaves both fields unchanged.
        if (requestCode == ScanConstants.INSTANCE.getRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            // If an extra is missing, its field is filled with 0.0 rather than left empty.
            double selectedLatitude = data.getDoubleExtra(ScanConstants.INSTANCE.getLatKey(), 0D);
            double selectedLongitude = data.getDoubleExtra(ScanConstants.INSTANCE.getLngKey(), 0D);

            binding.header.latitudeInput.setText(String.valueOf(selectedLatitude));
            binding.header.longitudeInput.setText(String.valueOf(selectedLongitude));
        }
    }

    // The static listener goes with the sheet, so it keeps no host alive past it.
    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    // Creates the bottom sheet dialog with this fragment's theme
    @Override
    public BottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    // The factory as Kotlin callers reach it (LocationInputSheet.newInstance).
    public static LocationInputSheet newInstance(SubmitListener listener) {
        return Companion.newInstance(listener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This sets no arguments. The caller must supply a bundle with the name key, or
         * onViewCreated wires no buttons.
         */
        public LocationInputSheet newInstance(SubmitListener listener) {
            // The listener is static, so each call replaces the callback for every instance,
            // including sheets already showing.
            LocationInputSheet.listener = listener;

            return new LocationInputSheet();
        }
    }

    private static final class ViewModelProvider extends Lambda implements Function0 {
        final ComponentCallbacks owner;
        final Function0 parameters;

        ViewModelProvider(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            // Resolves RecordViewModel by its Kotlin class for the owner, with a null second
            // argument and the given parameters, which every caller here passes as null.
            return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).getRootScope().get(Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, parameters);
        }
    }
}
