package testsupport

import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.capture2.CaptureIdentifier
import app.text.IsoDateFormat
import app.transaction.TransactionApi
import app.verdict.WorkInfoMapper
import capture.CaptureRepository
import capture.mapping.CaptureRequestMapper
import com.galneto.retail.data.capture.db.CaptureDatabase
import offsite.api.CaptureCountApi
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** An interface answered by [answer] (method name, arguments). */
fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

/** An answer for interfaces a test must not reach. */
val noCalls = { name: String, _: Array<Any?> -> error("unexpected call $name") }

/** A capture repository on an in-memory database, for refill sessions built in a test; [close] it after. */
class InMemoryCaptures {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()

    fun repository(): CaptureRepository {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        return CaptureRepository(WorkInfoMapper(WorkManager.getInstance(app)), db.captureDao(),
            proxy(TransactionApi::class.java, noCalls), proxy(CaptureCountApi::class.java, noCalls),
            { _: CaptureIdentifier -> }, { it.toString() }, CaptureRequestMapper(IsoDateFormat()), { 0L })
    }

    fun close() = db.close()
}
