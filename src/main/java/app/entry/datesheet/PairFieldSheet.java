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

import app.ui.binding.FooterRowBinding;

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

/**
 * PairFieldSheet is a bottom sheet dialog that prompts the user to enter
 * two related fields.
 *
 * After input, the fields are validated and the result is formatted
 * into a specific format and sent back to the calling component via listener.
 */
public final class PairFieldSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion();
    // Global variable to hold callback listener
    private static SubmitListener listener;
    // View binding
    private FooterRowBinding binding;
    //ViewModel injected via koin
    private final Lazy viewModel = LazyKt.lazy(
            new ViewModelProvider(this, null, null)
    );
    // Label for this sheet, passed from arguments
    private String fieldText = "";

    // Returns the ViewModel instance via lazy injection
    private RecordViewModel getViewModel() {
        // The RecordViewModel is resolved on the first accepted submit and cached after that.
        return (RecordViewModel) viewModel.getValue();
    }

    // Validates both input fields, constructs the result string, saves to ViewModel, and delivers result
    private void submitFields() {
        // Both fields must be non-empty in their trimmed form. Either one empty blocks the whole
        // submission.
        if (TextUtils.isEmpty(kotlin.text.StringsKt.trim(String.valueOf(binding.footer.firstInput.getText())).toString()) ||
                TextUtils.isEmpty(kotlin.text.StringsKt.trim(String.valueOf(binding.footer.secondInput.getText())).toString())) {
            (TextUtils.isEmpty(kotlin.text.StringsKt.trim(String.valueOf(binding.footer.firstInput.getText()))) ? binding.footer.firstInput : binding.footer.secondInput).setError(getString(sol.myscanner.R.string.createFieldRequired));
            return;
        }

        ScanConstants scanConstants = ScanConstants.INSTANCE;
        // The result is the sms prefix + trim(first) + the colon constant + trim(second). For example,
        // "a" and "b" give prefix + "a" + colon + "b".
        String constructedValue = scanConstants.getSmsPrefix() +
                kotlin.text.StringsKt.trim(String.valueOf(binding.footer.firstInput.getText())).toString() +
                scanConstants.getColon() +
                kotlin.text.StringsKt.trim(String.valueOf(binding.footer.secondInput.getText())).toString();

        // The ViewModel gets the raw texts, not their trimmed forms, and no prefix. It is written
        // before delivery, so the pair is stored even without a listener.
        getViewModel().addSms(
                String.valueOf(binding.footer.firstInput.getText()),
                String.valueOf(binding.footer.secondInput.getText())
        );

        deliverResult(constructedValue);
    }

    // Dismisses fragment and sends constructed result to the listener
    private void deliverResult(String result) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hide(activity);
        }

        // With no listener set, the constructed value is dropped after the pair has already been
        // stored.
        if (listener != null) {
            listener.onSubmit(result);
        }

        dismiss();
    }

    // Inflates and binds the layout for the dialog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FooterRowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    // Sets the label text and the submit click listener
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, no label is set and the submit button does nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Throws NullPointerException when the arguments lack the name key.
            fieldText = Objects.requireNonNull(arguments.getString(ScanConstants.INSTANCE.getNameKey()));

            binding.titleText.setText(fieldText);

            binding.button.setOnClickListener(clickedView -> submitFields());
        }
    }

    // Shows the bottom sheet in the given fragment manager
    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException is logged at debug level and not rethrown, so the caller cannot
        // tell that showing failed.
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

    // Creates the bottom sheet dialog with this fragment's theme
    @Override
    public BottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    // The factory as Kotlin callers reach it (PairFieldSheet.newInstance).
    public static PairFieldSheet newInstance(SubmitListener listener) {
        return Companion.newInstance(listener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This sets no arguments. The caller must supply a bundle with the name key, or the submit
         * button stays unwired.
         */
        public PairFieldSheet newInstance(SubmitListener listener) {
            // The listener is static, so each call replaces the callback for every instance of
            // this sheet.
            PairFieldSheet.listener = listener;

            return new PairFieldSheet();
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
            // argument and the given parameters.
            return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).getRootScope().get(Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, parameters);
        }
    }
}
