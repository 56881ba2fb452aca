package unnamed

import com.galneto.retail.idreader.rfid.LinkProfile

/**
 * A link profile a reader setting can select.
 */
data class ProfileEntry(val profile: LinkProfile)
