package app.barcodes

import android.os.Parcel
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The barcode item of an identify config comes back out of a parcel as the one screen and opens the barcode widget. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentScreenTest {

    @Test
    fun parcelledItGivesBackTheSameScreenWhichOpensTheBarcodeWidget() {
        val parcel = Parcel.obtain()
        FragmentScreen.instance.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val read = FragmentScreen.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertSame(FragmentScreen.instance, read)
        assertTrue(read.createFragment() is BarcodeFragment)
    }
}
