// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (one decoded barcode, AAMVA fields parsed).
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val rawValue: String?, val format: Int) {
    val displayValue: String? get() = rawValue
    val driverLicense: DriverLicense? = rawValue?.let { DriverLicense.parse(it) }

    /** The fields of an AAMVA driver licence or ID card, as the barcode holds them. */
    class DriverLicense private constructor(private val fields: Map<String, String>, val documentType: String?) {
        val firstName get() = fields["DAC"] ?: fields["DCT"]
        val middleName get() = fields["DAD"]
        val lastName get() = fields["DCS"] ?: fields["DAB"]
        val gender get() = fields["DBC"]
        val addressStreet get() = fields["DAG"]
        val addressCity get() = fields["DAI"]
        val addressState get() = fields["DAJ"]
        val addressZip get() = fields["DAK"]
        val licenseNumber get() = fields["DAQ"]
        val issueDate get() = fields["DBD"]
        val expiryDate get() = fields["DBA"]
        val birthDate get() = fields["DBB"]
        val issuingCountry get() = fields["DCG"]

        internal companion object {
            private val subfileStart = Regex("(DL|ID)(D[A-Z]{2}.*)$")
            private val element = Regex("^(D[A-Z]{2})(.*)$")

            /** Reads the data elements (3-letter id + value, one a line) of an AAMVA barcode; null for other data. */
            fun parse(raw: String): DriverLicense? {
                if (!raw.contains("ANSI ") && !raw.contains("AAMVA")) return null
                var documentType: String? = null
                val fields = LinkedHashMap<String, String>()
                for (line in raw.split('\n', '\r')) {
                    var text = line.trim()
                    if (text.contains("ANSI ") || text.contains("AAMVA")) {
                        val start = subfileStart.find(text) ?: continue
                        documentType = start.groupValues[1]
                        text = start.groupValues[2]
                    }
                    element.find(text)?.let { fields.putIfAbsent(it.groupValues[1], it.groupValues[2].trim()) }
                }
                return DriverLicense(fields, documentType)
            }
        }
    }

    companion object {
        const val FORMAT_PDF417 = 2048
    }
}
