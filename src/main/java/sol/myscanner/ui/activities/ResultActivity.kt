/*
 * Reads the scanned text from the launching intent's bundle, encodes it on an IO coroutine into a
 * QR bitmap with ZXing, and shows that bitmap once encoding succeeds. The save and share buttons
 * both pass through a storage-permission check and then write the bitmap as a PNG into Downloads.
 * On Android 10 and later the PNG goes through MediaStore. On older versions it goes into the
 * app-specific external files folder. The result is either a toast or a share chooser. scannedText
 * and qrBitmap are shared between these steps, and setupToolbar must fill the text before
 * generateQrCode reads it.
 */
package sol.myscanner.ui.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.scanner.AppUtils
import app.scanner.ExceptionLogger
import app.scanner.ScanConstants
import app.ui.binding.PanelRowBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions.setupToolbarWithIcon
import sol.myscanner.R
import ui.BaseBindingActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Activity that shows the scanned text as a QR code image
 * and provides options to save or share it.
 */
class ResultActivity : BaseBindingActivity<PanelRowBinding>() {

    /**
     * Filled by setupToolbar from the intent bundle and read by the encoder through
     * getScannedText; it stays empty when the bundle or the key is absent.
     */
    private var scannedText: String = ""
    /**
     * Holds the bitmap that saveImage compresses; it stays null until an encode has succeeded on
     * the main thread.
     */
    private var qrBitmap: Bitmap? = null
    override fun inflateBinding() =  PanelRowBinding.inflate(layoutInflater)

    /**
     * The order matters: setupToolbar fills scannedText, which generateQrCode then encodes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupClickListeners()
        generateQrCode()
    }

    private fun setupToolbar() {
        val key = ScanConstants.strCodeKey
        // The string is taken only when the bundle holds the key; a missing bundle or key leaves
        // the text empty.
        scannedText = if (intent.getBundleExtra(ScanConstants.bundleKey)?.containsKey(key) == true) {
            intent.getBundleExtra(ScanConstants.bundleKey)?.getString(key) as String
        } else ""
        setupToolbarWithIcon(binding.header.toolbar, binding.header.toolbarTitle, R.string.resultTitle, R.drawable.ic_toolbar_back, R.color.toolbarColor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back icon arrives as android.R.id.home and is handled like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Generates a QR code from the scanned text and displays it on the image view.
     */
    private fun generateQrCode() {
        // The body stays hidden behind the loading message until the coroutine returns; when
        // encoding fails, only the dialog is dismissed and the body stays hidden.
        binding.body.visibility = View.GONE
        showStringRes(R.string.loadingMessage)
        CoroutineScope(Dispatchers.IO).launch {
            val barcodeEncoder = BarcodeEncoder()
            // Encoding runs off the main thread and gives a 300 by 300 pixel image.
            // Text that no QR code holds (empty or too long) gives none.
            val qrBitmap = try {
                barcodeEncoder.createBitmap(MultiFormatWriter().encode(getScannedText(), BarcodeFormat.QR_CODE, 300, 300))
            } catch (e: Exception) {
                null
            }
            // View updates must run on Main. The local qrBitmap shadows the field, so the field is
            // assigned explicitly through this@ResultActivity.
            withContext(Dispatchers.Main) {
                dismissDialog()
                qrBitmap?.let {
                    this@ResultActivity.qrBitmap = it
                    binding.icon.setImageBitmap(qrBitmap)
                    binding.body.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sets up click listeners for save and share buttons.
     */
    private fun setupClickListeners() {
        // Both buttons share one save path; the flag only decides whether the share chooser or a
        // success toast follows the write.
        binding.saveButton.setOnClickListener {
            saveWithPermissionCheck(false)
        }
        binding.shareButton.setOnClickListener {
            saveWithPermissionCheck(true)
        }
    }

    /**
     * Sends the saved PNG with ACTION_SEND, passing the uri both as data and as the stream extra,
     * and grants read access so the receiving app can open it; failures are only logged.
     */
    private fun shareImage(uri: Uri?) {
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                setDataAndType(uri, "image/*")
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.shareChooserTitle)))
        } catch (e: Exception) {
            Log.e("ResultAct", "Error on share: $e")
        }
    }

    private fun requestStoragePermission(context: Context) {
        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The context is cast to Activity, so this must be called with an activity or the cast
        // throws.
        ActivityCompat.requestPermissions(context as Activity, permissions, 5)
    }

    private fun hasStoragePermission(context: Context): Boolean {
        val readPermission = ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Only read access is checked, and only an exact PERMISSION_GRANTED counts as granted.
        return readPermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Saves the current QR code image to the device's storage
     * @param share If true, shares the image after saving
     */
    private fun saveImage(share: Boolean) {
        // saved and imageUri are written on the IO thread and read inside withContext(Main), which
        // runs only after the try block has finished.
        showStringRes(R.string.loadingMessage)
        var saved = false
        var imageUri: Uri? = null
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val displayName = AppUtils.fileName()
                val outputStream: OutputStream?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    }
                    val resolver = contentResolver
                    val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    if (uri != null) {
                        imageUri = uri
                        outputStream = resolver.openOutputStream(uri)
                    } else {
                        outputStream = null
                    }
                } else {
                    // Older versions write into the app-specific Downloads folder;
                    // FileOutputStream overwrites a file that already has the same name.
                    val imageFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), displayName)
                    if (!imageFile.exists()) imageFile.createNewFile()
                    outputStream = FileOutputStream(imageFile)
                    imageUri = AppUtils.getFileUri(this@ResultActivity, imageFile)
                }
                // PNG is lossless, so the quality value 100 does not change the output.
                qrBitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
                outputStream?.flush()
                outputStream?.close()
                saved = true
            } catch (e: Exception) {
                ExceptionLogger.logException("ResultedCode", e)
                saved = false
            }
            // Back on Main, the dialog is dismissed first, then exactly one of three things
            // happens: the share chooser opens, a success toast shows, or a failure toast shows.
            withContext(Dispatchers.Main) {
                dismissDialog()
                if (saved) {
                    if (share) {
                        // Share the image
                        shareImage(imageUri)
                    } else {
                        showToast(getString(R.string.savedSuccessMessage))
                    }
                }
                else showToast(getString(R.string.saveFailedMessage))
            }
        }
    }

    /**
     * Below API 29 the permission is required. When it is missing, a request is made and this call
     * returns without starting the save.
     */
    private fun saveWithPermissionCheck(share: Boolean) {
        // Check if we have storage permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Check if we have storage permissions
            if (!hasStoragePermission(this)) {
                // Request storage permission
                requestStoragePermission(this)
                return
            }
        }
        saveImage(share)
    }

    /**
     * Public accessor that the encoding coroutine uses to read the text.
     */
    fun getScannedText() = scannedText
}
