/*
 * Shows a bottom sheet with e-mail, subject and body fields, builds a mail link from them, saves
 * the raw texts through the RecordViewModel and passes the link to a SubmitListener kept in a
 * static field. The flow matches the form sheet: newInstance or Companion.create stores the
 * listener, onCreateView keeps the binding, and onViewCreated sets the title and wires the confirm
 * button. A click then runs submitForm, which calls dismissWithResult. Only the e-mail field is
 * required; subject and body may be blank.
 */
package app.entry.datesheet;

import android.net.Uri;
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
import app.ui.binding.SecondaryActionPanelBinding;
import keyboard.KeyboardUtils;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Bottom sheet that collects an e-mail address, subject and body and hands them back as a mail link.
public final class SummaryBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; submitForm and onViewCreated read it and throw if it was never set.
     */
    private SecondaryActionPanelBinding binding;
    /**
     * Title from the arguments' name key; empty when there are no arguments.
     */
    private String initialText;
    /**
     * Static, so it is shared by every sheet of this class; written by Factory.create and cleared
     * in onDestroy.
     */
    private static SubmitListener sharedListener;
    public static final SummaryBottomSheetFragment.Factory Companion = new SummaryBottomSheetFragment.Factory(
            null
    );
    /**
     * Resolved on the first getValue through SummaryViewModelInjector, which happens only inside a
     * successful submitForm.
     */
    private final Lazy viewModel;

    public SummaryBottomSheetFragment() {
        this.viewModel = LazyKt.lazy(new SummaryViewModelInjector(this, null, null));
        this.initialText = "";
    }

    public static void setSharedListener(SubmitListener listener) {
        sharedListener = listener;
    }

    private final RecordViewModel getViewModel() {
        return (RecordViewModel)this.viewModel.getValue();
    }

    // Builds the mail link; marks the address field if it is blank.
    private final void submitForm() {
        SecondaryActionPanelBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Only the address is checked; subject and body may be blank.
        if (!TextUtils.isEmpty(StringsKt.trim(String.valueOf(binding.panel.emailInput.getText())).toString())) {
            StringBuilder stringBuilder = new StringBuilder();
            ScanConstants constants = ScanConstants.INSTANCE;
            StringBuilder prefixed = stringBuilder.append(constants.getMailtoPrefix());
            // The address is trimmed but not URI-encoded, unlike subject and body.
            StringBuilder builder = prefixed.append(StringsKt.trim(String.valueOf(binding.panel.emailInput.getText())).toString()).append("?").append(constants.getSubjectParam());
            builder = builder.append(Uri.encode(StringsKt.trim(String.valueOf(binding.panel.subjectInput.getText())).toString())).append("&").append(constants.getBodyParam());
            builder.append(Uri.encode(StringsKt.trim(String.valueOf(binding.panel.bodyInput.getText())).toString()));
            // The raw field texts are saved, while the link uses their trimmed, URI-encoded form.
            this.getViewModel().addEmail(String.valueOf(binding.panel.emailInput.getText()), String.valueOf(binding.panel.subjectInput.getText()), String.valueOf(binding.panel.bodyInput.getText()));
            // prefixed and builder are the same object as stringBuilder, so this reads the whole
            // link.
            this.dismissWithResult(stringBuilder.toString());
        } else {
            // The error shows on the e-mail field and the sheet stays open.
            binding.panel.emailInput.setError(getString(sol.myscanner.R.string.createFieldRequired));
        }
    }

    /**
     * Target of the confirm button's lambda set in onViewCreated.
     */
    private static final void onSubmitClicked(SummaryBottomSheetFragment sheet, View clickedView) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        sheet.submitForm();
    }

    // Hides the keyboard, passes the result to the listener and closes the sheet.
    private final void dismissWithResult(String result) {
        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity != null) {
            KeyboardUtils.hide(parentActivity);
        }

        // With no listener set, the link is dropped, but the sheet still closes.
        SubmitListener listener = sharedListener;
        if (listener != null) {
            listener.onSubmit(result);
        }

        // Leads to onDestroy, which clears the static listener.
        this.dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SecondaryActionPanelBinding inflatedLayout = SecondaryActionPanelBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedLayout, "inflate(...)");
        this.binding = inflatedLayout;
        final SecondaryActionPanelBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A bundle without the name key throws here, before the button is wired.
            String name = bundle.getString(ScanConstants.INSTANCE.getNameKey());
            Intrinsics.checkNotNull(name);
            this.initialText = name;
            SecondaryActionPanelBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.servicesTitle.setText(this.initialText);

            // The confirm button is wired only when arguments exist.
            binding.confirmActivityButton.setOnClickListener((clickedView) -> onSubmitClicked(this, clickedView));
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            final FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
            transaction.add(this, tag);
            // A commit after the host's state was saved throws; it is caught and logged, and the
            // sheet is then not shown.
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
        // requireContext throws if the fragment is not attached.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    // The factory as Kotlin callers reach it (SummaryBottomSheetFragment.newInstance).
    public static SummaryBottomSheetFragment newInstance(SubmitListener listener) {
        return Companion.create(listener);
    }

    public static final class Factory {
        // Registers the listener and creates a new sheet.
        public final SummaryBottomSheetFragment create(final SubmitListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Rejects null before storing, so this path never stores null in the static field.
            SummaryBottomSheetFragment.setSharedListener(listener);
            return new SummaryBottomSheetFragment();
        }

        private Factory() {
        }

        public Factory(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
