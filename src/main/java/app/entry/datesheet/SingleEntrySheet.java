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

import app.ui.binding.SummaryRowBinding;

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
 * SingleEntrySheet is a modal bottom dialog that allows the user to enter
 * a single line of input. This input is passed to the ViewModel and
 * delivered to a result callback if available.
 *
 * It uses input validation, dynamic labels from arguments, and
 * leverages ViewBinding and Koin ViewModel injection.
 */
public final class SingleEntrySheet extends BottomSheetDialogFragment {

    //Companion object for creating and setting up instance
    public static final Companion Companion = new Companion();
    // Global variable to hold callback listener
    private static SubmitListener listener;
    //View binding and state
    private SummaryRowBinding binding;
    //ViewModel injected via koin
    private final Lazy viewModel = LazyKt.lazy(
            new ViewModelProvider(this, null, null)
    );
    // Field label passed through bundle
    private String fieldText = "";

    // Returns the ViewModel instance
    private RecordViewModel getViewModel() {
        // The RecordViewModel is resolved on the first accepted submit and cached after that.
        return (RecordViewModel) viewModel.getValue();
    }

    // Validates input, saves to ViewModel, and delivers result to listener
    private void submitField() {
        // Emptiness is checked on the trimmed form of the text, not on the raw text.
        if (TextUtils.isEmpty(kotlin.text.StringsKt.trim(String.valueOf(binding.summary.input.getText())).toString())) {
            binding.summary.input.setError(getString(sol.myscanner.R.string.createFieldRequired));
            return;
        }
        // The ViewModel stores the raw text while the listener gets the trimmed form, so the two values
        // can differ. This sheet adds no prefix.
        getViewModel().addText(String.valueOf(binding.summary.input.getText()));
        deliverResult(kotlin.text.StringsKt.trim(String.valueOf(binding.summary.input.getText())).toString());
    }

    // Dismisses the sheet and sends result to listener
    private void deliverResult(String result) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hide(activity);
        }

        // With no listener set, the result is dropped after the entry has already been stored.
        if (listener != null) {
            listener.onSubmit(result);
        }

        dismiss();
    }

    //inflate layout and binds it
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SummaryRowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    //Sets the label and click listener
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

    //Shows the sheet in the given fragment manager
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

    //Creates bottom dialog
    @Override
    public BottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    // The factory as Kotlin callers reach it (SingleEntrySheet.newInstance).
    public static SingleEntrySheet newInstance(SubmitListener listener) {
        return Companion.newInstance(listener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This sets no arguments. The caller must supply a bundle with the name key, or the submit
         * button stays unwired.
         */
        public SingleEntrySheet newInstance(SubmitListener listener) {
            // The listener is static, so each call replaces the callback for every instance of
            // this sheet.
            SingleEntrySheet.listener = listener;

            return new SingleEntrySheet();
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
