package app.encoding

/**
 * Builds the EPC coding tables (the encoders of each tag scheme and the header lookup that detects
 * a tag's scheme) once at start, so the first tag that is encoded or decoded does not wait for them.
 */
object EncoderDetection {
    @JvmStatic
    fun loadEncoders() {
        Class.forName("epc3.CodingTables", true, EncoderDetection::class.java.classLoader)
    }
}
