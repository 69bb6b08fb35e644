/*
 * A bottom sheet that collects the fields of a calendar event and submits them as a text block
 * framed by the ScanConstants event markers. newInstance stores the listener in a companion field
 * before the sheet is shown, and onDestroy clears it. Date and time pickers write formatted text
 * into the panel fields. buildAndSubmit reads those fields back, converts the start and end to
 * UTC, stores the event through the view model and hands the built text to the listener before the
 * sheet is dismissed.
 */
package app.entry.datesheet

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import listeners.SubmitListener
import app.history.RecordViewModel
import sol.myscanner.R
import app.scanner.AppUtils
import app.scanner.ScanConstants
import app.ui.binding.TertiaryActionPanelBinding
import keyboard.KeyboardUtils

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Calendar
import java.util.TimeZone

import org.koin.android.ext.android.inject

/**
 * Has no listener of its own: every instance calls the one companion resultCallback, so a second
 * newInstance call replaces the listener that an open sheet would use.
 */
class EntryDateTimeSheet :
    BottomSheetDialogFragment() {

    companion object {
        /**
         * Set only by newInstance and reset to null in onDestroy. While it is null,
         * finishWithResult skips the callback but still dismisses the sheet.
         */
        private var resultCallback: SubmitListener? = null

        /**
         * Returns a sheet with no arguments. The caller has to attach a bundle holding
         * ScanConstants.nameKey, because onViewCreated sets the title and the click handlers only
         * when arguments exist.
         */
        fun newInstance(listener: SubmitListener): EntryDateTimeSheet {
            this.resultCallback = listener
            return EntryDateTimeSheet()
        }
    }

    /**
     * Assigned in onCreateView; the picker callbacks and buildAndSubmit read and write the panel
     * views through it.
     */
    private lateinit var binding: TertiaryActionPanelBinding
    /**
     * Injected lazily through Koin and used only when an event is submitted.
     */
    private val viewModel: RecordViewModel by inject()
    /**
     * Holds the nameKey argument, which is also shown as the sheet title.
     */
    private var initialValue: String = ""

    // The static listener goes with the sheet, so it keeps no host alive past it.
    override fun onDestroy() {
        resultCallback = null
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog =
        BottomSheetDialog(requireContext(), this.theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework places the returned root in the
        // dialog itself.
        binding = TertiaryActionPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The bundle must hold a string under nameKey, since the !! throws when it is absent.
            initialValue = it.getString(ScanConstants.nameKey)!!
            binding.servicesTitle.text = initialValue

            // The pickers and the confirm button get their handlers only inside this block, so a
            // sheet without arguments cannot submit anything.
            bindClickListeners()

            binding.confirmActivityButton.setOnClickListener { buildAndSubmit() }
        }
    }

    // Adds the sheet through its own transaction; a failure after the state was saved is only logged
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            // commit schedules the add for a later pass of the manager instead of running it at
            // once.
            transaction.commit()
        } catch (exception: IllegalStateException) {
            Log.d("eBtmDialogFrag", "Exception", exception)
        }
    }

    /**
     * isStart selects whether the chosen date goes into startDate or endDate. The calendar begins
     * at the current moment, so the picker opens on today.
     */
    private fun Fragment.showDatePicker(isStart: Boolean) {
        context?.let { ctx ->
            val calendar: Calendar = Calendar.getInstance()

            val dateListener =
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    // DatePickerDialog and Calendar.MONTH both count months from zero, so a value
                    // of 0 means January in both, and it passes through unchanged.
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.DATE, dayOfMonth)
                    // If formatting throws, the exception is swallowed and the field keeps its
                    // previous text.
                    try {
                        if (isStart) {
                            binding.panel.startDate.text =
                                AppUtils.dateFormat().format(calendar.time)
                        } else {
                            binding.panel.endDate.text = AppUtils.dateFormat().format(calendar.time)
                        }
                    } catch (ignored: Exception) {
                    }
                }

            val datePickerDialog = DatePickerDialog(
                ctx,
                R.style.PickerDialogTheme,
                dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
            )
            // The dialog's buttons exist only once show() has built the dialog, so every getButton
            // call below has to come after this line.
            datePickerDialog.show()
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                .setTypeface(this@EntryDateTimeSheet.context?.let {
                    ResourcesCompat.getFont(
                        it,
                        R.font.button_font
                    ) as Typeface
                })
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                .setTypeface(this@EntryDateTimeSheet.context?.let {
                    ResourcesCompat.getFont(
                        it,
                        R.font.button_font
                    ) as Typeface
                })

            // Each button gets a transparent background and the dialogButtonText colour, so both
            // buttons share the picker theme's look.
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        android.R.color.transparent
                    )
                )
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        android.R.color.transparent
                    )
                )

            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(ctx, R.color.dialogButtonText))
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(ctx, R.color.dialogButtonText))

        }
    }

    private fun Fragment.showTimePicker(isStart: Boolean) {
        context?.let { ctx ->
            val calendar: Calendar = Calendar.getInstance()
            // Both calendars start at the current moment. Only calendar is changed by the
            // listener, so its date stays today and only the hour and minute reach the text.
            val currentTime: Calendar = Calendar.getInstance()

            // HOUR_OF_DAY gives 0 to 23, which matches the 24-hour picker that opens below.
            val hour: Int = currentTime.get(Calendar.HOUR_OF_DAY)
            val minute: Int = currentTime.get(Calendar.MINUTE)

            val timeListener =
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    try {
                        if (isStart) {
                            binding.panel.startTime.text =
                                AppUtils.timeFormat().format(calendar.time)
                        } else {
                            binding.panel.endTime.text = AppUtils.timeFormat().format(calendar.time)
                        }
                    } catch (ignored: Exception) {
                    }
                }

            // The final true selects the 24-hour view, and the dialog opens on the current hour
            // and minute.
            val timePickerDialog = TimePickerDialog(
                context,
                R.style.PickerDialogTheme,
                timeListener,
                hour,
                minute,
                true
            )
            // As with the date picker, the buttons can only be styled once show() has run.
            timePickerDialog.show()
            timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                .setTypeface(this@EntryDateTimeSheet.context?.let {
                    ResourcesCompat.getFont(
                        it,
                        R.font.button_font
                    ) as Typeface
                })
            timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                .setTypeface(this@EntryDateTimeSheet.context?.let {
                    ResourcesCompat.getFont(
                        it,
                        R.font.button_font
                    ) as Typeface
                })

            timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        android.R.color.transparent
                    )
                )
            timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        android.R.color.transparent
                    )
                )

            timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(ctx, R.color.dialogButtonText))
            timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(ctx, R.color.dialogButtonText))
        }
    }

    /**
     * Each of the four fields opens its picker with isStart set according to whether it is a start
     * or an end field.
     */
    private fun bindClickListeners() {
        binding.panel.startDate.setOnClickListener {
            showDatePicker(true)
        }
        binding.panel.endDate.setOnClickListener {
            showDatePicker(false)
        }
        binding.panel.startTime.setOnClickListener {
            showTimePicker(true)
        }
        binding.panel.endTime.setOnClickListener {
            showTimePicker(false)
        }
    }

    /**
     * The keyboard is hidden before the listener runs and before dismiss().
     */
    private fun finishWithResult(result: String) {
        activity?.let { act ->
            KeyboardUtils.hide(act)
        }
        // The listener is called only when one is set, and it receives the finished text block.
        resultCallback?.onSubmit(result)
        dismiss()
    }

    private fun buildAndSubmit() {
        // Every field is read as text, so an empty view gives an empty string, which
        // TextUtils.isEmpty checks below.
        val summary = binding.panel.summary.text.toString()
        val url = binding.panel.url.text.toString()
        val location = binding.panel.location.text.toString()
        val startDateIn = binding.panel.startDate.text.toString()
        val startTimeIn = binding.panel.startTime.text.toString()
        val endDateIn = binding.panel.endDate.text.toString()
        val endTimeIn = binding.panel.endTime.text.toString()
        var startTimeOut: String

        // Nothing to submit unless a text field or a complete start or end date and time is filled
        if (
            TextUtils.isEmpty(summary)
            && TextUtils.isEmpty(url)
            && TextUtils.isEmpty(location)
            && !(!TextUtils.isEmpty(startDateIn) && !TextUtils.isEmpty(startTimeIn))
            && !(!TextUtils.isEmpty(endDateIn) && !TextUtils.isEmpty(endTimeIn))
        ) {
            // The error always appears on summary, even when the only input is a date without its
            // time. For example, a start date alone with every other field empty is rejected here.
            binding.panel.summary.error = getString(sol.myscanner.R.string.createFieldRequired)
            return
        }

        var endTimeOut: String
        val result: String

        // The block opens with eventBegin and a newline, and ends with a newline and eventEnd.
        // With summary "Lunch" and location "Cafe" it reads eventBegin, "eventSummary:Lunch",
        // "eventLocation:Cafe", eventEnd, one per line, each using the ScanConstants values.
        val sb = StringBuilder()
        sb.append(ScanConstants.eventBegin).append(ScanConstants.newline)

        if (!TextUtils.isEmpty(summary)) {
            sb.append(ScanConstants.eventSummary).append(ScanConstants.colon).append(summary)
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append(ScanConstants.newline).append(ScanConstants.urlKey).append(ScanConstants.colon)
                .append(url)
        }
        if (!TextUtils.isEmpty(location)) {
            sb.append(ScanConstants.newline).append(ScanConstants.eventLocation)
                .append(ScanConstants.colon).append(location)
        }
        // The start line is appended only when both the date and the time are filled. The combined
        // text "date time" is parsed with dateTimeFormat and written again in UTC, so with a
        // device zone of UTC+2, a local 10:00 appears as 08:00.
        if (!TextUtils.isEmpty(startDateIn) && !TextUtils.isEmpty(startTimeIn)) {
            // The entered date and time are converted to UTC; a value that fails to parse gives an empty string
            try {
                val format = AppUtils.dateTimeFormat()
                val date = format.parse("${startDateIn} ${startTimeIn}")
                val utcFormat = AppUtils.utcDateTimeFormat()
                // Setting the zone here forces UTC output whatever zone utcDateTimeFormat returns.
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                startTimeOut = utcFormat.format(date)
                try {
                    sb.append(ScanConstants.newline).append(ScanConstants.eventStart)
                        .append(ScanConstants.colon).append(startTimeOut)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                // When parsing fails, no start line is added and an empty start is stored.
                startTimeOut = ""
            }
        } else {
            startTimeOut = ""
        }
        // The end date and time follow the same steps as the start, writing an eventDtEnd line and
        // leaving endTimeOut empty when a part is missing or fails to parse.
        if (!TextUtils.isEmpty(endDateIn) && !TextUtils.isEmpty(endTimeIn)) {
            try {
                val format = AppUtils.dateTimeFormat()
                val date = format.parse("${endDateIn} ${endTimeIn}")
                val utcFormat = AppUtils.utcDateTimeFormat()
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                endTimeOut = utcFormat.format(date)
                try {
                    sb.append(ScanConstants.newline).append(ScanConstants.eventDtEnd)
                        .append(ScanConstants.colon).append(endTimeOut)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                endTimeOut = ""
            }
        } else {
            endTimeOut = ""
        }
        sb.append(ScanConstants.newline).append(ScanConstants.eventEnd)
        // The event is recorded before the listener runs. Missing or unparsable times reach the
        // view model as empty strings.
        viewModel.addCalendarEvent(summary, url, location, startTimeOut, endTimeOut)

        result = sb.toString()
        // Hides the keyboard, hands the text to the listener and closes the sheet.
        finishWithResult(result)

    }

}
