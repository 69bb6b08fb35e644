package xd

import java.util.Date

/**
 * One history row: the stored record's fields in column order (as ItemMappingKt.toDisplayItems
 * copies them), then the title, icon and colour resources of its type and the subtitle shown
 * under the title. A resource of 0 means the type has none.
 */
data class DisplayItem(
    val id: Int,
    val name: String?,
    val address: String?,
    val emailId: String?,
    val orgName: String?,
    val webLink: String?,
    val title: String?,
    val url: String?,
    val summary: String?,
    val description: String?,
    val location: String?,
    val organizer: String?,
    val status: String?,
    val start: Date?,
    val end: Date?,
    val addressCity: String?,
    val addressState: String?,
    val addressStreet: String?,
    val addressZip: String?,
    val birthDate: String?,
    val documentType: String?,
    val firstName: String?,
    val gender: String?,
    val issueDate: String?,
    val expiryDate: String?,
    val issuingCountry: String?,
    val lastName: String?,
    val middleName: String?,
    val licenseNumber: String?,
    val body: String?,
    val subject: String?,
    val type: Int,
    val lat: Double?,
    val lng: Double?,
    val text: String?,
    val message: String?,
    val ssid: String?,
    val password: String?,
    val encryptionType: Int,
    val scanType: Int?,
    val phoneNumber: String?,
    val isScanned: Boolean,
    val titleRes: Int,
    val iconRes: Int,
    val colorRes: Int,
    val subtitle: String?,
)
