/*
 * Collects a network name, password and security choice in a bottom sheet and validates them. It
 * then stores the network through RecordViewModel and hands the built payload to the static
 * SubmitListener before dismissing. The expected order is newInstance to set the listener, then
 * the caller's bundle with the name key, then show; onViewCreated wires the submit button only
 * when that bundle exists. The ViewModel is looked up from Koin on the first submit. Two parallel
 * arrays turn the spinner position into both the payload token and the stored encryption type.
 */
package app.entry.datesheet;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ItemRowBinding;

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

import sol.myscanner.R;

/**
 * ReportFormDialog is a modal bottom dialog fragment for a Wi-Fi network (category 8): its name,
 * password and security. The network is saved via the ViewModel and delivered to the callback as
 * a WIFI: payload.
 */
public final class ReportFormDialog extends BottomSheetDialogFragment {

    // Security choices in the spinner's order (R.array.createWifiSecurity): the payload's T: value
    // and ML Kit's Barcode.WiFi encryption type (WPA 2, WEP 3, open 1)
    private static final String[] SECURITY_TOKENS = {"WPA", "WEP", "nopass"};
    /**
     * Indexed by the same position as SECURITY_TOKENS. Both arrays must keep the spinner's entry
     * order and length, or submitNetwork reads a mismatched or out-of-range entry.
     */
    private static final int[] ENCRYPTION_TYPES = {2, 3, 1};

    // Global variable to hold callback listener
    private static SubmitListener listener;
    // View binding of R.layout.report_form_dialog: nameInput is the SSID, emailInput the password,
    // countrySpinner the security
    private ItemRowBinding binding;
    // ViewModel injected via Koin
    private final Lazy viewModel = LazyKt.lazy(new ViewModelProvider(this, null, null));
    // Label for this sheet, passed from arguments
    private String fieldText = "";

    /**
     * Sets no arguments: the caller supplies a bundle with the name key. The listener is static,
     * so each call replaces the callback for every instance of this sheet.
     */
    public static ReportFormDialog newInstance(SubmitListener listener) {
        ReportFormDialog.listener = listener;
        return new ReportFormDialog();
    }

    /**
     * The first call runs the lazy Koin lookup; later calls return the same instance.
     */
    private RecordViewModel getViewModel() {
        return (RecordViewModel) viewModel.getValue();
    }

    // Validates the fields (a password unless the network is open), saves and delivers the payload
    private void submitNetwork() {
        // Only the name is trimmed; the password is kept exactly as typed, spaces included.
        String ssid = kotlin.text.StringsKt.trim(String.valueOf(binding.formSpinner.nameInput.getText())).toString();
        String password = String.valueOf(binding.formSpinner.emailInput.getText());
        // getSelectedItemPosition returns -1 when nothing is selected; clamping it to 0 treats
        // that case as WPA instead of indexing out of range.
        int security = Math.max(binding.formSpinner.countrySpinner.getSelectedItemPosition(), 0);
        // An empty name stops the submit with an error on that field, and nothing is saved or
        // delivered.
        if (TextUtils.isEmpty(ssid)) {
            binding.formSpinner.nameInput.setError(getString(R.string.createFieldRequired));
            return;
        }
        // Only an open network (position 2, type 1) may have an empty password. For example,
        // position 0 gives type 2 (WPA), so a blank password fails here.
        if (ENCRYPTION_TYPES[security] != 1 && TextUtils.isEmpty(password)) {
            binding.formSpinner.emailInput.setError(getString(R.string.createFieldRequired));
            return;
        }

        ScanConstants scanConstants = ScanConstants.INSTANCE;
        // For example WIFI:T:WPA;S:home;P:secret;;
        String payload = scanConstants.getWifiPrefix()
                + scanConstants.getWifiType() + SECURITY_TOKENS[security] + ";"
                + scanConstants.getWifiSsid() + ssid + ";"
                + scanConstants.getWifiPassword() + password + ";;";

        // The network is saved before delivery, so it is stored even when no listener is set.
        getViewModel().addWifi(ssid, password, ENCRYPTION_TYPES[security]);
        deliverResult(payload);
    }

    /**
     * Hides the keyboard only while the sheet is still attached to an activity, calls the listener
     * if one is set, and dismisses in every case.
     */
    private void deliverResult(String value) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hide(activity);
        }

        if (listener != null) {
            listener.onSubmit(value);
        }

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because submitNetwork reads the inputs from it when the
        // button is pressed.
        binding = ItemRowBinding.bind(inflater.inflate(R.layout.report_form_dialog, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, no label is set and the submit button does nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without the name key makes requireNonNull throw NullPointerException here.
            fieldText = Objects.requireNonNull(arguments.getString(ScanConstants.INSTANCE.getNameKey()));

            binding.titleText.setText(fieldText);

            binding.button.setOnClickListener(clickedView -> submitNetwork());
        }
    }

    // Displays the sheet in the given fragment manager; a failure is only logged
    @Override
    public void show(FragmentManager manager, String tag) {
        // Once the manager's state is saved, the transaction throws IllegalStateException;
        // catching it leaves the sheet unshown instead of crashing the host.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.d("eBtmDialogFrag", "Exception", e);
        }
    }

    // The static listener goes with the sheet, so it keeps no host alive past it.
    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public BottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the theme returned by getTheme, so a style set on this fragment
        // applies to it.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    // Lazy initializer for RecordViewModel from Koin
    private static final class ViewModelProvider extends Lambda implements Function0 {
        final ComponentCallbacks owner;
        final Function0 parameters;

        /**
         * The qualifier argument is not stored, and invoke passes null in its place.
         */
        ViewModelProvider(ComponentCallbacks owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
            this.owner = owner;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            // Resolves RecordViewModel by its Kotlin class, without a qualifier, from the root
            // scope of the Koin instance reached through the owner.
            return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).getRootScope().get(Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, parameters);
        }
    }
}
