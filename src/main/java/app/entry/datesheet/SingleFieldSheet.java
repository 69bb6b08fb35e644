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

import app.ui.binding.DetailRowBinding;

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
 * SingleFieldSheet is a modal bottom dialog fragment that allows the user
 * to enter a single named input field. The result is saved via the
 * ViewModel and optionally delivered to a callback.
 *
 * This sheet dynamically displays a custom label.
 */
public final class SingleFieldSheet extends BottomSheetDialogFragment {

    // Companion object for creating instance and setting listener
    public static final Companion Companion = new Companion();
    // Global variable to hold callback listener
    private static SubmitListener listener;
    // View binding and state
    private DetailRowBinding binding;
    // ViewModel injected via Koin
    private final Lazy viewModel = LazyKt.lazy(new SingleFieldSheet.ViewModelProvider(this, null, null));
    // Field label passed through bundle
    private String fieldText = "";

    // Returns the ViewModel for this fragment
    private RecordViewModel getViewModel() {
        // The RecordViewModel is resolved on the first call, which is the first accepted submit,
        // and cached after that.
        return (RecordViewModel) viewModel.getValue();
    }

    // Handles input submission, validation, prefix, and result delivery
    private void submitField() {
        // Emptiness is checked on the trimmed form of the text. The stored and delivered values below
        // use the raw text instead.
        if (TextUtils.isEmpty(kotlin.text.StringsKt.trim(String.valueOf(binding.detail.input.getText())).toString())) {
            binding.detail.input.setError(getString(sol.myscanner.R.string.createFieldRequired));
            return;
        }

        // The listener gets the tel prefix + trimmed text, so "12 34" becomes prefix + "12 34" with
        // its spaces kept.
        String prefix = ScanConstants.INSTANCE.getTelPrefix();
        String text = prefix + kotlin.text.StringsKt.trim(String.valueOf(binding.detail.input.getText())).toString();

        // The ViewModel gets the raw text without the prefix. It is written before delivery, so
        // the entry is stored even when no listener is set.
        getViewModel().addPhone(
                String.valueOf(binding.detail.input.getText())
        );

        deliverResult(text);
    }

    // Delivers final result back to the listener and dismisses the fragment
    private void deliverResult(String value) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hide(activity);
        }

        // With no listener set, the result is dropped after the entry has already been stored.
        if (listener != null) {
            listener.onSubmit(value);
        }

        dismiss();
    }

    // Inflates layout and sets up view binding
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailRowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    // Reads the field name from arguments and sets up submit button
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, no label is set and the submit button does nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Throws NullPointerException when the arguments lack the name key.
            fieldText = Objects.requireNonNull(arguments.getString(ScanConstants.INSTANCE.getNameKey()));

            binding.titleText.setText(fieldText);

            binding.button.setOnClickListener(clickedView -> submitField());
        }
    }

    // Displays the bottom sheet fragment in the given fragment manager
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

    // The factory as Kotlin callers reach it (SingleFieldSheet.newInstance).
    public static SingleFieldSheet newInstance(SubmitListener listener) {
        return Companion.newInstance(listener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This sets no arguments. The caller must supply a bundle with the name key, or the submit
         * button stays unwired.
         */
        public SingleFieldSheet newInstance(SubmitListener listener) {
            // The listener is static, so each call replaces the callback for every instance of
            // this sheet.
            SingleFieldSheet.listener = listener;

            return new SingleFieldSheet();
        }
    }

    // Lazy initializer for RecordViewModel using a custom owner and parameters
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
