/*
 * Binds the event fields of the tertiary panel layout: three text inputs and four plain texts for
 * the start and end dates and times. bind looks them up in field order, from summary to endTime.
 * It builds the binding only when all seven exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import sol.myscanner.R;

/**
 * Views of R.layout.tertiary_panel_content: the event's title, URL and location fields and the
 * start / end date and time texts, which open the pickers when tapped.
 */
public final class TertiaryPanelContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns whatever view carries the id, and the assignment in bind casts it,
   * so a view of another type under this id throws ClassCastException there.
   */
  @NonNull
  public final TextInputEditText summary;

  @NonNull
  public final TextInputEditText url;

  @NonNull
  public final TextInputEditText location;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final AppCompatTextView startTime;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final AppCompatTextView endTime;

  private TertiaryPanelContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText summary, @NonNull TextInputEditText url,
      @NonNull TextInputEditText location, @NonNull AppCompatTextView startDate,
      @NonNull AppCompatTextView startTime, @NonNull AppCompatTextView endDate,
      @NonNull AppCompatTextView endTime) {
    this.rootView = rootView;
    this.summary = summary;
    this.url = url;
    this.location = location;
    this.startDate = startDate;
    this.startTime = startTime;
    this.endDate = endDate;
    this.endTime = endTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TertiaryPanelContentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the absent view. For
    // example, with startTime missing, summary, url, location and startDate are found, the break
    // comes with id equal to R.id.startTime, and endDate and endTime are never searched.
    missingId: {
      id = R.id.summary;
      TextInputEditText summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.url;
      TextInputEditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.location;
      TextInputEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.startDate;
      AppCompatTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startTime;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.endDate;
      AppCompatTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTime;
      AppCompatTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      return new TertiaryPanelContentBinding((LinearLayout) rootView, summary, url, location,
          startDate, startTime, endDate, endTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
