/*
 * Binds seven text-entry fields and their seven wrapping input layouts under a LinearLayout root,
 * so callers can reach each one through a typed public field. The static bind method is the only
 * way to build an instance. It searches the root for each view by resource ID, in the same order
 * as the fields, and stops at the first miss. It then throws a NullPointerException that carries
 * the missing resource's name. When all fourteen lookups succeed, the private constructor stores
 * the views unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sol.myscanner.R;

public final class LongFormBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each et field below has a matching til field holding the layout that wraps it. Both are kept
   * so text can be read from one while hints and error states are set on the other.
   */
  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etInn;

  @NonNull
  public final TextInputEditText etKpp;

  @NonNull
  public final TextInputEditText etContractNumber;

  @NonNull
  public final TextInputEditText etContractDate;

  @NonNull
  public final TextInputEditText etAgreementCode;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilInn;

  @NonNull
  public final TextInputLayout tilKpp;

  @NonNull
  public final TextInputLayout tilContractNumber;

  @NonNull
  public final TextInputLayout tilContractDate;

  @NonNull
  public final TextInputLayout tilAgreementCode;

  private LongFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etInn,
      @NonNull TextInputEditText etKpp, @NonNull TextInputEditText etContractNumber,
      @NonNull TextInputEditText etContractDate, @NonNull TextInputEditText etAgreementCode,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilInn, @NonNull TextInputLayout tilKpp,
      @NonNull TextInputLayout tilContractNumber, @NonNull TextInputLayout tilContractDate,
      @NonNull TextInputLayout tilAgreementCode) {
    this.rootView = rootView;
    this.etName = etName;
    this.etAddress = etAddress;
    this.etInn = etInn;
    this.etKpp = etKpp;
    this.etContractNumber = etContractNumber;
    this.etContractDate = etContractDate;
    this.etAgreementCode = etAgreementCode;
    this.tilName = tilName;
    this.tilAddress = tilAddress;
    this.tilInn = tilInn;
    this.tilKpp = tilKpp;
    this.tilContractNumber = tilContractNumber;
    this.tilContractDate = tilContractDate;
    this.tilAgreementCode = tilAgreementCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The fourteen checks run in a fixed order: seven edit texts, then seven layouts. Only the first
   * missing view is reported. For example, if etKpp and tilName are both absent, the fourth check
   * breaks out and the message names etKpp alone. Each lookup searches the root's child views, so
   * an ID that exists only outside this root counts as missing. The cast at construction throws
   * ClassCastException for a root of another type.
   */
  @NonNull
  public static LongFormBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    // Every break sets id before leaving, and the normal path returns inside the block, so the
    // statements after it run only on failure.
    missingId: {
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, R.id.etName);
      if (etName == null) {
        id = R.id.etName;
        break missingId;
      }

      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, R.id.etAddress);
      if (etAddress == null) {
        id = R.id.etAddress;
        break missingId;
      }

      TextInputEditText etInn = ViewBindings.findChildViewById(rootView, R.id.etInn);
      if (etInn == null) {
        id = R.id.etInn;
        break missingId;
      }

      TextInputEditText etKpp = ViewBindings.findChildViewById(rootView, R.id.etKpp);
      if (etKpp == null) {
        id = R.id.etKpp;
        break missingId;
      }

      TextInputEditText etContractNumber = ViewBindings.findChildViewById(rootView, R.id.etContractNumber);
      if (etContractNumber == null) {
        id = R.id.etContractNumber;
        break missingId;
      }

      TextInputEditText etContractDate = ViewBindings.findChildViewById(rootView, R.id.etContractDate);
      if (etContractDate == null) {
        id = R.id.etContractDate;
        break missingId;
      }

      TextInputEditText etAgreementCode = ViewBindings.findChildViewById(rootView, R.id.etAgreementCode);
      if (etAgreementCode == null) {
        id = R.id.etAgreementCode;
        break missingId;
      }

      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, R.id.tilName);
      if (tilName == null) {
        id = R.id.tilName;
        break missingId;
      }

      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, R.id.tilAddress);
      if (tilAddress == null) {
        id = R.id.tilAddress;
        break missingId;
      }

      TextInputLayout tilInn = ViewBindings.findChildViewById(rootView, R.id.tilInn);
      if (tilInn == null) {
        id = R.id.tilInn;
        break missingId;
      }

      TextInputLayout tilKpp = ViewBindings.findChildViewById(rootView, R.id.tilKpp);
      if (tilKpp == null) {
        id = R.id.tilKpp;
        break missingId;
      }

      TextInputLayout tilContractNumber = ViewBindings.findChildViewById(rootView, R.id.tilContractNumber);
      if (tilContractNumber == null) {
        id = R.id.tilContractNumber;
        break missingId;
      }

      TextInputLayout tilContractDate = ViewBindings.findChildViewById(rootView, R.id.tilContractDate);
      if (tilContractDate == null) {
        id = R.id.tilContractDate;
        break missingId;
      }

      TextInputLayout tilAgreementCode = ViewBindings.findChildViewById(rootView, R.id.tilAgreementCode);
      if (tilAgreementCode == null) {
        id = R.id.tilAgreementCode;
        break missingId;
      }

      return new LongFormBinding((LinearLayout) rootView, etName, etAddress, etInn, etKpp,
          etContractNumber, etContractDate, etAgreementCode, tilName, tilAddress, tilInn, tilKpp,
          tilContractNumber, tilContractDate, tilAgreementCode);
    }
    // The resource name makes the failure message readable in place of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
