/*
 * Gives typed access to four text-entry fields and their four wrapping input layouts under a
 * LinearLayout root. The static bind method looks up each child by resource ID in a fixed order
 * and stops at the first one it cannot find, then throws a NullPointerException that names that
 * resource. Only when all eight lookups succeed does it call the private constructor. No inflate
 * method is offered, so callers must pass a root view that already exists.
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

public final class EditTextFormBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with tilBuyerPaymentName, which is stored separately so callers can set hints or errors
   * on the layout while reading text from this field.
   */
  @NonNull
  public final TextInputEditText etBuyerPaymentName;

  @NonNull
  public final TextInputEditText etAcquiringInn;

  @NonNull
  public final TextInputEditText etSenderData;

  @NonNull
  public final TextInputEditText etOrgName;

  @NonNull
  public final TextInputLayout tilBuyerPaymentName;

  @NonNull
  public final TextInputLayout tilAcquiringInn;

  @NonNull
  public final TextInputLayout tilSenderData;

  @NonNull
  public final TextInputLayout tilOrgName;

  private EditTextFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBuyerPaymentName, @NonNull TextInputEditText etAcquiringInn,
      @NonNull TextInputEditText etSenderData, @NonNull TextInputEditText etOrgName,
      @NonNull TextInputLayout tilBuyerPaymentName, @NonNull TextInputLayout tilAcquiringInn,
      @NonNull TextInputLayout tilSenderData, @NonNull TextInputLayout tilOrgName) {
    this.rootView = rootView;
    this.etBuyerPaymentName = etBuyerPaymentName;
    this.etAcquiringInn = etAcquiringInn;
    this.etSenderData = etSenderData;
    this.etOrgName = etOrgName;
    this.tilBuyerPaymentName = tilBuyerPaymentName;
    this.tilAcquiringInn = tilAcquiringInn;
    this.tilSenderData = tilSenderData;
    this.tilOrgName = tilOrgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups check the four edit texts first and then the four layouts. If both etAcquiringInn and
   * tilOrgName are absent, the message names only etAcquiringInn: the second check breaks out, so
   * the eighth never runs. A root that is not a LinearLayout gets through every lookup and then
   * fails with ClassCastException at the cast.
   */
  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID.
    int id;
    // The block can only be left by a break that has already set id, or by the return at its end,
    // so id is always assigned when the code after the block reads it.
    missingId: {
      TextInputEditText etBuyerPaymentName = ViewBindings.findChildViewById(rootView, R.id.etBuyerPaymentName);
      if (etBuyerPaymentName == null) {
        id = R.id.etBuyerPaymentName;
        break missingId;
      }

      TextInputEditText etAcquiringInn = ViewBindings.findChildViewById(rootView, R.id.etAcquiringInn);
      if (etAcquiringInn == null) {
        id = R.id.etAcquiringInn;
        break missingId;
      }

      TextInputEditText etSenderData = ViewBindings.findChildViewById(rootView, R.id.etSenderData);
      if (etSenderData == null) {
        id = R.id.etSenderData;
        break missingId;
      }

      TextInputEditText etOrgName = ViewBindings.findChildViewById(rootView, R.id.etOrgName);
      if (etOrgName == null) {
        id = R.id.etOrgName;
        break missingId;
      }

      TextInputLayout tilBuyerPaymentName = ViewBindings.findChildViewById(rootView, R.id.tilBuyerPaymentName);
      if (tilBuyerPaymentName == null) {
        id = R.id.tilBuyerPaymentName;
        break missingId;
      }

      TextInputLayout tilAcquiringInn = ViewBindings.findChildViewById(rootView, R.id.tilAcquiringInn);
      if (tilAcquiringInn == null) {
        id = R.id.tilAcquiringInn;
        break missingId;
      }

      TextInputLayout tilSenderData = ViewBindings.findChildViewById(rootView, R.id.tilSenderData);
      if (tilSenderData == null) {
        id = R.id.tilSenderData;
        break missingId;
      }

      TextInputLayout tilOrgName = ViewBindings.findChildViewById(rootView, R.id.tilOrgName);
      if (tilOrgName == null) {
        id = R.id.tilOrgName;
        break missingId;
      }

      return new EditTextFormBinding((LinearLayout) rootView, etBuyerPaymentName, etAcquiringInn,
          etSenderData, etOrgName, tilBuyerPaymentName, tilAcquiringInn, tilSenderData, tilOrgName);
    }
    // The integer ID is turned into its full resource name so the exception message can be read;
    // this code is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
