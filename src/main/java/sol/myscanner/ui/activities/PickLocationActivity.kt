/*
 * Lets the user tap a point on a map and returns its latitude and longitude to the calling
 * activity. The map loads asynchronously, and onMapReady then centres it, registers this class as
 * the click listener, asks for location permission and shows a hint bar. Each tap replaces the
 * stored point and its single marker. The toolbar's done action sends that point back as extras
 * under the ScanConstants keys, while back returns nothing. googleMap is lateinit and is first set
 * in onMapReady, so everything that touches it runs after that callback.
 */
package sol.myscanner.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.ui.binding.PickLocationBinding
import app.extensions.setupToolbar
import sol.myscanner.R
import ui.BaseBindingActivity
import app.scanner.ScanConstants

class PickLocationActivity : BaseBindingActivity<PickLocationBinding>(), OnMapReadyCallback, OnMapClickListener {

    override fun inflateBinding(): PickLocationBinding {
        return PickLocationBinding.inflate(layoutInflater)
    }

    private lateinit var googleMap: GoogleMap
    /**
     * Null until the first tap, and returnPickedLocation does nothing while it is null.
     */
    private var selectedLatLng: LatLng? = null

    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * The camera opens at this point with zoom 13 and stays there until the user moves it or taps.
     */
    private val defaultLatLng = LatLng(20.5937, 78.9629)
    private val defaultZoom = 13f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarAndMap()

        // Registered in onCreate because activity-result launchers must exist before the activity
        // starts; checkLocationPermission, called from onMapReady, launches it.
        locationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            for ((permission, granted) in result) {
                // Only a granted fine permission turns on the my-location layer; coarse alone
                // leaves it off.
                if (permission == Manifest.permission.ACCESS_FINE_LOCATION && granted) {
                    googleMap.isMyLocationEnabled = true
                    break
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pick_location, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.actionDone -> {
                returnPickedLocation()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbarAndMap() {
        val toolbar: Toolbar = binding.toolbarLayout.toolbar
        val title: AppCompatTextView = binding.toolbarLayout.toolbarTitle
        setupToolbar(
            toolbar,
            title,
            R.string.pickLocationTitle,
            R.color.toolbarTint
        )

        // The cast assumes the layout holds a SupportMapFragment with this id; onMapReady is the
        // callback that getMapAsync later calls.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    // ---------------- Permission ----------------

    private fun checkLocationPermission() {
        val fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Both permissions must already be granted to skip the request; if either is missing, both
        // are asked for together.
        if (fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
        } else {
            locationPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    // ---------------- Google Map ----------------

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // moveCamera jumps with no animation, so the map opens already centred.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, defaultZoom))
        googleMap.setOnMapClickListener(this)
        // Called only after googleMap is assigned above, because both branches set
        // isMyLocationEnabled on it.
        checkLocationPermission()
        setupMapUiSettings()
        showTopBar(
            binding.llTopActPicLoc,
            getString(R.string.pickLocationHintTitle),
            getString(R.string.pickLocationHintMessage)
        )
    }

    override fun onMapClick(latLng: LatLng) {
        selectedLatLng = latLng
        // Clearing first keeps at most one marker on the map: the last tapped point, which always
        // matches selectedLatLng.
        googleMap.clear()
        googleMap.addMarker(MarkerOptions().position(latLng))
    }

    private fun setupMapUiSettings() {
        val uiSettings = googleMap.uiSettings
        uiSettings.isCompassEnabled = true
        uiSettings.isMyLocationButtonEnabled = true
        uiSettings.isZoomControlsEnabled = true
        uiSettings.isMapToolbarEnabled = true
    }

    // ---------------- Return Result ----------------

    private fun returnPickedLocation() {
        // Without a tapped point the done action is ignored and the screen stays open.
        val latLng = selectedLatLng ?: return
        val resultIntent = Intent().apply {
            putExtra(ScanConstants.latKey, latLng.latitude)
            putExtra(ScanConstants.lngKey, latLng.longitude)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
