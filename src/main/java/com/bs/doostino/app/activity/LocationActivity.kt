/*
 * Sets up a toolbar with back navigation and a button that opens a location picker. The picked
 * location is written into the info text, formatted, and sent to the server, and a close dialog
 * then reports success or error. Nothing is sent until the picker calls back.
 */
package com.bs.doostino.app.activity

import android.location.Location
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.api.ApiClient
import app.bottomsheet.LocationPickerDialog
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Sets the signed-in user's location (used for the distance shown to others): finds the device's
 * location and saves it as "lat,lng" (POST profile/set, location part).
 */
class LocationActivity : AppCompatActivity() {

    private lateinit var txtInfo: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.location)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Kept as a field because saveLocation writes the picked coordinates into it.
        txtInfo = findViewById(R.id.txtInfo)
        findViewById<TextView>(R.id.btnLocation).setOnClickListener { findLocation() }
    }

    private fun findLocation() {
        // The dialog's lambda hands whatever Location it delivers straight to saveLocation.
        LocationPickerDialog(this) { location -> saveLocation(location) }.show()
    }

    private fun saveLocation(location: Location) {
        // Locale.ENGLISH keeps a dot separator and Latin digits, and %f gives six decimals, so
        // 35.7 and 51.4 become "35.700000,51.400000" on any device locale.
        val latLng = String.format(Locale.ENGLISH, "%f,%f", location.latitude, location.longitude)
        // The text is shown before the server answers, so it stays even when the save fails.
        txtInfo.text = latLng
        ApiClient.getService(this).locationSet(latLng).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                // Success needs both a 2xx code and a parsed body; the body's content is not
                // inspected.
                if (response.isSuccessful && response.body() != null) {
                    AppHelper.showCloseDialog(this@LocationActivity, getString(R.string.location_saved), R.drawable.dialog_success)
                } else {
                    AppHelper.showCloseDialog(this@LocationActivity, getString(R.string.error), R.drawable.dialog_error)
                }
            }

            // A request that never got an answer shows the same error dialog as one the server
            // rejected.
            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                t.printStackTrace()
                AppHelper.showCloseDialog(this@LocationActivity, getString(R.string.error), R.drawable.dialog_error)
            }
        })
    }
}
