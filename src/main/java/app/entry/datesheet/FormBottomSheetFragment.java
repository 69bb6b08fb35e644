/*
 * Shows a bottom sheet with name, e-mail, phone and address fields, turns the filled ones into
 * vCard text, saves them through the RecordViewModel and passes the text to a SubmitListener kept
 * in a static field. Callers go through newInstance or Companion.create, which store the listener
 * before the sheet exists. After that, onCreateView keeps the binding and onViewCreated sets the
 * title from the arguments and wires the confirm button. A click then runs submitForm, which calls
 * dismissWithResult. The static listener is shared by every instance of this class, and onDestroy
 * clears it.
 */
package app.entry.datesheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.history.RecordViewModel;
import listeners.SubmitListener;
import app.scanner.ScanConstants;
import app.ui.binding.PrimaryActionPanelBinding;
import keyboard.KeyboardUtils;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Bottom sheet that collects contact details and hands them back as vCard text.
public final class FormBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; submitForm and onViewCreated read it and throw if it was never set.
     */
    private PrimaryActionPanelBinding binding;
    /**
     * Static, so one listener serves whichever sheet of this class submits next; written by
     * Factory.create and set to null in onDestroy.
     */
    private static SubmitListener sharedListener;
    /**
     * Class-level factory instance, built through the marker constructor because the no-argument
     * one is private.
     */
    public static final FormBottomSheetFragment.Factory Companion = new FormBottomSheetFragment.Factory(
            null
    );
    /**
     * Resolved on the first getValue through FormViewModelInjector, and getViewModel is called
     * only from submitForm, so Koin is asked for the RecordViewModel only when a non-blank form is
     * submitted.
     */
    private final Lazy viewModel;
    /**
     * Title text taken from the arguments' name key; stays empty when the sheet has no arguments.
     */
    private String initialText;

    public FormBottomSheetFragment() {
        viewModel = LazyKt.lazy(new FormViewModelInjector(this, null, null));
        initialText = "";
    }

    /**
     * Called by Factory.create; a later call replaces the listener that any sheet still open would
     * use.
     */
    public static void setSharedListener(SubmitListener listener) {
        sharedListener = listener;
    }

    private final RecordViewModel getViewModel() {
        return (RecordViewModel)this.viewModel.getValue();
    }

    // Builds the vCard from the filled fields; marks the name field if all fields are blank.
    private final void submitForm() {
        PrimaryActionPanelBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Fields are tested through StringsKt.trim but appended as typed. If all four fields
        // fail the test, the name field shows its error and the sheet stays open.
        if (!TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.nameInput.getText())).toString())
                || !TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.emailInput.getText())).toString())
                || !TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.phoneInput.getText())).toString())
                || !TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.addressInput.getText())).toString())) {
            // Example: name "Ann", e-mail blank, phone " 555 ", address blank gives the begin
            // line, the version line, the name tag followed by "Ann", then a line with the tel
            // tag, the colon and " 555 " with its spaces, then the end line, all joined by \n.
            StringBuilder stringBuilder = new StringBuilder();
            ScanConstants constants = ScanConstants.INSTANCE;
            stringBuilder.append(constants.getVcardBegin());
            stringBuilder.append("\n");
            stringBuilder.append(constants.getVcardVersion());
            stringBuilder.append("\n");

            // If Name is filled
            if (!TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.nameInput.getText())).toString())) {
                // The name goes straight after the name tag constant, while the other three fields
                // put the colon constant between tag and value.
                stringBuilder.append(constants.getVcardName());
                stringBuilder.append(String.valueOf(binding.panel.nameInput.getText()));
            }

            // If Email is filled
            if (!TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.emailInput.getText())).toString())) {
                // Each later field starts its own line, so the end line always follows the last
                // filled field.
                stringBuilder.append("\n");
                stringBuilder.append(constants.getVcardEmail());
                stringBuilder.append(constants.getColon());
                stringBuilder.append(String.valueOf(binding.panel.emailInput.getText()));
            }

            // If Phone is filled
            if (!TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.phoneInput.getText())).toString())) {
                stringBuilder.append("\n");
                stringBuilder.append(constants.getVcardTel());
                stringBuilder.append(constants.getColon());
                stringBuilder.append(String.valueOf(binding.panel.phoneInput.getText()));
            }

            // If Address is filled
            if (!TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.addressInput.getText())).toString())) {
                stringBuilder.append("\n");
                stringBuilder.append(constants.getVcardAdr());
                stringBuilder.append(constants.getColon());
                stringBuilder.append(String.valueOf(binding.panel.addressInput.getText()));
            }

            stringBuilder.append("\n").append(constants.getVcardEnd());
            // All four raw texts are saved, blank ones included.
            this.getViewModel().addContact(String.valueOf(binding.panel.nameInput.getText()), String.valueOf(binding.panel.emailInput.getText()), String.valueOf(binding.panel.phoneInput.getText()), String.valueOf(binding.panel.addressInput.getText()));
            this.dismissWithResult(stringBuilder.toString());
        } else {
            // Only the name field gets the error, though filling any one of the four fields is
            // enough to pass the check.
            binding.panel.nameInput.setError(getString(sol.myscanner.R.string.createFieldRequired));
        }
    }

    /**
     * Target of the confirm button's lambda set in onViewCreated.
     */
    private static final void onSubmitClicked(FormBottomSheetFragment sheet, View clickedView) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        sheet.submitForm();
    }

    // Hides the keyboard, passes the result to the listener and closes the sheet.
    private final void dismissWithResult(String result) {
        FragmentActivity parentActivity = this.getActivity();
        // The keyboard is hidden only when getActivity() returns an activity.
        if (parentActivity != null) {
            KeyboardUtils.hide(parentActivity);
        }

        // With no listener set, the result is dropped, but the keyboard is still hidden and the
        // sheet still closes.
        SubmitListener listener = sharedListener;
        if (listener != null) {
            listener.onSubmit(result);
        }

        // Closing the sheet goes on to destroy the fragment, whose onDestroy clears the static
        // listener.
        this.dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The false flag leaves attaching the root to the container to the fragment framework.
        PrimaryActionPanelBinding inflatedLayout = PrimaryActionPanelBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedLayout, "inflate(...)");
        binding = inflatedLayout;
        if (inflatedLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return inflatedLayout.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String name = bundle.getString(ScanConstants.INSTANCE.getNameKey());
            // A bundle without the name key throws here, before the button is wired.
            Intrinsics.checkNotNull(name);
            this.initialText = name;
            PrimaryActionPanelBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.servicesTitle.setText(this.initialText);

            // The confirm button is wired only when arguments exist; without them, clicks do
            // nothing.
            binding.confirmActivityButton.setOnClickListener((clickedView) -> onSubmitClicked(this, clickedView));
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            final FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
            // Adds the sheet as a fragment under the given tag; the framework shows the dialog
            // once the transaction runs.
            transaction.add(this, tag);
            // commit throws IllegalStateException once the host's state has been saved; it is
            // caught and logged, and the sheet is then not shown.
            transaction.commit();
        } catch (IllegalStateException e) {
            Log.d("eBtmDialogFrag", "Exception", e);
        }

    }

    // The static listener goes with the sheet, so it keeps no host alive past it.
    @Override
    public void onDestroy() {
        sharedListener = null;
        super.onDestroy();
    }

    @Override
    public BottomSheetDialog onCreateDialog(final Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached; the dialog takes the fragment's
        // theme.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    // The factory as Kotlin callers reach it (FormBottomSheetFragment.newInstance).
    public static FormBottomSheetFragment newInstance(SubmitListener listener) {
        return Companion.create(listener);
    }

    /**
     * Creation logic reached through Companion or newInstance.
     */
    public static final class Factory {
        // Registers the listener and creates a new sheet.
        public final FormBottomSheetFragment create(final SubmitListener listener) {
            // A null listener is rejected here, so this path never stores null in the static
            // field.
            Intrinsics.checkNotNullParameter(listener, "listener");
            FormBottomSheetFragment.setSharedListener(listener);
            return new FormBottomSheetFragment();
        }

        private Factory() {
        }

        /**
         * Marker-taking constructor that Companion is built with.
         */
        public Factory(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
