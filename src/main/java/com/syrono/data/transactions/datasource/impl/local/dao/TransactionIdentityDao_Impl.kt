/*
 * Stores and reads one verification transaction in SQLite through Room. The data is one identity
 * row with its phone numbers, emails, business metadata and documents, plus liveness attempts
 * linked to documents through a junction table; addresses are only read. Each write hands an
 * adapter to performSuspending, and the adapter binds every entity field to a numbered placeholder
 * of fixed SQL. Reads step prepared statements and rebuild entities column by column. A document's
 * five nested objects are flattened into its own row: they are written as all NULL when absent and
 * rebuilt only when at least one of their columns is non-null.
 */
package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.Address
import com.syrono.data.transactions.datasource.impl.local.entities.Barcode
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessMetadata
import com.syrono.data.transactions.datasource.impl.local.entities.Document
import com.syrono.data.transactions.datasource.impl.local.entities.DocumentLivenessCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.DocumentWithLiveness
import com.syrono.data.transactions.datasource.impl.local.entities.EPassport
import com.syrono.data.transactions.datasource.impl.local.entities.Email
import com.syrono.data.transactions.datasource.impl.local.entities.IdText
import com.syrono.data.transactions.datasource.impl.local.entities.Identity
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessActionAttempt
import com.syrono.data.transactions.datasource.impl.local.entities.Passport
import com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionIdentity
import com.syrono.identification.data.PictureQualityMetrics

import kotlin.reflect.KClass

import net.sf.scuba.data.Gender

/**
 * Silences warnings for the shadowed names, redundant null checks, safe calls, casts and
 * qualifiers that appear throughout the bodies below; it has no effect on behaviour at run time.
 */
@Suppress(
    "NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION",
    "REDUNDANT_NULLABLE", "RemoveRedundantQualifierName", "USELESS_CAST",
)
/**
 * Implements the abstract TransactionIdentityDao on one RoomDatabase. Every write goes through an
 * adapter object or a prepared DELETE, and every read through a prepared SELECT. Each call borrows
 * a connection from __db for the length of one block, and the statements this class prepares
 * itself are closed in finally blocks before the call returns.
 */
internal class TransactionIdentityDao_Impl(
    __db: RoomDatabase,
) : TransactionIdentityDao() {
    /**
     * Database every method works against; performSuspending and performInTransactionSuspending
     * take it to obtain a connection and, where the flags ask for one, a transaction around the
     * block.
     */
    private val __db: RoomDatabase

    /**
     * Writes one Identity row with all twenty columns. It is built once in init and reused by
     * every insert(identity) call, so the SQL text and the bind order stay fixed for the life of
     * the DAO.
     */
    private val __insertAdapterOfIdentity: EntityInsertAdapter<Identity>

    /**
     * Writes BusinessMetadata rows from the list given to insertAllBusinessMetadata, one element
     * after another in list order; an element with id 0 lets the database choose its key.
     */
    private val __insertAdapterOfBusinessMetadata: EntityInsertAdapter<BusinessMetadata>

    /**
     * Writes one PhoneNumber row linked to its identity through identity_id;
     * getTransactionIdentity later collects these rows by matching that column against the
     * identity's id.
     */
    private val __insertAdapterOfPhoneNumber: EntityInsertAdapter<PhoneNumber>

    /**
     * Same shape as the phone number adapter, for Email rows; the three columns are id,
     * identity_id and email, with the same zero-id key rule.
     */
    private val __insertAdapterOfEmail: EntityInsertAdapter<Email>

    /**
     * Flattens a Document and its five nested objects into one row of 113 columns; only
     * insert(document) uses it, while update(document) has its own adapter with the same column
     * order.
     */
    private val __insertAdapterOfDocument: EntityInsertAdapter<Document>

    /**
     * Writes LivenessActionAttempt rows. It is the only adapter whose database-assigned keys are
     * handed back to the caller, through insertAllLivenessActionAttempt.
     */
    private val __insertAdapterOfLivenessActionAttempt: EntityInsertAdapter<LivenessActionAttempt>

    /**
     * Writes junction rows that pair a document_id with a liveness_action_attempt_id;
     * getTransactionIdentity joins through this table to attach attempts to their document.
     */
    private val __insertAdapterOfDocumentLivenessCrossRef: EntityInsertAdapter<DocumentLivenessCrossRef>

    /**
     * Rewrites every column of the Identity row whose id equals the entity's id; used only by
     * update(identity).
     */
    private val __updateAdapterOfIdentity: EntityDeleteOrUpdateAdapter<Identity>

    /**
     * Rewrites every column of the Document row whose document_id equals the entity's documentId;
     * used only by update(document).
     */
    private val __updateAdapterOfDocument: EntityDeleteOrUpdateAdapter<Document>
    /**
     * Assigns __db first and then builds all nine adapters. Each adapter only declares its SQL
     * text and how to bind one entity. This init block runs no SQL itself; statements are prepared
     * and stepped only when a DAO method calls insert or handle on an adapter.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfIdentity = object : EntityInsertAdapter<Identity>() {
            // Twenty columns and twenty placeholders: placeholder n receives the value bound at
            // index n in bind, so the column list and the bind indices must change together. OR
            // ABORT makes a row that breaks a constraint fail the statement with an exception
            // instead of replacing the stored row. A second row with an already used id is one
            // such case when id is a key.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `Identity` (`id`,`investor_type`,`is_accredited_investor`,`is_phone_validated`,`first_name`,`last_name`,`middle_name`,`alias`,`client_guid`,`gender`,`country_code`,`document_type`,`birth_date`,`death_date`,`birth_location`,`medical_license`,`ssn`,`tin`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds fields in column order using 1-based indices. id goes in without a test
            // because the field is non-null. Every nullable text field goes through the same null
            // test, so a Kotlin null becomes SQL NULL and never the text "null".
            protected override fun bind(statement: SQLiteStatement, entity: Identity) {
                statement.bindText(1, entity.id)
                // investorType is free text; it is stored and read back exactly as given, with no
                // mapping to fixed values in this class.
                val _tmpInvestorType: String? = entity.investorType
                if (_tmpInvestorType == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpInvestorType)
                }
                // isAccreditedInvestor is a String in this entity, so it is stored and read back
                // as text. It takes no part in the 0/1 boolean encoding used for
                // is_phone_validated.
                val _tmpIsAccreditedInvestor: String? = entity.isAccreditedInvestor
                if (_tmpIsAccreditedInvestor == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpIsAccreditedInvestor)
                }
                // Booleans are stored as 0/1, null stays null
                fun Boolean?.toInt(): Int? {
                    val of = this?.let{ if (it) 1 else 0 }
                    return of
                }
                // is_phone_validated round-trips through this helper and
                // __entityStatementConverter_Identity. For example, true is written as 1 and read
                // back as true because 1 != 0, while null is written as NULL and read back as
                // null.
                val _tmpIsPhoneValidated: Int? = entity.isPhoneValidated.toInt()
                if (_tmpIsPhoneValidated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpIsPhoneValidated.toLong())
                }
                val _tmpFirstName: String? = entity.firstName
                if (_tmpFirstName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpFirstName)
                }
                val _tmpLastName: String? = entity.lastName
                if (_tmpLastName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpLastName)
                }
                val _tmpMiddleName: String? = entity.middleName
                if (_tmpMiddleName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpMiddleName)
                }
                val _tmpAlias: String? = entity.alias
                if (_tmpAlias == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAlias)
                }
                val _tmpClientGuid: String? = entity.clientGuid
                if (_tmpClientGuid == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpClientGuid)
                }
                // Identity.gender is plain text here; only the NFC block's genderEPassport goes
                // through the Gender enum conversion.
                val _tmpGender: String? = entity.gender
                if (_tmpGender == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpGender)
                }
                val _tmpCountryCode: String? = entity.countryCode
                if (_tmpCountryCode == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCountryCode)
                }
                val _tmpDocumentType: String? = entity.documentType
                if (_tmpDocumentType == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpDocumentType)
                }
                val _tmpBirthDate: String? = entity.birthDate
                if (_tmpBirthDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpBirthDate)
                }
                val _tmpDeathDate: String? = entity.deathDate
                if (_tmpDeathDate == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpDeathDate)
                }
                val _tmpBirthLocation: String? = entity.birthLocation
                if (_tmpBirthLocation == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBirthLocation)
                }
                val _tmpMedicalLicense: String? = entity.medicalLicense
                if (_tmpMedicalLicense == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpMedicalLicense)
                }
                val _tmpSsn: String? = entity.ssn
                if (_tmpSsn == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpSsn)
                }
                val _tmpTin: String? = entity.tin
                if (_tmpTin == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpTin)
                }
                // lat and lon are Strings, so coordinates are stored and returned exactly as the
                // text given, with no floating-point rounding in either direction.
                val _tmpLat: String? = entity.lat
                if (_tmpLat == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpLat)
                }
                val _tmpLon: String? = entity.lon
                if (_tmpLon == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpLon)
                }
            }
        }
        // BusinessMetadata carries an Int id plus three non-null texts. When the list insert is
        // used, each element is bound and inserted in list order inside the caller's transaction.
        this.__insertAdapterOfBusinessMetadata = object : EntityInsertAdapter<BusinessMetadata>() {
            // nullif(?, 0) turns a bound 0 into NULL and leaves any other value unchanged, so 0
            // becomes NULL while 5 stays 5. A NULL written to an integer primary key column lets
            // SQLite choose the next rowid, so entities created with id 0 receive a fresh key.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `BusinessMetadata` (`id`,`identity_id`,`key`,`value`) VALUES (nullif(?, 0),?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: BusinessMetadata) {
                // The Int id is widened to Long for binding; 0 here is exactly the value the
                // nullif in the SQL replaces with NULL.
                statement.bindLong(1, entity.id.toLong())
                // identity_id is bound without a null check because the field is non-null. It is
                // the key getTransactionIdentity matches when it collects metadata for an
                // identity.
                statement.bindText(2, entity.identityId)
                statement.bindText(3, entity.key)
                statement.bindText(4, entity.value)
            }
        }
        // Same nullif(?, 0) key rule as BusinessMetadata. Rows are found again through identity_id
        // and read back by position as id, identity_id and phone_number.
        this.__insertAdapterOfPhoneNumber = object : EntityInsertAdapter<PhoneNumber>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `PhoneNumber` (`id`,`identity_id`,`phone_number`) VALUES (nullif(?, 0),?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PhoneNumber) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.identityId)
                statement.bindText(3, entity.phoneNumber)
            }
        }
        // Email rows follow the same key rule. getTransactionIdentity reads them by position (0
        // id, 1 identity_id, 2 email), which depends on the table's column order rather than on
        // the column list of this INSERT.
        this.__insertAdapterOfEmail = object : EntityInsertAdapter<Email>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `Email` (`id`,`identity_id`,`email`) VALUES (nullif(?, 0),?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Email) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.identityId)
                statement.bindText(3, entity.email)
            }
        }
        // Document rows take a caller-supplied text document_id, so there is no nullif(?, 0) key
        // step here as there is for the tables with integer ids.
        this.__insertAdapterOfDocument = object : EntityInsertAdapter<Document>() {
            // The 113 columns fall into six blocks: 1–22 are the document's own fields, 23–31
            // quality metrics, 32–50 MRZ data, 51–74 barcode, 75–88 ID text and 89–113 NFC data.
            // The UPDATE below lists the same columns in the same order, and both bind bodies use
            // these exact indices. Inserting a column in the middle therefore shifts every later
            // index in both places.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `Document` (`document_id`,`identity_id`,`path`,`document`,`document_type`,`id_type`,`auto_capture`,`face_id_detected`,`face_selfie_detected`,`document_centered`,`barcode_detected`,`text_mrz_readable`,`id_text_readable`,`number_of_tries`,`liveness_score`,`is_live`,`is_light_correct`,`is_glare_correct`,`is_blur_correct`,`proceededWithValidationIssues`,`ePassportSkipReason`,`has_nfc_passport`,`quality_confidence`,`quality_blurScore`,`quality_brightnessMean`,`quality_brightnessStdDev`,`quality_brightnessClippedRatio`,`quality_brightnessMinQuadrant`,`quality_glareRatio`,`quality_glareClippedRatio`,`quality_glareStdDev`,`isValid`,`confidence`,`text`,`passportType`,`countryCode`,`lastName`,`firstName`,`passportNumber`,`passportNumberDigitCheck`,`nationality`,`birthDate`,`birthDateDigitCheck`,`gender`,`expirationDate`,`expirationDateDigitCheck`,`personalNumber`,`personalNumberDigitCheck`,`stringDigitCheck`,`digitCheck`,`rawValue`,`displayValue`,`valueFormat`,`dlDocumentType`,`dlDocumentDiscriminator`,`dlFirstName`,`dlMiddleName`,`dlLastName`,`dlGender`,`dlPlaceOfBirth`,`dlAddressStreet`,`dlAddressUnit`,`dlAddressCity`,`dlAddressState`,`dlAddressZip`,`dlLicenseNumber`,`dlIssueDate`,`dlExpiryDate`,`dlBirthDate`,`dlHeight`,`dlEyeColor`,`dlHairColor`,`dlWeight`,`dlIssuingCountry`,`isValidIdText`,`confidenceIdText`,`rawIdText`,`id`,`firstNameIdText`,`lastNameIdText`,`genderIdText`,`isBornInCountryIdText`,`dateOfBirthIdText`,`placeOfBirthIdText`,`dateOfIssueIdText`,`placeOfIssueIdText`,`dateOfExpirationIdText`,`identificationIdText`,`isValidEPassport`,`documentCodeEPassport`,`issuingStateEPassport`,`primaryIdentifierEPassport`,`secondaryIdentifierEPassport`,`nationalityEPassport`,`documentNumberEPassport`,`dateOfBirthEPassport`,`genderEPassport`,`dateOfExpiryEPassport`,`optionalData1EPassport`,`optionalData2EPassport`,`faceImagePath`,`nameOfHolderAD`,`custodyInformationAD`,`otherValidTDNumbersAD`,`permanentAddressAD`,`personalNumberAD`,`placeOfBirthAD`,`telephoneAD`,`professionAD`,`titleAD`,`personalSummaryAD`,`proofOfCitizenshipAD`,`tdNumbersAD`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Walks the six blocks in order. For each nested object it either binds every field of
            // that object or, when the object is null, binds NULL to every column of its block.
            // Either way, all 113 placeholders receive a value on every call.
            protected override fun bind(statement: SQLiteStatement, entity: Document) {
                statement.bindText(1, entity.documentId)
                statement.bindText(2, entity.identityId)
                // localPath goes to the column named path and documentUrl to the column named
                // document; the reader uses exactly the same pairing, so renaming either column
                // must be done on both sides.
                val _tmp3 = entity.localPath
                if (_tmp3 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp3)
                }
                val _tmp4 = entity.documentUrl
                if (_tmp4 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp4)
                }
                // documentType and idType are non-null and bound directly. document_type is also
                // the column deleteByDocumentType filters on.
                statement.bindText(5, entity.documentType)
                statement.bindText(6, entity.idType)
                // Each nullable Boolean of the document becomes 1, 0 or NULL, the same encoding as
                // the Identity helper but written inline. For example, autoCapture = false stores
                // 0 and reads back as false.
                val _tmp7: Int? = entity.autoCapture?.let { if (it) 1 else 0 }
                if (_tmp7 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp7.toLong())
                }
                val _tmp8: Int? = entity.idFaceDetected?.let { if (it) 1 else 0 }
                if (_tmp8 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp8.toLong())
                }
                val _tmp9: Int? = entity.selfieFaceDetected?.let { if (it) 1 else 0 }
                if (_tmp9 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp9.toLong())
                }
                val _tmp10: Int? = entity.documentCentered?.let { if (it) 1 else 0 }
                if (_tmp10 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp10.toLong())
                }
                val _tmp11: Int? = entity.barcodeDetected?.let { if (it) 1 else 0 }
                if (_tmp11 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp11.toLong())
                }
                val _tmp12: Int? = entity.textMrzReadable?.let { if (it) 1 else 0 }
                if (_tmp12 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp12.toLong())
                }
                val _tmp13: Int? = entity.idTextReadable?.let { if (it) 1 else 0 }
                if (_tmp13 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmp13.toLong())
                }
                // numberOfTries is an Int widened to a SQLite integer; the reader narrows it again
                // with toInt, so any Int value comes back unchanged.
                val _tmp14 = entity.numberOfTries
                if (_tmp14 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmp14.toLong())
                }
                // livenessScore is a Float bound as a double. Widening a float to double is exact
                // and the reader narrows with toFloat. A stored 0.9f therefore comes back as the
                // same 0.9f, even though the column holds 0.8999999761581421.
                val _tmp15 = entity.livenessScore
                if (_tmp15 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindDouble(15, _tmp15.toDouble())
                }
                val _tmp16: Int? = entity.isLive?.let { if (it) 1 else 0 }
                if (_tmp16 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmp16.toLong())
                }
                val _tmp17: Int? = entity.isLightCorrect?.let { if (it) 1 else 0 }
                if (_tmp17 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmp17.toLong())
                }
                val _tmp18: Int? = entity.isGlareCorrect?.let { if (it) 1 else 0 }
                if (_tmp18 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp18.toLong())
                }
                val _tmp19: Int? = entity.isBlurCorrect?.let { if (it) 1 else 0 }
                if (_tmp19 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmp19.toLong())
                }
                val _tmp20: Int? = entity.proceededWithValidationIssues?.let { if (it) 1 else 0 }
                if (_tmp20 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmp20.toLong())
                }
                val _tmp21 = entity.ePassportSkipReason
                if (_tmp21 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp21)
                }
                val _tmp22: Int? = entity.hasNfcPassport?.let { if (it) 1 else 0 }
                if (_tmp22 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmp22.toLong())
                }
                // Quality metrics occupy columns 23–31. When the object is present, each of its
                // nine Double? fields is bound on its own; when it is absent, all nine are NULL.
                // The reader rebuilds the object only if at least one of the nine is non-null. A
                // PictureQualityMetrics whose fields are all null is therefore stored as nine
                // NULLs and read back as null, not as an object of nulls.
                val _tmpQualityMetrics = entity.qualityMetrics
                if (_tmpQualityMetrics != null) {
                    val _tmp23 = _tmpQualityMetrics.confidence
                    if (_tmp23 == null) {
                        statement.bindNull(23)
                    } else {
                        // The quality fields are already Double, so they are bound without
                        // conversion and come back from getDouble unchanged.
                        statement.bindDouble(23, _tmp23)
                    }
                    val _tmp24 = _tmpQualityMetrics.blurScore
                    if (_tmp24 == null) {
                        statement.bindNull(24)
                    } else {
                        statement.bindDouble(24, _tmp24)
                    }
                    val _tmp25 = _tmpQualityMetrics.brightnessMean
                    if (_tmp25 == null) {
                        statement.bindNull(25)
                    } else {
                        statement.bindDouble(25, _tmp25)
                    }
                    val _tmp26 = _tmpQualityMetrics.brightnessStdDev
                    if (_tmp26 == null) {
                        statement.bindNull(26)
                    } else {
                        statement.bindDouble(26, _tmp26)
                    }
                    val _tmp27 = _tmpQualityMetrics.brightnessClippedRatio
                    if (_tmp27 == null) {
                        statement.bindNull(27)
                    } else {
                        statement.bindDouble(27, _tmp27)
                    }
                    val _tmp28 = _tmpQualityMetrics.brightnessMinQuadrant
                    if (_tmp28 == null) {
                        statement.bindNull(28)
                    } else {
                        statement.bindDouble(28, _tmp28)
                    }
                    val _tmp29 = _tmpQualityMetrics.glareRatio
                    if (_tmp29 == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindDouble(29, _tmp29)
                    }
                    val _tmp30 = _tmpQualityMetrics.glareClippedRatio
                    if (_tmp30 == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindDouble(30, _tmp30)
                    }
                    val _tmp31 = _tmpQualityMetrics.glareStdDev
                    if (_tmp31 == null) {
                        statement.bindNull(31)
                    } else {
                        statement.bindDouble(31, _tmp31)
                    }
                } else {
                    // Nine explicit NULLs, one per quality column, keep indices 23–31 filled for
                    // this row when there is no metrics object.
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                    statement.bindNull(28)
                    statement.bindNull(29)
                    statement.bindNull(30)
                    statement.bindNull(31)
                }
                // MRZ data occupies columns 32–50. isValid and confidence are not nullable, so
                // whenever mrzData is present they are written as 1 or 0 and a number. As a
                // result, a present mrzData can never read back as null, and the reader can take
                // those two columns without a null test.
                val _tmpMrzData = entity.mrzData
                if (_tmpMrzData != null) {
                    val _tmp32: Int = if (_tmpMrzData.isValid) 1 else 0
                    statement.bindLong(32, _tmp32.toLong())
                    // confidence is a Float bound as a double and narrowed again by toFloat when
                    // read, the same exact round trip as livenessScore.
                    statement.bindDouble(33, _tmpMrzData.confidence.toDouble())
                    val _tmp34 = _tmpMrzData.text
                    if (_tmp34 == null) {
                        statement.bindNull(34)
                    } else {
                        statement.bindText(34, _tmp34)
                    }
                    val _tmp35 = _tmpMrzData.passportType
                    if (_tmp35 == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, _tmp35)
                    }
                    val _tmp36 = _tmpMrzData.countryCode
                    if (_tmp36 == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, _tmp36)
                    }
                    val _tmp37 = _tmpMrzData.lastName
                    if (_tmp37 == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, _tmp37)
                    }
                    val _tmp38 = _tmpMrzData.firstName
                    if (_tmp38 == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, _tmp38)
                    }
                    val _tmp39 = _tmpMrzData.passportNumber
                    if (_tmp39 == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, _tmp39)
                    }
                    val _tmp40 = _tmpMrzData.passportNumberDigitCheck
                    if (_tmp40 == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, _tmp40)
                    }
                    val _tmp41 = _tmpMrzData.nationality
                    if (_tmp41 == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindText(41, _tmp41)
                    }
                    val _tmp42 = _tmpMrzData.birthDate
                    if (_tmp42 == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindText(42, _tmp42)
                    }
                    val _tmp43 = _tmpMrzData.birthDateDigitCheck
                    if (_tmp43 == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, _tmp43)
                    }
                    val _tmp44 = _tmpMrzData.gender
                    if (_tmp44 == null) {
                        statement.bindNull(44)
                    } else {
                        statement.bindText(44, _tmp44)
                    }
                    val _tmp45 = _tmpMrzData.expirationDate
                    if (_tmp45 == null) {
                        statement.bindNull(45)
                    } else {
                        statement.bindText(45, _tmp45)
                    }
                    val _tmp46 = _tmpMrzData.expirationDateDigitCheck
                    if (_tmp46 == null) {
                        statement.bindNull(46)
                    } else {
                        statement.bindText(46, _tmp46)
                    }
                    val _tmp47 = _tmpMrzData.personalNumber
                    if (_tmp47 == null) {
                        statement.bindNull(47)
                    } else {
                        statement.bindText(47, _tmp47)
                    }
                    val _tmp48 = _tmpMrzData.personalNumberDigitCheck
                    if (_tmp48 == null) {
                        statement.bindNull(48)
                    } else {
                        statement.bindText(48, _tmp48)
                    }
                    val _tmp49 = _tmpMrzData.stringDigitCheck
                    if (_tmp49 == null) {
                        statement.bindNull(49)
                    } else {
                        statement.bindText(49, _tmp49)
                    }
                    val _tmp50 = _tmpMrzData.digitCheck
                    if (_tmp50 == null) {
                        statement.bindNull(50)
                    } else {
                        statement.bindText(50, _tmp50)
                    }
                } else {
                    // Nineteen NULLs for columns 32–50. With isValid NULL as well, the reader sees
                    // the whole block empty and returns mrzData = null.
                    statement.bindNull(32)
                    statement.bindNull(33)
                    statement.bindNull(34)
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                    statement.bindNull(48)
                    statement.bindNull(49)
                    statement.bindNull(50)
                }
                // Barcode occupies columns 51–74 and all 24 of its fields are nullable. As with
                // quality metrics, a Barcode with every field null is written as 24 NULLs and
                // comes back as null.
                val _tmpBarcode = entity.barcode
                if (_tmpBarcode != null) {
                    val _tmp51 = _tmpBarcode.rawValue
                    if (_tmp51 == null) {
                        statement.bindNull(51)
                    } else {
                        statement.bindText(51, _tmp51)
                    }
                    val _tmp52 = _tmpBarcode.displayValue
                    if (_tmp52 == null) {
                        statement.bindNull(52)
                    } else {
                        statement.bindText(52, _tmp52)
                    }
                    // valueFormat is the one numeric barcode field: an Int stored as an integer
                    // and read back with getLong followed by toInt.
                    val _tmp53 = _tmpBarcode.valueFormat
                    if (_tmp53 == null) {
                        statement.bindNull(53)
                    } else {
                        statement.bindLong(53, _tmp53.toLong())
                    }
                    val _tmp54 = _tmpBarcode.dlDocumentType
                    if (_tmp54 == null) {
                        statement.bindNull(54)
                    } else {
                        statement.bindText(54, _tmp54)
                    }
                    val _tmp55 = _tmpBarcode.dlDocumentDiscriminator
                    if (_tmp55 == null) {
                        statement.bindNull(55)
                    } else {
                        statement.bindText(55, _tmp55)
                    }
                    val _tmp56 = _tmpBarcode.dlFirstName
                    if (_tmp56 == null) {
                        statement.bindNull(56)
                    } else {
                        statement.bindText(56, _tmp56)
                    }
                    val _tmp57 = _tmpBarcode.dlMiddleName
                    if (_tmp57 == null) {
                        statement.bindNull(57)
                    } else {
                        statement.bindText(57, _tmp57)
                    }
                    val _tmp58 = _tmpBarcode.dlLastName
                    if (_tmp58 == null) {
                        statement.bindNull(58)
                    } else {
                        statement.bindText(58, _tmp58)
                    }
                    val _tmp59 = _tmpBarcode.dlGender
                    if (_tmp59 == null) {
                        statement.bindNull(59)
                    } else {
                        statement.bindText(59, _tmp59)
                    }
                    val _tmp60 = _tmpBarcode.dlPlaceOfBirth
                    if (_tmp60 == null) {
                        statement.bindNull(60)
                    } else {
                        statement.bindText(60, _tmp60)
                    }
                    val _tmp61 = _tmpBarcode.dlAddressStreet
                    if (_tmp61 == null) {
                        statement.bindNull(61)
                    } else {
                        statement.bindText(61, _tmp61)
                    }
                    val _tmp62 = _tmpBarcode.dlAddressUnit
                    if (_tmp62 == null) {
                        statement.bindNull(62)
                    } else {
                        statement.bindText(62, _tmp62)
                    }
                    val _tmp63 = _tmpBarcode.dlAddressCity
                    if (_tmp63 == null) {
                        statement.bindNull(63)
                    } else {
                        statement.bindText(63, _tmp63)
                    }
                    val _tmp64 = _tmpBarcode.dlAddressState
                    if (_tmp64 == null) {
                        statement.bindNull(64)
                    } else {
                        statement.bindText(64, _tmp64)
                    }
                    val _tmp65 = _tmpBarcode.dlAddressZip
                    if (_tmp65 == null) {
                        statement.bindNull(65)
                    } else {
                        statement.bindText(65, _tmp65)
                    }
                    val _tmp66 = _tmpBarcode.dlLicenseNumber
                    if (_tmp66 == null) {
                        statement.bindNull(66)
                    } else {
                        statement.bindText(66, _tmp66)
                    }
                    val _tmp67 = _tmpBarcode.dlIssueDate
                    if (_tmp67 == null) {
                        statement.bindNull(67)
                    } else {
                        statement.bindText(67, _tmp67)
                    }
                    val _tmp68 = _tmpBarcode.dlExpiryDate
                    if (_tmp68 == null) {
                        statement.bindNull(68)
                    } else {
                        statement.bindText(68, _tmp68)
                    }
                    val _tmp69 = _tmpBarcode.dlBirthDate
                    if (_tmp69 == null) {
                        statement.bindNull(69)
                    } else {
                        statement.bindText(69, _tmp69)
                    }
                    val _tmp70 = _tmpBarcode.dlHeight
                    if (_tmp70 == null) {
                        statement.bindNull(70)
                    } else {
                        statement.bindText(70, _tmp70)
                    }
                    val _tmp71 = _tmpBarcode.dlEyeColor
                    if (_tmp71 == null) {
                        statement.bindNull(71)
                    } else {
                        statement.bindText(71, _tmp71)
                    }
                    val _tmp72 = _tmpBarcode.dlHairColor
                    if (_tmp72 == null) {
                        statement.bindNull(72)
                    } else {
                        statement.bindText(72, _tmp72)
                    }
                    val _tmp73 = _tmpBarcode.dlWeight
                    if (_tmp73 == null) {
                        statement.bindNull(73)
                    } else {
                        statement.bindText(73, _tmp73)
                    }
                    val _tmp74 = _tmpBarcode.dlIssuingCountry
                    if (_tmp74 == null) {
                        statement.bindNull(74)
                    } else {
                        statement.bindText(74, _tmp74)
                    }
                } else {
                    // No barcode: columns 51–74 all become NULL, which the reader turns back into
                    // barcode = null.
                    statement.bindNull(51)
                    statement.bindNull(52)
                    statement.bindNull(53)
                    statement.bindNull(54)
                    statement.bindNull(55)
                    statement.bindNull(56)
                    statement.bindNull(57)
                    statement.bindNull(58)
                    statement.bindNull(59)
                    statement.bindNull(60)
                    statement.bindNull(61)
                    statement.bindNull(62)
                    statement.bindNull(63)
                    statement.bindNull(64)
                    statement.bindNull(65)
                    statement.bindNull(66)
                    statement.bindNull(67)
                    statement.bindNull(68)
                    statement.bindNull(69)
                    statement.bindNull(70)
                    statement.bindNull(71)
                    statement.bindNull(72)
                    statement.bindNull(73)
                    statement.bindNull(74)
                }
                // ID text occupies columns 75–88. isValidIdText and confidenceIdText are always
                // written when idText is present, so, as with MRZ data, a present idText always
                // reads back as an object.
                val _tmpIdText = entity.idText
                if (_tmpIdText != null) {
                    val _tmp75: Int = if (_tmpIdText.isValidIdText) 1 else 0
                    statement.bindLong(75, _tmp75.toLong())
                    statement.bindDouble(76, _tmpIdText.confidenceIdText.toDouble())
                    val _tmp77 = _tmpIdText.rawIdText
                    if (_tmp77 == null) {
                        statement.bindNull(77)
                    } else {
                        statement.bindText(77, _tmp77)
                    }
                    // IdText.id is stored in a Document column literally named id, separate from
                    // document_id. It is nullable text and plays no part in the update's WHERE,
                    // which uses document_id.
                    val _tmp78 = _tmpIdText.id
                    if (_tmp78 == null) {
                        statement.bindNull(78)
                    } else {
                        statement.bindText(78, _tmp78)
                    }
                    val _tmp79 = _tmpIdText.firstNameIdText
                    if (_tmp79 == null) {
                        statement.bindNull(79)
                    } else {
                        statement.bindText(79, _tmp79)
                    }
                    val _tmp80 = _tmpIdText.lastNameIdText
                    if (_tmp80 == null) {
                        statement.bindNull(80)
                    } else {
                        statement.bindText(80, _tmp80)
                    }
                    val _tmp81 = _tmpIdText.genderIdText
                    if (_tmp81 == null) {
                        statement.bindNull(81)
                    } else {
                        statement.bindText(81, _tmp81)
                    }
                    // The one nullable Boolean inside the ID text block, encoded as 1, 0 or NULL
                    // like the document's top-level flags.
                    val _tmp82: Int? = _tmpIdText.isBornInCountryIdText?.let { if (it) 1 else 0 }
                    if (_tmp82 == null) {
                        statement.bindNull(82)
                    } else {
                        statement.bindLong(82, _tmp82.toLong())
                    }
                    val _tmp83 = _tmpIdText.dateOfBirthIdText
                    if (_tmp83 == null) {
                        statement.bindNull(83)
                    } else {
                        statement.bindText(83, _tmp83)
                    }
                    val _tmp84 = _tmpIdText.placeOfBirthIdText
                    if (_tmp84 == null) {
                        statement.bindNull(84)
                    } else {
                        statement.bindText(84, _tmp84)
                    }
                    val _tmp85 = _tmpIdText.dateOfIssueIdText
                    if (_tmp85 == null) {
                        statement.bindNull(85)
                    } else {
                        statement.bindText(85, _tmp85)
                    }
                    val _tmp86 = _tmpIdText.placeOfIssueIdText
                    if (_tmp86 == null) {
                        statement.bindNull(86)
                    } else {
                        statement.bindText(86, _tmp86)
                    }
                    val _tmp87 = _tmpIdText.dateOfExpirationIdText
                    if (_tmp87 == null) {
                        statement.bindNull(87)
                    } else {
                        statement.bindText(87, _tmp87)
                    }
                    val _tmp88 = _tmpIdText.identificationIdText
                    if (_tmp88 == null) {
                        statement.bindNull(88)
                    } else {
                        statement.bindText(88, _tmp88)
                    }
                } else {
                    // No ID text: columns 75–88 all become NULL, including the two that are
                    // otherwise always set.
                    statement.bindNull(75)
                    statement.bindNull(76)
                    statement.bindNull(77)
                    statement.bindNull(78)
                    statement.bindNull(79)
                    statement.bindNull(80)
                    statement.bindNull(81)
                    statement.bindNull(82)
                    statement.bindNull(83)
                    statement.bindNull(84)
                    statement.bindNull(85)
                    statement.bindNull(86)
                    statement.bindNull(87)
                    statement.bindNull(88)
                }
                // NFC data occupies columns 89–113. isValidEPassport is always written when
                // nfcData is present, which guarantees the reader rebuilds the object; the other
                // 24 fields are nullable and bound one by one.
                val _tmpNfcData = entity.nfcData
                if (_tmpNfcData != null) {
                    val _tmp89: Int = if (_tmpNfcData.isValidEPassport) 1 else 0
                    statement.bindLong(89, _tmp89.toLong())
                    val _tmp90 = _tmpNfcData.documentCodeEPassport
                    if (_tmp90 == null) {
                        statement.bindNull(90)
                    } else {
                        statement.bindText(90, _tmp90)
                    }
                    val _tmp91 = _tmpNfcData.issuingStateEPassport
                    if (_tmp91 == null) {
                        statement.bindNull(91)
                    } else {
                        statement.bindText(91, _tmp91)
                    }
                    val _tmp92 = _tmpNfcData.primaryIdentifierEPassport
                    if (_tmp92 == null) {
                        statement.bindNull(92)
                    } else {
                        statement.bindText(92, _tmp92)
                    }
                    val _tmp93 = _tmpNfcData.secondaryIdentifierEPassport
                    if (_tmp93 == null) {
                        statement.bindNull(93)
                    } else {
                        statement.bindText(93, _tmp93)
                    }
                    val _tmp94 = _tmpNfcData.nationalityEPassport
                    if (_tmp94 == null) {
                        statement.bindNull(94)
                    } else {
                        statement.bindText(94, _tmp94)
                    }
                    val _tmp95 = _tmpNfcData.documentNumberEPassport
                    if (_tmp95 == null) {
                        statement.bindNull(95)
                    } else {
                        statement.bindText(95, _tmp95)
                    }
                    val _tmp96 = _tmpNfcData.dateOfBirthEPassport
                    if (_tmp96 == null) {
                        statement.bindNull(96)
                    } else {
                        statement.bindText(96, _tmp96)
                    }
                    // genderEPassport is the only enum in the row. It is stored as the constant's
                    // name through __Gender_enumToString and parsed back by name, so text that
                    // does not match a current Gender constant makes the row unreadable.
                    val _tmp97 = _tmpNfcData.genderEPassport
                    if (_tmp97 == null) {
                        statement.bindNull(97)
                    } else {
                        statement.bindText(97, __Gender_enumToString(_tmp97))
                    }
                    val _tmp98 = _tmpNfcData.dateOfExpiryEPassport
                    if (_tmp98 == null) {
                        statement.bindNull(98)
                    } else {
                        statement.bindText(98, _tmp98)
                    }
                    val _tmp99 = _tmpNfcData.optionalData1EPassport
                    if (_tmp99 == null) {
                        statement.bindNull(99)
                    } else {
                        statement.bindText(99, _tmp99)
                    }
                    val _tmp100 = _tmpNfcData.optionalData2EPassport
                    if (_tmp100 == null) {
                        statement.bindNull(100)
                    } else {
                        statement.bindText(100, _tmp100)
                    }
                    val _tmp101 = _tmpNfcData.faceImagePath
                    if (_tmp101 == null) {
                        statement.bindNull(101)
                    } else {
                        statement.bindText(101, _tmp101)
                    }
                    val _tmp102 = _tmpNfcData.nameOfHolderAD
                    if (_tmp102 == null) {
                        statement.bindNull(102)
                    } else {
                        statement.bindText(102, _tmp102)
                    }
                    val _tmp103 = _tmpNfcData.custodyInformationAD
                    if (_tmp103 == null) {
                        statement.bindNull(103)
                    } else {
                        statement.bindText(103, _tmp103)
                    }
                    val _tmp104 = _tmpNfcData.otherValidTDNumbersAD
                    if (_tmp104 == null) {
                        statement.bindNull(104)
                    } else {
                        statement.bindText(104, _tmp104)
                    }
                    val _tmp105 = _tmpNfcData.permanentAddressAD
                    if (_tmp105 == null) {
                        statement.bindNull(105)
                    } else {
                        statement.bindText(105, _tmp105)
                    }
                    val _tmp106 = _tmpNfcData.personalNumberAD
                    if (_tmp106 == null) {
                        statement.bindNull(106)
                    } else {
                        statement.bindText(106, _tmp106)
                    }
                    val _tmp107 = _tmpNfcData.placeOfBirthAD
                    if (_tmp107 == null) {
                        statement.bindNull(107)
                    } else {
                        statement.bindText(107, _tmp107)
                    }
                    val _tmp108 = _tmpNfcData.telephoneAD
                    if (_tmp108 == null) {
                        statement.bindNull(108)
                    } else {
                        statement.bindText(108, _tmp108)
                    }
                    val _tmp109 = _tmpNfcData.professionAD
                    if (_tmp109 == null) {
                        statement.bindNull(109)
                    } else {
                        statement.bindText(109, _tmp109)
                    }
                    val _tmp110 = _tmpNfcData.titleAD
                    if (_tmp110 == null) {
                        statement.bindNull(110)
                    } else {
                        statement.bindText(110, _tmp110)
                    }
                    val _tmp111 = _tmpNfcData.personalSummaryAD
                    if (_tmp111 == null) {
                        statement.bindNull(111)
                    } else {
                        statement.bindText(111, _tmp111)
                    }
                    val _tmp112 = _tmpNfcData.proofOfCitizenshipAD
                    if (_tmp112 == null) {
                        statement.bindNull(112)
                    } else {
                        statement.bindText(112, _tmp112)
                    }
                    val _tmp113 = _tmpNfcData.tdNumbersAD
                    if (_tmp113 == null) {
                        statement.bindNull(113)
                    } else {
                        statement.bindText(113, _tmp113)
                    }
                } else {
                    // No NFC data: columns 89–113, the last block of the 113, all become NULL.
                    statement.bindNull(89)
                    statement.bindNull(90)
                    statement.bindNull(91)
                    statement.bindNull(92)
                    statement.bindNull(93)
                    statement.bindNull(94)
                    statement.bindNull(95)
                    statement.bindNull(96)
                    statement.bindNull(97)
                    statement.bindNull(98)
                    statement.bindNull(99)
                    statement.bindNull(100)
                    statement.bindNull(101)
                    statement.bindNull(102)
                    statement.bindNull(103)
                    statement.bindNull(104)
                    statement.bindNull(105)
                    statement.bindNull(106)
                    statement.bindNull(107)
                    statement.bindNull(108)
                    statement.bindNull(109)
                    statement.bindNull(110)
                    statement.bindNull(111)
                    statement.bindNull(112)
                    statement.bindNull(113)
                }
            }
        }
        // Attempt rows use the nullif(?, 0) key rule on liveness_action_attempt_id, so attempts
        // created with id 0 receive keys from the database. Those keys are what
        // insertAllLivenessActionAttempt returns.
        this.__insertAdapterOfLivenessActionAttempt = object : EntityInsertAdapter<LivenessActionAttempt>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `LivenessActionAttempt` (`liveness_action_attempt_id`,`document_id`,`action`,`is_valid`) VALUES (nullif(?, 0),?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: LivenessActionAttempt) {
                // liveness_action_attempt_id comes first. The reader in getTransactionIdentity
                // takes it as column 0 of the table, with document_id, action and is_valid at
                // positions 1, 2 and 3.
                statement.bindLong(1, entity.livenessActionAttemptId.toLong())
                statement.bindText(2, entity.documentId)
                statement.bindText(3, entity.action)
                // is_valid is nullable: true is stored as 1, false as 0 and null as NULL, and the
                // reader decodes it at position 3.
                val _tmpIsValid: Int? = entity.isValid?.let{ if (it) 1 else 0 }
                if (_tmpIsValid == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpIsValid.toLong())
                }
            }
        }
        // Junction rows generate no keys: both ids are bound as given. For the join in
        // getTransactionIdentity to find an attempt, the bound id must equal a stored
        // liveness_action_attempt_id, such as one returned by insertAllLivenessActionAttempt.
        this.__insertAdapterOfDocumentLivenessCrossRef = object : EntityInsertAdapter<DocumentLivenessCrossRef>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `DocumentLivenessCrossRef` (`document_id`,`liveness_action_attempt_id`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DocumentLivenessCrossRef) {
                statement.bindText(1, entity.documentId)
                statement.bindLong(2, entity.livenessActionAttemptId.toLong())
            }
        }
        // Update adapter for Identity. Its SET list repeats the insert's twenty columns in the
        // same order and adds a WHERE on id as the 21st placeholder.
        this.__updateAdapterOfIdentity = object : EntityDeleteOrUpdateAdapter<Identity>() {
            // UPDATE OR ABORT fails the statement with an exception on a constraint violation.
            // When no row has the given id, the statement matches nothing and changes zero rows
            // without any error.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `Identity` SET `id` = ?,`investor_type` = ?,`is_accredited_investor` = ?,`is_phone_validated` = ?,`first_name` = ?,`last_name` = ?,`middle_name` = ?,`alias` = ?,`client_guid` = ?,`gender` = ?,`country_code` = ?,`document_type` = ?,`birth_date` = ?,`death_date` = ?,`birth_location` = ?,`medical_license` = ?,`ssn` = ?,`tin` = ?,`lat` = ?,`lon` = ? WHERE `id` = ?"

            // Indices 1–20 follow the insert adapter exactly; only the trailing WHERE binding at
            // 21 differs. A change to one bind body must be mirrored in the other.
            protected override fun bind(statement: SQLiteStatement, entity: Identity) {
                statement.bindText(1, entity.id)
                val _tmpInvestorType: String? = entity.investorType
                if (_tmpInvestorType == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpInvestorType)
                }
                val _tmpIsAccreditedInvestor: String? = entity.isAccreditedInvestor
                if (_tmpIsAccreditedInvestor == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpIsAccreditedInvestor)
                }
                // Booleans are stored as 0/1, null stays null
                fun Boolean?.toInt(): Int? {
                    val of = this?.let{ if (it) 1 else 0 }
                    return of
                }
                // Same 0/1/NULL encoding for is_phone_validated as on insert, through this
                // adapter's own copy of the local helper.
                val _tmpIsPhoneValidated: Int? = entity.isPhoneValidated.toInt()
                if (_tmpIsPhoneValidated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpIsPhoneValidated.toLong())
                }
                val _tmpFirstName: String? = entity.firstName
                if (_tmpFirstName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpFirstName)
                }
                val _tmpLastName: String? = entity.lastName
                if (_tmpLastName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpLastName)
                }
                val _tmpMiddleName: String? = entity.middleName
                if (_tmpMiddleName == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpMiddleName)
                }
                val _tmpAlias: String? = entity.alias
                if (_tmpAlias == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAlias)
                }
                val _tmpClientGuid: String? = entity.clientGuid
                if (_tmpClientGuid == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpClientGuid)
                }
                val _tmpGender: String? = entity.gender
                if (_tmpGender == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpGender)
                }
                val _tmpCountryCode: String? = entity.countryCode
                if (_tmpCountryCode == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCountryCode)
                }
                val _tmpDocumentType: String? = entity.documentType
                if (_tmpDocumentType == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpDocumentType)
                }
                val _tmpBirthDate: String? = entity.birthDate
                if (_tmpBirthDate == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpBirthDate)
                }
                val _tmpDeathDate: String? = entity.deathDate
                if (_tmpDeathDate == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpDeathDate)
                }
                val _tmpBirthLocation: String? = entity.birthLocation
                if (_tmpBirthLocation == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpBirthLocation)
                }
                val _tmpMedicalLicense: String? = entity.medicalLicense
                if (_tmpMedicalLicense == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpMedicalLicense)
                }
                val _tmpSsn: String? = entity.ssn
                if (_tmpSsn == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpSsn)
                }
                val _tmpTin: String? = entity.tin
                if (_tmpTin == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpTin)
                }
                val _tmpLat: String? = entity.lat
                if (_tmpLat == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpLat)
                }
                val _tmpLon: String? = entity.lon
                if (_tmpLon == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpLon)
                }
                // The WHERE uses the same entity.id as SET position 1. For example, id "A" is
                // bound at both 1 and 21, so the SET of id never changes it: this adapter updates
                // a row's fields but cannot move the row to another id.
                statement.bindText(21, entity.id)
            }
        }
        // Update adapter for Document: 113 SET placeholders in the insert's column order, plus
        // document_id in the WHERE as the 114th.
        this.__updateAdapterOfDocument = object : EntityDeleteOrUpdateAdapter<Document>() {
            // UPDATE OR ABORT keyed on document_id. An entity whose documentId matches no row
            // updates nothing and raises no error.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `Document` SET `document_id` = ?,`identity_id` = ?,`path` = ?,`document` = ?,`document_type` = ?,`id_type` = ?,`auto_capture` = ?,`face_id_detected` = ?,`face_selfie_detected` = ?,`document_centered` = ?,`barcode_detected` = ?,`text_mrz_readable` = ?,`id_text_readable` = ?,`number_of_tries` = ?,`liveness_score` = ?,`is_live` = ?,`is_light_correct` = ?,`is_glare_correct` = ?,`is_blur_correct` = ?,`proceededWithValidationIssues` = ?,`ePassportSkipReason` = ?,`has_nfc_passport` = ?,`quality_confidence` = ?,`quality_blurScore` = ?,`quality_brightnessMean` = ?,`quality_brightnessStdDev` = ?,`quality_brightnessClippedRatio` = ?,`quality_brightnessMinQuadrant` = ?,`quality_glareRatio` = ?,`quality_glareClippedRatio` = ?,`quality_glareStdDev` = ?,`isValid` = ?,`confidence` = ?,`text` = ?,`passportType` = ?,`countryCode` = ?,`lastName` = ?,`firstName` = ?,`passportNumber` = ?,`passportNumberDigitCheck` = ?,`nationality` = ?,`birthDate` = ?,`birthDateDigitCheck` = ?,`gender` = ?,`expirationDate` = ?,`expirationDateDigitCheck` = ?,`personalNumber` = ?,`personalNumberDigitCheck` = ?,`stringDigitCheck` = ?,`digitCheck` = ?,`rawValue` = ?,`displayValue` = ?,`valueFormat` = ?,`dlDocumentType` = ?,`dlDocumentDiscriminator` = ?,`dlFirstName` = ?,`dlMiddleName` = ?,`dlLastName` = ?,`dlGender` = ?,`dlPlaceOfBirth` = ?,`dlAddressStreet` = ?,`dlAddressUnit` = ?,`dlAddressCity` = ?,`dlAddressState` = ?,`dlAddressZip` = ?,`dlLicenseNumber` = ?,`dlIssueDate` = ?,`dlExpiryDate` = ?,`dlBirthDate` = ?,`dlHeight` = ?,`dlEyeColor` = ?,`dlHairColor` = ?,`dlWeight` = ?,`dlIssuingCountry` = ?,`isValidIdText` = ?,`confidenceIdText` = ?,`rawIdText` = ?,`id` = ?,`firstNameIdText` = ?,`lastNameIdText` = ?,`genderIdText` = ?,`isBornInCountryIdText` = ?,`dateOfBirthIdText` = ?,`placeOfBirthIdText` = ?,`dateOfIssueIdText` = ?,`placeOfIssueIdText` = ?,`dateOfExpirationIdText` = ?,`identificationIdText` = ?,`isValidEPassport` = ?,`documentCodeEPassport` = ?,`issuingStateEPassport` = ?,`primaryIdentifierEPassport` = ?,`secondaryIdentifierEPassport` = ?,`nationalityEPassport` = ?,`documentNumberEPassport` = ?,`dateOfBirthEPassport` = ?,`genderEPassport` = ?,`dateOfExpiryEPassport` = ?,`optionalData1EPassport` = ?,`optionalData2EPassport` = ?,`faceImagePath` = ?,`nameOfHolderAD` = ?,`custodyInformationAD` = ?,`otherValidTDNumbersAD` = ?,`permanentAddressAD` = ?,`personalNumberAD` = ?,`placeOfBirthAD` = ?,`telephoneAD` = ?,`professionAD` = ?,`titleAD` = ?,`personalSummaryAD` = ?,`proofOfCitizenshipAD` = ?,`tdNumbersAD` = ? WHERE `document_id` = ?"

            // Identical to the insert bind for indices 1–113, followed by one more binding for the
            // WHERE. The all-NULL rule for nested objects holds here too, so updating with mrzData
            // = null clears every MRZ column of the stored row.
            protected override fun bind(statement: SQLiteStatement, entity: Document) {
                statement.bindText(1, entity.documentId)
                statement.bindText(2, entity.identityId)
                val _tmp3 = entity.localPath
                if (_tmp3 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp3)
                }
                val _tmp4 = entity.documentUrl
                if (_tmp4 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp4)
                }
                statement.bindText(5, entity.documentType)
                statement.bindText(6, entity.idType)
                val _tmp7: Int? = entity.autoCapture?.let { if (it) 1 else 0 }
                if (_tmp7 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp7.toLong())
                }
                val _tmp8: Int? = entity.idFaceDetected?.let { if (it) 1 else 0 }
                if (_tmp8 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp8.toLong())
                }
                val _tmp9: Int? = entity.selfieFaceDetected?.let { if (it) 1 else 0 }
                if (_tmp9 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp9.toLong())
                }
                val _tmp10: Int? = entity.documentCentered?.let { if (it) 1 else 0 }
                if (_tmp10 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp10.toLong())
                }
                val _tmp11: Int? = entity.barcodeDetected?.let { if (it) 1 else 0 }
                if (_tmp11 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp11.toLong())
                }
                val _tmp12: Int? = entity.textMrzReadable?.let { if (it) 1 else 0 }
                if (_tmp12 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp12.toLong())
                }
                val _tmp13: Int? = entity.idTextReadable?.let { if (it) 1 else 0 }
                if (_tmp13 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmp13.toLong())
                }
                val _tmp14 = entity.numberOfTries
                if (_tmp14 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmp14.toLong())
                }
                val _tmp15 = entity.livenessScore
                if (_tmp15 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindDouble(15, _tmp15.toDouble())
                }
                val _tmp16: Int? = entity.isLive?.let { if (it) 1 else 0 }
                if (_tmp16 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmp16.toLong())
                }
                val _tmp17: Int? = entity.isLightCorrect?.let { if (it) 1 else 0 }
                if (_tmp17 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmp17.toLong())
                }
                val _tmp18: Int? = entity.isGlareCorrect?.let { if (it) 1 else 0 }
                if (_tmp18 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp18.toLong())
                }
                val _tmp19: Int? = entity.isBlurCorrect?.let { if (it) 1 else 0 }
                if (_tmp19 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmp19.toLong())
                }
                val _tmp20: Int? = entity.proceededWithValidationIssues?.let { if (it) 1 else 0 }
                if (_tmp20 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmp20.toLong())
                }
                val _tmp21 = entity.ePassportSkipReason
                if (_tmp21 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp21)
                }
                val _tmp22: Int? = entity.hasNfcPassport?.let { if (it) 1 else 0 }
                if (_tmp22 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmp22.toLong())
                }
                // Replacing or clearing metrics on update works the same way: a null
                // qualityMetrics overwrites columns 23–31 with NULL.
                val _tmpQualityMetrics = entity.qualityMetrics
                if (_tmpQualityMetrics != null) {
                    val _tmp23 = _tmpQualityMetrics.confidence
                    if (_tmp23 == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindDouble(23, _tmp23)
                    }
                    val _tmp24 = _tmpQualityMetrics.blurScore
                    if (_tmp24 == null) {
                        statement.bindNull(24)
                    } else {
                        statement.bindDouble(24, _tmp24)
                    }
                    val _tmp25 = _tmpQualityMetrics.brightnessMean
                    if (_tmp25 == null) {
                        statement.bindNull(25)
                    } else {
                        statement.bindDouble(25, _tmp25)
                    }
                    val _tmp26 = _tmpQualityMetrics.brightnessStdDev
                    if (_tmp26 == null) {
                        statement.bindNull(26)
                    } else {
                        statement.bindDouble(26, _tmp26)
                    }
                    val _tmp27 = _tmpQualityMetrics.brightnessClippedRatio
                    if (_tmp27 == null) {
                        statement.bindNull(27)
                    } else {
                        statement.bindDouble(27, _tmp27)
                    }
                    val _tmp28 = _tmpQualityMetrics.brightnessMinQuadrant
                    if (_tmp28 == null) {
                        statement.bindNull(28)
                    } else {
                        statement.bindDouble(28, _tmp28)
                    }
                    val _tmp29 = _tmpQualityMetrics.glareRatio
                    if (_tmp29 == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindDouble(29, _tmp29)
                    }
                    val _tmp30 = _tmpQualityMetrics.glareClippedRatio
                    if (_tmp30 == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindDouble(30, _tmp30)
                    }
                    val _tmp31 = _tmpQualityMetrics.glareStdDev
                    if (_tmp31 == null) {
                        statement.bindNull(31)
                    } else {
                        statement.bindDouble(31, _tmp31)
                    }
                } else {
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                    statement.bindNull(28)
                    statement.bindNull(29)
                    statement.bindNull(30)
                    statement.bindNull(31)
                }
                // MRZ block 32–50 as on insert; a present mrzData always writes isValid and
                // confidence.
                val _tmpMrzData = entity.mrzData
                if (_tmpMrzData != null) {
                    val _tmp32: Int = if (_tmpMrzData.isValid) 1 else 0
                    statement.bindLong(32, _tmp32.toLong())
                    statement.bindDouble(33, _tmpMrzData.confidence.toDouble())
                    val _tmp34 = _tmpMrzData.text
                    if (_tmp34 == null) {
                        statement.bindNull(34)
                    } else {
                        statement.bindText(34, _tmp34)
                    }
                    val _tmp35 = _tmpMrzData.passportType
                    if (_tmp35 == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, _tmp35)
                    }
                    val _tmp36 = _tmpMrzData.countryCode
                    if (_tmp36 == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, _tmp36)
                    }
                    val _tmp37 = _tmpMrzData.lastName
                    if (_tmp37 == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, _tmp37)
                    }
                    val _tmp38 = _tmpMrzData.firstName
                    if (_tmp38 == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, _tmp38)
                    }
                    val _tmp39 = _tmpMrzData.passportNumber
                    if (_tmp39 == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, _tmp39)
                    }
                    val _tmp40 = _tmpMrzData.passportNumberDigitCheck
                    if (_tmp40 == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, _tmp40)
                    }
                    val _tmp41 = _tmpMrzData.nationality
                    if (_tmp41 == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindText(41, _tmp41)
                    }
                    val _tmp42 = _tmpMrzData.birthDate
                    if (_tmp42 == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindText(42, _tmp42)
                    }
                    val _tmp43 = _tmpMrzData.birthDateDigitCheck
                    if (_tmp43 == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, _tmp43)
                    }
                    val _tmp44 = _tmpMrzData.gender
                    if (_tmp44 == null) {
                        statement.bindNull(44)
                    } else {
                        statement.bindText(44, _tmp44)
                    }
                    val _tmp45 = _tmpMrzData.expirationDate
                    if (_tmp45 == null) {
                        statement.bindNull(45)
                    } else {
                        statement.bindText(45, _tmp45)
                    }
                    val _tmp46 = _tmpMrzData.expirationDateDigitCheck
                    if (_tmp46 == null) {
                        statement.bindNull(46)
                    } else {
                        statement.bindText(46, _tmp46)
                    }
                    val _tmp47 = _tmpMrzData.personalNumber
                    if (_tmp47 == null) {
                        statement.bindNull(47)
                    } else {
                        statement.bindText(47, _tmp47)
                    }
                    val _tmp48 = _tmpMrzData.personalNumberDigitCheck
                    if (_tmp48 == null) {
                        statement.bindNull(48)
                    } else {
                        statement.bindText(48, _tmp48)
                    }
                    val _tmp49 = _tmpMrzData.stringDigitCheck
                    if (_tmp49 == null) {
                        statement.bindNull(49)
                    } else {
                        statement.bindText(49, _tmp49)
                    }
                    val _tmp50 = _tmpMrzData.digitCheck
                    if (_tmp50 == null) {
                        statement.bindNull(50)
                    } else {
                        statement.bindText(50, _tmp50)
                    }
                } else {
                    statement.bindNull(32)
                    statement.bindNull(33)
                    statement.bindNull(34)
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                    statement.bindNull(48)
                    statement.bindNull(49)
                    statement.bindNull(50)
                }
                // Barcode block 51–74, bound exactly as on insert.
                val _tmpBarcode = entity.barcode
                if (_tmpBarcode != null) {
                    val _tmp51 = _tmpBarcode.rawValue
                    if (_tmp51 == null) {
                        statement.bindNull(51)
                    } else {
                        statement.bindText(51, _tmp51)
                    }
                    val _tmp52 = _tmpBarcode.displayValue
                    if (_tmp52 == null) {
                        statement.bindNull(52)
                    } else {
                        statement.bindText(52, _tmp52)
                    }
                    val _tmp53 = _tmpBarcode.valueFormat
                    if (_tmp53 == null) {
                        statement.bindNull(53)
                    } else {
                        statement.bindLong(53, _tmp53.toLong())
                    }
                    val _tmp54 = _tmpBarcode.dlDocumentType
                    if (_tmp54 == null) {
                        statement.bindNull(54)
                    } else {
                        statement.bindText(54, _tmp54)
                    }
                    val _tmp55 = _tmpBarcode.dlDocumentDiscriminator
                    if (_tmp55 == null) {
                        statement.bindNull(55)
                    } else {
                        statement.bindText(55, _tmp55)
                    }
                    val _tmp56 = _tmpBarcode.dlFirstName
                    if (_tmp56 == null) {
                        statement.bindNull(56)
                    } else {
                        statement.bindText(56, _tmp56)
                    }
                    val _tmp57 = _tmpBarcode.dlMiddleName
                    if (_tmp57 == null) {
                        statement.bindNull(57)
                    } else {
                        statement.bindText(57, _tmp57)
                    }
                    val _tmp58 = _tmpBarcode.dlLastName
                    if (_tmp58 == null) {
                        statement.bindNull(58)
                    } else {
                        statement.bindText(58, _tmp58)
                    }
                    val _tmp59 = _tmpBarcode.dlGender
                    if (_tmp59 == null) {
                        statement.bindNull(59)
                    } else {
                        statement.bindText(59, _tmp59)
                    }
                    val _tmp60 = _tmpBarcode.dlPlaceOfBirth
                    if (_tmp60 == null) {
                        statement.bindNull(60)
                    } else {
                        statement.bindText(60, _tmp60)
                    }
                    val _tmp61 = _tmpBarcode.dlAddressStreet
                    if (_tmp61 == null) {
                        statement.bindNull(61)
                    } else {
                        statement.bindText(61, _tmp61)
                    }
                    val _tmp62 = _tmpBarcode.dlAddressUnit
                    if (_tmp62 == null) {
                        statement.bindNull(62)
                    } else {
                        statement.bindText(62, _tmp62)
                    }
                    val _tmp63 = _tmpBarcode.dlAddressCity
                    if (_tmp63 == null) {
                        statement.bindNull(63)
                    } else {
                        statement.bindText(63, _tmp63)
                    }
                    val _tmp64 = _tmpBarcode.dlAddressState
                    if (_tmp64 == null) {
                        statement.bindNull(64)
                    } else {
                        statement.bindText(64, _tmp64)
                    }
                    val _tmp65 = _tmpBarcode.dlAddressZip
                    if (_tmp65 == null) {
                        statement.bindNull(65)
                    } else {
                        statement.bindText(65, _tmp65)
                    }
                    val _tmp66 = _tmpBarcode.dlLicenseNumber
                    if (_tmp66 == null) {
                        statement.bindNull(66)
                    } else {
                        statement.bindText(66, _tmp66)
                    }
                    val _tmp67 = _tmpBarcode.dlIssueDate
                    if (_tmp67 == null) {
                        statement.bindNull(67)
                    } else {
                        statement.bindText(67, _tmp67)
                    }
                    val _tmp68 = _tmpBarcode.dlExpiryDate
                    if (_tmp68 == null) {
                        statement.bindNull(68)
                    } else {
                        statement.bindText(68, _tmp68)
                    }
                    val _tmp69 = _tmpBarcode.dlBirthDate
                    if (_tmp69 == null) {
                        statement.bindNull(69)
                    } else {
                        statement.bindText(69, _tmp69)
                    }
                    val _tmp70 = _tmpBarcode.dlHeight
                    if (_tmp70 == null) {
                        statement.bindNull(70)
                    } else {
                        statement.bindText(70, _tmp70)
                    }
                    val _tmp71 = _tmpBarcode.dlEyeColor
                    if (_tmp71 == null) {
                        statement.bindNull(71)
                    } else {
                        statement.bindText(71, _tmp71)
                    }
                    val _tmp72 = _tmpBarcode.dlHairColor
                    if (_tmp72 == null) {
                        statement.bindNull(72)
                    } else {
                        statement.bindText(72, _tmp72)
                    }
                    val _tmp73 = _tmpBarcode.dlWeight
                    if (_tmp73 == null) {
                        statement.bindNull(73)
                    } else {
                        statement.bindText(73, _tmp73)
                    }
                    val _tmp74 = _tmpBarcode.dlIssuingCountry
                    if (_tmp74 == null) {
                        statement.bindNull(74)
                    } else {
                        statement.bindText(74, _tmp74)
                    }
                } else {
                    statement.bindNull(51)
                    statement.bindNull(52)
                    statement.bindNull(53)
                    statement.bindNull(54)
                    statement.bindNull(55)
                    statement.bindNull(56)
                    statement.bindNull(57)
                    statement.bindNull(58)
                    statement.bindNull(59)
                    statement.bindNull(60)
                    statement.bindNull(61)
                    statement.bindNull(62)
                    statement.bindNull(63)
                    statement.bindNull(64)
                    statement.bindNull(65)
                    statement.bindNull(66)
                    statement.bindNull(67)
                    statement.bindNull(68)
                    statement.bindNull(69)
                    statement.bindNull(70)
                    statement.bindNull(71)
                    statement.bindNull(72)
                    statement.bindNull(73)
                    statement.bindNull(74)
                }
                // ID text block 75–88, bound exactly as on insert.
                val _tmpIdText = entity.idText
                if (_tmpIdText != null) {
                    val _tmp75: Int = if (_tmpIdText.isValidIdText) 1 else 0
                    statement.bindLong(75, _tmp75.toLong())
                    statement.bindDouble(76, _tmpIdText.confidenceIdText.toDouble())
                    val _tmp77 = _tmpIdText.rawIdText
                    if (_tmp77 == null) {
                        statement.bindNull(77)
                    } else {
                        statement.bindText(77, _tmp77)
                    }
                    val _tmp78 = _tmpIdText.id
                    if (_tmp78 == null) {
                        statement.bindNull(78)
                    } else {
                        statement.bindText(78, _tmp78)
                    }
                    val _tmp79 = _tmpIdText.firstNameIdText
                    if (_tmp79 == null) {
                        statement.bindNull(79)
                    } else {
                        statement.bindText(79, _tmp79)
                    }
                    val _tmp80 = _tmpIdText.lastNameIdText
                    if (_tmp80 == null) {
                        statement.bindNull(80)
                    } else {
                        statement.bindText(80, _tmp80)
                    }
                    val _tmp81 = _tmpIdText.genderIdText
                    if (_tmp81 == null) {
                        statement.bindNull(81)
                    } else {
                        statement.bindText(81, _tmp81)
                    }
                    val _tmp82: Int? = _tmpIdText.isBornInCountryIdText?.let { if (it) 1 else 0 }
                    if (_tmp82 == null) {
                        statement.bindNull(82)
                    } else {
                        statement.bindLong(82, _tmp82.toLong())
                    }
                    val _tmp83 = _tmpIdText.dateOfBirthIdText
                    if (_tmp83 == null) {
                        statement.bindNull(83)
                    } else {
                        statement.bindText(83, _tmp83)
                    }
                    val _tmp84 = _tmpIdText.placeOfBirthIdText
                    if (_tmp84 == null) {
                        statement.bindNull(84)
                    } else {
                        statement.bindText(84, _tmp84)
                    }
                    val _tmp85 = _tmpIdText.dateOfIssueIdText
                    if (_tmp85 == null) {
                        statement.bindNull(85)
                    } else {
                        statement.bindText(85, _tmp85)
                    }
                    val _tmp86 = _tmpIdText.placeOfIssueIdText
                    if (_tmp86 == null) {
                        statement.bindNull(86)
                    } else {
                        statement.bindText(86, _tmp86)
                    }
                    val _tmp87 = _tmpIdText.dateOfExpirationIdText
                    if (_tmp87 == null) {
                        statement.bindNull(87)
                    } else {
                        statement.bindText(87, _tmp87)
                    }
                    val _tmp88 = _tmpIdText.identificationIdText
                    if (_tmp88 == null) {
                        statement.bindNull(88)
                    } else {
                        statement.bindText(88, _tmp88)
                    }
                } else {
                    statement.bindNull(75)
                    statement.bindNull(76)
                    statement.bindNull(77)
                    statement.bindNull(78)
                    statement.bindNull(79)
                    statement.bindNull(80)
                    statement.bindNull(81)
                    statement.bindNull(82)
                    statement.bindNull(83)
                    statement.bindNull(84)
                    statement.bindNull(85)
                    statement.bindNull(86)
                    statement.bindNull(87)
                    statement.bindNull(88)
                }
                // NFC block 89–113, bound as on insert; genderEPassport again goes through the
                // name conversion.
                val _tmpNfcData = entity.nfcData
                if (_tmpNfcData != null) {
                    val _tmp89: Int = if (_tmpNfcData.isValidEPassport) 1 else 0
                    statement.bindLong(89, _tmp89.toLong())
                    val _tmp90 = _tmpNfcData.documentCodeEPassport
                    if (_tmp90 == null) {
                        statement.bindNull(90)
                    } else {
                        statement.bindText(90, _tmp90)
                    }
                    val _tmp91 = _tmpNfcData.issuingStateEPassport
                    if (_tmp91 == null) {
                        statement.bindNull(91)
                    } else {
                        statement.bindText(91, _tmp91)
                    }
                    val _tmp92 = _tmpNfcData.primaryIdentifierEPassport
                    if (_tmp92 == null) {
                        statement.bindNull(92)
                    } else {
                        statement.bindText(92, _tmp92)
                    }
                    val _tmp93 = _tmpNfcData.secondaryIdentifierEPassport
                    if (_tmp93 == null) {
                        statement.bindNull(93)
                    } else {
                        statement.bindText(93, _tmp93)
                    }
                    val _tmp94 = _tmpNfcData.nationalityEPassport
                    if (_tmp94 == null) {
                        statement.bindNull(94)
                    } else {
                        statement.bindText(94, _tmp94)
                    }
                    val _tmp95 = _tmpNfcData.documentNumberEPassport
                    if (_tmp95 == null) {
                        statement.bindNull(95)
                    } else {
                        statement.bindText(95, _tmp95)
                    }
                    val _tmp96 = _tmpNfcData.dateOfBirthEPassport
                    if (_tmp96 == null) {
                        statement.bindNull(96)
                    } else {
                        statement.bindText(96, _tmp96)
                    }
                    val _tmp97 = _tmpNfcData.genderEPassport
                    if (_tmp97 == null) {
                        statement.bindNull(97)
                    } else {
                        statement.bindText(97, __Gender_enumToString(_tmp97))
                    }
                    val _tmp98 = _tmpNfcData.dateOfExpiryEPassport
                    if (_tmp98 == null) {
                        statement.bindNull(98)
                    } else {
                        statement.bindText(98, _tmp98)
                    }
                    val _tmp99 = _tmpNfcData.optionalData1EPassport
                    if (_tmp99 == null) {
                        statement.bindNull(99)
                    } else {
                        statement.bindText(99, _tmp99)
                    }
                    val _tmp100 = _tmpNfcData.optionalData2EPassport
                    if (_tmp100 == null) {
                        statement.bindNull(100)
                    } else {
                        statement.bindText(100, _tmp100)
                    }
                    val _tmp101 = _tmpNfcData.faceImagePath
                    if (_tmp101 == null) {
                        statement.bindNull(101)
                    } else {
                        statement.bindText(101, _tmp101)
                    }
                    val _tmp102 = _tmpNfcData.nameOfHolderAD
                    if (_tmp102 == null) {
                        statement.bindNull(102)
                    } else {
                        statement.bindText(102, _tmp102)
                    }
                    val _tmp103 = _tmpNfcData.custodyInformationAD
                    if (_tmp103 == null) {
                        statement.bindNull(103)
                    } else {
                        statement.bindText(103, _tmp103)
                    }
                    val _tmp104 = _tmpNfcData.otherValidTDNumbersAD
                    if (_tmp104 == null) {
                        statement.bindNull(104)
                    } else {
                        statement.bindText(104, _tmp104)
                    }
                    val _tmp105 = _tmpNfcData.permanentAddressAD
                    if (_tmp105 == null) {
                        statement.bindNull(105)
                    } else {
                        statement.bindText(105, _tmp105)
                    }
                    val _tmp106 = _tmpNfcData.personalNumberAD
                    if (_tmp106 == null) {
                        statement.bindNull(106)
                    } else {
                        statement.bindText(106, _tmp106)
                    }
                    val _tmp107 = _tmpNfcData.placeOfBirthAD
                    if (_tmp107 == null) {
                        statement.bindNull(107)
                    } else {
                        statement.bindText(107, _tmp107)
                    }
                    val _tmp108 = _tmpNfcData.telephoneAD
                    if (_tmp108 == null) {
                        statement.bindNull(108)
                    } else {
                        statement.bindText(108, _tmp108)
                    }
                    val _tmp109 = _tmpNfcData.professionAD
                    if (_tmp109 == null) {
                        statement.bindNull(109)
                    } else {
                        statement.bindText(109, _tmp109)
                    }
                    val _tmp110 = _tmpNfcData.titleAD
                    if (_tmp110 == null) {
                        statement.bindNull(110)
                    } else {
                        statement.bindText(110, _tmp110)
                    }
                    val _tmp111 = _tmpNfcData.personalSummaryAD
                    if (_tmp111 == null) {
                        statement.bindNull(111)
                    } else {
                        statement.bindText(111, _tmp111)
                    }
                    val _tmp112 = _tmpNfcData.proofOfCitizenshipAD
                    if (_tmp112 == null) {
                        statement.bindNull(112)
                    } else {
                        statement.bindText(112, _tmp112)
                    }
                    val _tmp113 = _tmpNfcData.tdNumbersAD
                    if (_tmp113 == null) {
                        statement.bindNull(113)
                    } else {
                        statement.bindText(113, _tmp113)
                    }
                } else {
                    statement.bindNull(89)
                    statement.bindNull(90)
                    statement.bindNull(91)
                    statement.bindNull(92)
                    statement.bindNull(93)
                    statement.bindNull(94)
                    statement.bindNull(95)
                    statement.bindNull(96)
                    statement.bindNull(97)
                    statement.bindNull(98)
                    statement.bindNull(99)
                    statement.bindNull(100)
                    statement.bindNull(101)
                    statement.bindNull(102)
                    statement.bindNull(103)
                    statement.bindNull(104)
                    statement.bindNull(105)
                    statement.bindNull(106)
                    statement.bindNull(107)
                    statement.bindNull(108)
                    statement.bindNull(109)
                    statement.bindNull(110)
                    statement.bindNull(111)
                    statement.bindNull(112)
                    statement.bindNull(113)
                }
                // The WHERE uses the same documentId as SET position 1, so an update never changes
                // a document's document_id.
                statement.bindText(114, entity.documentId)
            }
        }
    }

    /**
     * Every single-statement write below asks performSuspending for a writable connection inside a
     * transaction (isReadOnly = false, inTransaction = true). An OR ABORT failure surfaces as an
     * exception from this suspend call, and the transaction is rolled back.
     */
    public override suspend fun insert(identity: Identity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIdentity.insert(_connection, identity)
    }

    /**
     * Inserts the list in order inside one transaction. If, say, the third element violates a
     * constraint, the exception also rolls back the first two. An empty list writes nothing.
     */
    public override suspend fun insertAllBusinessMetadata(businessMetadata: List<BusinessMetadata>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfBusinessMetadata.insert(_connection, businessMetadata)
        }

    /**
     * A single phone number row; with id 0 the database chooses the key, which this method does
     * not return.
     */
    public override suspend fun insert(phoneNumber: PhoneNumber): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPhoneNumber.insert(_connection, phoneNumber)
    }

    /**
     * A single email row, under the same rules as insert(phoneNumber).
     */
    public override suspend fun insert(email: Email): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfEmail.insert(_connection, email)
    }

    /**
     * Returns one row id per element, in list order; for example, two attempts inserted with id 0
     * yield their two new keys. All elements share one transaction, so a failure part-way returns
     * no ids and keeps none of the rows.
     */
    public override suspend fun insertAllLivenessActionAttempt(livenessActionAttempts: List<LivenessActionAttempt>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfLivenessActionAttempt.insertAndReturnIdsList(_connection, livenessActionAttempts)
        }

    /**
     * Inserts junction rows in list order within one transaction; a constraint failure on any
     * element rolls back the whole list.
     */
    public override suspend fun insertAllDocumentLivenessCrossRef(documentLivenessCrossRef: List<DocumentLivenessCrossRef>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDocumentLivenessCrossRef.insert(_connection, documentLivenessCrossRef)
        }

    /**
     * Writes one document row of 113 columns; OR ABORT makes a clash on any unique column fail the
     * call rather than overwrite the stored row.
     */
    public override suspend fun insert(document: Document): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDocument.insert(_connection, document)
    }

    /**
     * handle runs the UPDATE for one entity. The affected-row count is not passed on, so callers
     * cannot tell an update that matched no row from one that did.
     */
    public override suspend fun update(identity: Identity): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfIdentity.handle(_connection, identity)
    }

    /**
     * Rewrites all 113 columns of the matching document, including writing NULL into the blocks of
     * nested objects that are null in the given entity.
     */
    public override suspend fun update(document: Document): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfDocument.handle(_connection, document)
    }

    /**
     * Runs the base class's insert(documentWithLiveness) inside one transaction, so all the writes
     * it makes commit together or not at all. The super@ qualifier is needed: a plain call would
     * resolve to this override and recurse without end.
     */
    public override suspend fun insert(documentWithLiveness: DocumentWithLiveness): Unit = performInTransactionSuspending(__db) {
        super@TransactionIdentityDao_Impl.insert(documentWithLiveness)
    }

    /**
     * Same wrapping for the base class's deleteAllIdentityDocuments: whatever deletes it issues
     * become one transaction, and the super@ call keeps it from recursing into this override.
     */
    public override suspend fun deleteAllIdentityDocuments(): Unit = performInTransactionSuspending(__db) {
        super@TransactionIdentityDao_Impl.deleteAllIdentityDocuments()
    }

    /**
     * Deletes every document row whose document_type equals the given text exactly; finding no
     * matching rows is not an error.
     */
    public override suspend fun deleteByDocumentType(documentType: String) {
        val _sql: String = "DELETE FROM document WHERE document_type = ?"
        // Prepared on a writable connection inside a transaction; the statement is closed in
        // finally, so it is released even when step throws.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, documentType)
                // One step runs the DELETE to completion. A DELETE yields no rows, so the result
                // of step is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Each of the three bulk deletes below runs as its own transaction through __execute, so
     * calling them one after another is not atomic as a group.
     */
    public override suspend fun deleteAllDocuments(): Unit = __execute("DELETE FROM document")

    /**
     * This statement names only LivenessActionAttempt; DocumentLivenessCrossRef rows are cleared
     * by their own method.
     */
    public override suspend fun deleteAllLivenessActionAttempts(): Unit = __execute("DELETE FROM LivenessActionAttempt")

    /**
     * Empties the junction table, leaving documents and attempts as they are in this statement.
     */
    public override suspend fun deleteAllDocumentLivenessCrossRefs(): Unit = __execute("DELETE FROM DocumentLivenessCrossRef")

    /**
     * Shared body for parameterless write statements: prepare on a writable transactional
     * connection, step once, then close in finally. SQL passed here must take no parameters, since
     * nothing is bound.
     */
    private suspend fun __execute(_sql: String) {
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one document by document_id on a read-only connection. If several rows matched,
     * only the first stepped row would be returned; no match returns null.
     */
    public override suspend fun get(documentId: String): Document? {
        val _sql: String = "SELECT * FROM document WHERE document_id = ?"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, documentId)
                // step returns true when a row is available, and the converter then reads that row
                // by column name.
                if (_stmt.step()) __entityStatementConverter_Document(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every document in the order SQLite yields them, since there is no ORDER BY; an empty
     * table gives an empty list.
     */
    public override suspend fun getAll(): List<Document> {
        val _sql: String = "SELECT * FROM document"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<Document> = mutableListOf()
                // Each step advances to the next row and the converter runs once per row, so three
                // stored documents give a list of three.
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_Document(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Assembles the whole transaction identity: one identity row, then five lists keyed by its id,
     * with one extra junction query per document for liveness attempts. Everything runs in one
     * read-only transaction, so the identity and its related rows are read from the same database
     * state.
     */
    public override suspend fun getTransactionIdentity(): TransactionIdentity? {
        // LIMIT 1 has no ORDER BY, so if the table held more than one identity, SQLite may return
        // any one of them.
        val _sql: String = "SELECT * FROM identity LIMIT 1"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // For an empty identity table this returns null before any related query runs; the
                // finally still closes the statement.
                if (!_stmt.step()) {
                    return@performSuspending null
                }
                val _identity: Identity = __entityStatementConverter_Identity(_stmt)
                // The identity's id is the key bound into every related query below.
                val _key: String = _identity.id
                // Related rows are read by position, not by name: column 0 is the integer id, 1
                // identity_id and 2 the phone number. Adding or reordering columns in the
                // PhoneNumber table would shift these positions.
                val _phoneNumbers = __fetchRelationship(_connection, "SELECT * FROM `PhoneNumber` WHERE `identity_id` = ?", _key) {
                    PhoneNumber(it.getLong(0).toInt(), it.getText(1), it.getText(2))
                }
                val _emails = __fetchRelationship(_connection, "SELECT * FROM `Email` WHERE `identity_id` = ?", _key) {
                    Email(it.getLong(0).toInt(), it.getText(1), it.getText(2))
                }
                // Addresses are only read in this class: seven columns by position, the integer id
                // at 0 and six texts at 1 to 6.
                val _addresses = __fetchRelationship(_connection, "SELECT * FROM `Address` WHERE `identity_id` = ?", _key) {
                    Address(it.getLong(0).toInt(), it.getText(1), it.getText(2), it.getText(3), it.getText(4), it.getText(5), it.getText(6))
                }
                // Documents use the by-name converter, so this SELECT * does not depend on column
                // order, unlike the positional readers around it.
                val _documents = __fetchRelationship(_connection, "SELECT * FROM `Document` WHERE `identity_id` = ?", _key) {
                    __entityStatementConverter_Document(it)
                }
                // For each document, one more query fetches its attempts through the junction
                // table, so three documents mean three such queries. The result keeps the document
                // order of the previous query.
                val _documentWithLiveness = _documents.map { _document ->
                    DocumentWithLiveness(
                        _document,
                        __fetchRelationship(
                            _connection,
                            "SELECT `LivenessActionAttempt`.* FROM `DocumentLivenessCrossRef` AS _junction INNER JOIN `LivenessActionAttempt` ON (_junction.`liveness_action_attempt_id` = `LivenessActionAttempt`.`liveness_action_attempt_id`) WHERE _junction.`document_id` = ?",
                            _document.documentId,
                        ) {
                            // Positions 0–3 are id, document_id, action and is_valid; is_valid
                            // decodes NULL to null, 0 to false and any other integer to true.
                            LivenessActionAttempt(it.getLong(0).toInt(), it.getText(1), it.getText(2), if (it.isNull(3)) null else it.getLong(3).toInt() != 0)
                        },
                    )
                }
                // Metadata rows are read by position as id, identity_id, key and value.
                val _businessMetadata = __fetchRelationship(_connection, "SELECT * FROM `BusinessMetadata` WHERE `identity_id` = ?", _key) {
                    BusinessMetadata(it.getLong(0).toInt(), it.getText(1), it.getText(2), it.getText(3))
                }
                // Each list is empty rather than null when the identity has no related rows of
                // that kind.
                TransactionIdentity(_identity, _phoneNumbers, _emails, _addresses, _documentWithLiveness, _businessMetadata)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs one parameterised SELECT on the caller's connection, binds the key as its only
     * parameter and maps each row with the converter. It returns an empty list when nothing
     * matches, and it reuses the caller's transaction rather than opening its own.
     */
    private fun <T> __fetchRelationship(
        _connection: SQLiteConnection,
        _sql: String,
        _key: String,
        _converter: (SQLiteStatement) -> T,
    ): MutableList<T> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Every query passed here has exactly one placeholder, and the key is bound to it as
            // text.
            _stmt.bindText(1, _key)
            val _result: MutableList<T> = ArrayList()
            // The converter receives the statement positioned on the current row and reads that
            // row only; the loop does the stepping.
            while (_stmt.step()) {
                _result.add(_converter(_stmt))
            }
            return _result
        } finally {
            // Closed in finally, so a converter that throws still releases the statement before
            // the exception reaches getTransactionIdentity.
            _stmt.close()
        }
    }

    /**
     * Builds an Identity from the current row by column name, so it works with any SELECT that
     * includes all twenty Identity columns.
     */
    private fun __entityStatementConverter_Identity(statement: SQLiteStatement): Identity {
        // Looks the column index up by name on every call and returns null for SQL NULL;
        // getColumnIndexOrThrow throws if the SELECT lacks the column.
        fun text(column: String): String? = getColumnIndexOrThrow(statement, column).let {
            if (statement.isNull(it)) null else statement.getText(it)
        }
        // is_phone_validated needs its index twice, once for the null test and once for the read,
        // so the index is fetched once here. A stored 1 reads as true, 0 as false and NULL as
        // null.
        val _columnIndexOfIsPhoneValidated: Int = getColumnIndexOrThrow(statement, "is_phone_validated")
        return Identity(
            id = text("id")!!,
            investorType = text("investor_type"),
            isAccreditedInvestor = text("is_accredited_investor"),
            isPhoneValidated = if (statement.isNull(_columnIndexOfIsPhoneValidated)) null
                else statement.getLong(_columnIndexOfIsPhoneValidated).toInt() != 0,
            firstName = text("first_name"),
            lastName = text("last_name"),
            middleName = text("middle_name"),
            alias = text("alias"),
            clientGuid = text("client_guid"),
            gender = text("gender"),
            countryCode = text("country_code"),
            documentType = text("document_type"),
            birthDate = text("birth_date"),
            deathDate = text("death_date"),
            birthLocation = text("birth_location"),
            medicalLicense = text("medical_license"),
            ssn = text("ssn"),
            tin = text("tin"),
            lat = text("lat"),
            lon = text("lon"),
        )
    }

    /**
     * Builds a Document from the current row by column name. First all 113 indices are resolved,
     * then the top-level fields and the five nested groups are read. Any SELECT passed in must
     * expose every one of these names, or getColumnIndexOrThrow throws before any value is read.
     */
    private fun __entityStatementConverter_Document(statement: SQLiteStatement): Document {
        // Indices are resolved once per call, so each read below is a plain positional access.
        val _columnIndexOfDocument_id: Int = getColumnIndexOrThrow(statement, "document_id")
        val _columnIndexOfIdentity_id: Int = getColumnIndexOrThrow(statement, "identity_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(statement, "path")
        val _columnIndexOfDocument: Int = getColumnIndexOrThrow(statement, "document")
        val _columnIndexOfDocument_type: Int = getColumnIndexOrThrow(statement, "document_type")
        val _columnIndexOfId_type: Int = getColumnIndexOrThrow(statement, "id_type")
        val _columnIndexOfAuto_capture: Int = getColumnIndexOrThrow(statement, "auto_capture")
        val _columnIndexOfFace_id_detected: Int = getColumnIndexOrThrow(statement, "face_id_detected")
        val _columnIndexOfFace_selfie_detected: Int = getColumnIndexOrThrow(statement, "face_selfie_detected")
        val _columnIndexOfDocument_centered: Int = getColumnIndexOrThrow(statement, "document_centered")
        val _columnIndexOfBarcode_detected: Int = getColumnIndexOrThrow(statement, "barcode_detected")
        val _columnIndexOfText_mrz_readable: Int = getColumnIndexOrThrow(statement, "text_mrz_readable")
        val _columnIndexOfId_text_readable: Int = getColumnIndexOrThrow(statement, "id_text_readable")
        val _columnIndexOfNumber_of_tries: Int = getColumnIndexOrThrow(statement, "number_of_tries")
        val _columnIndexOfLiveness_score: Int = getColumnIndexOrThrow(statement, "liveness_score")
        val _columnIndexOfIs_live: Int = getColumnIndexOrThrow(statement, "is_live")
        val _columnIndexOfIs_light_correct: Int = getColumnIndexOrThrow(statement, "is_light_correct")
        val _columnIndexOfIs_glare_correct: Int = getColumnIndexOrThrow(statement, "is_glare_correct")
        val _columnIndexOfIs_blur_correct: Int = getColumnIndexOrThrow(statement, "is_blur_correct")
        val _columnIndexOfProceededWithValidationIssues: Int = getColumnIndexOrThrow(statement, "proceededWithValidationIssues")
        val _columnIndexOfEPassportSkipReason: Int = getColumnIndexOrThrow(statement, "ePassportSkipReason")
        val _columnIndexOfHas_nfc_passport: Int = getColumnIndexOrThrow(statement, "has_nfc_passport")
        val _columnIndexOfQuality_confidence: Int = getColumnIndexOrThrow(statement, "quality_confidence")
        val _columnIndexOfQuality_blurScore: Int = getColumnIndexOrThrow(statement, "quality_blurScore")
        val _columnIndexOfQuality_brightnessMean: Int = getColumnIndexOrThrow(statement, "quality_brightnessMean")
        val _columnIndexOfQuality_brightnessStdDev: Int = getColumnIndexOrThrow(statement, "quality_brightnessStdDev")
        val _columnIndexOfQuality_brightnessClippedRatio: Int = getColumnIndexOrThrow(statement, "quality_brightnessClippedRatio")
        val _columnIndexOfQuality_brightnessMinQuadrant: Int = getColumnIndexOrThrow(statement, "quality_brightnessMinQuadrant")
        val _columnIndexOfQuality_glareRatio: Int = getColumnIndexOrThrow(statement, "quality_glareRatio")
        val _columnIndexOfQuality_glareClippedRatio: Int = getColumnIndexOrThrow(statement, "quality_glareClippedRatio")
        val _columnIndexOfQuality_glareStdDev: Int = getColumnIndexOrThrow(statement, "quality_glareStdDev")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(statement, "isValid")
        val _columnIndexOfConfidence: Int = getColumnIndexOrThrow(statement, "confidence")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(statement, "text")
        val _columnIndexOfPassportType: Int = getColumnIndexOrThrow(statement, "passportType")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(statement, "countryCode")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(statement, "lastName")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(statement, "firstName")
        val _columnIndexOfPassportNumber: Int = getColumnIndexOrThrow(statement, "passportNumber")
        val _columnIndexOfPassportNumberDigitCheck: Int = getColumnIndexOrThrow(statement, "passportNumberDigitCheck")
        val _columnIndexOfNationality: Int = getColumnIndexOrThrow(statement, "nationality")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(statement, "birthDate")
        val _columnIndexOfBirthDateDigitCheck: Int = getColumnIndexOrThrow(statement, "birthDateDigitCheck")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(statement, "gender")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(statement, "expirationDate")
        val _columnIndexOfExpirationDateDigitCheck: Int = getColumnIndexOrThrow(statement, "expirationDateDigitCheck")
        val _columnIndexOfPersonalNumber: Int = getColumnIndexOrThrow(statement, "personalNumber")
        val _columnIndexOfPersonalNumberDigitCheck: Int = getColumnIndexOrThrow(statement, "personalNumberDigitCheck")
        val _columnIndexOfStringDigitCheck: Int = getColumnIndexOrThrow(statement, "stringDigitCheck")
        val _columnIndexOfDigitCheck: Int = getColumnIndexOrThrow(statement, "digitCheck")
        val _columnIndexOfRawValue: Int = getColumnIndexOrThrow(statement, "rawValue")
        val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(statement, "displayValue")
        val _columnIndexOfValueFormat: Int = getColumnIndexOrThrow(statement, "valueFormat")
        val _columnIndexOfDlDocumentType: Int = getColumnIndexOrThrow(statement, "dlDocumentType")
        val _columnIndexOfDlDocumentDiscriminator: Int = getColumnIndexOrThrow(statement, "dlDocumentDiscriminator")
        val _columnIndexOfDlFirstName: Int = getColumnIndexOrThrow(statement, "dlFirstName")
        val _columnIndexOfDlMiddleName: Int = getColumnIndexOrThrow(statement, "dlMiddleName")
        val _columnIndexOfDlLastName: Int = getColumnIndexOrThrow(statement, "dlLastName")
        val _columnIndexOfDlGender: Int = getColumnIndexOrThrow(statement, "dlGender")
        val _columnIndexOfDlPlaceOfBirth: Int = getColumnIndexOrThrow(statement, "dlPlaceOfBirth")
        val _columnIndexOfDlAddressStreet: Int = getColumnIndexOrThrow(statement, "dlAddressStreet")
        val _columnIndexOfDlAddressUnit: Int = getColumnIndexOrThrow(statement, "dlAddressUnit")
        val _columnIndexOfDlAddressCity: Int = getColumnIndexOrThrow(statement, "dlAddressCity")
        val _columnIndexOfDlAddressState: Int = getColumnIndexOrThrow(statement, "dlAddressState")
        val _columnIndexOfDlAddressZip: Int = getColumnIndexOrThrow(statement, "dlAddressZip")
        val _columnIndexOfDlLicenseNumber: Int = getColumnIndexOrThrow(statement, "dlLicenseNumber")
        val _columnIndexOfDlIssueDate: Int = getColumnIndexOrThrow(statement, "dlIssueDate")
        val _columnIndexOfDlExpiryDate: Int = getColumnIndexOrThrow(statement, "dlExpiryDate")
        val _columnIndexOfDlBirthDate: Int = getColumnIndexOrThrow(statement, "dlBirthDate")
        val _columnIndexOfDlHeight: Int = getColumnIndexOrThrow(statement, "dlHeight")
        val _columnIndexOfDlEyeColor: Int = getColumnIndexOrThrow(statement, "dlEyeColor")
        val _columnIndexOfDlHairColor: Int = getColumnIndexOrThrow(statement, "dlHairColor")
        val _columnIndexOfDlWeight: Int = getColumnIndexOrThrow(statement, "dlWeight")
        val _columnIndexOfDlIssuingCountry: Int = getColumnIndexOrThrow(statement, "dlIssuingCountry")
        val _columnIndexOfIsValidIdText: Int = getColumnIndexOrThrow(statement, "isValidIdText")
        val _columnIndexOfConfidenceIdText: Int = getColumnIndexOrThrow(statement, "confidenceIdText")
        val _columnIndexOfRawIdText: Int = getColumnIndexOrThrow(statement, "rawIdText")
        // This id is the ID text column inside block 75–88, not the document key, which is
        // document_id.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _columnIndexOfFirstNameIdText: Int = getColumnIndexOrThrow(statement, "firstNameIdText")
        val _columnIndexOfLastNameIdText: Int = getColumnIndexOrThrow(statement, "lastNameIdText")
        val _columnIndexOfGenderIdText: Int = getColumnIndexOrThrow(statement, "genderIdText")
        val _columnIndexOfIsBornInCountryIdText: Int = getColumnIndexOrThrow(statement, "isBornInCountryIdText")
        val _columnIndexOfDateOfBirthIdText: Int = getColumnIndexOrThrow(statement, "dateOfBirthIdText")
        val _columnIndexOfPlaceOfBirthIdText: Int = getColumnIndexOrThrow(statement, "placeOfBirthIdText")
        val _columnIndexOfDateOfIssueIdText: Int = getColumnIndexOrThrow(statement, "dateOfIssueIdText")
        val _columnIndexOfPlaceOfIssueIdText: Int = getColumnIndexOrThrow(statement, "placeOfIssueIdText")
        val _columnIndexOfDateOfExpirationIdText: Int = getColumnIndexOrThrow(statement, "dateOfExpirationIdText")
        val _columnIndexOfIdentificationIdText: Int = getColumnIndexOrThrow(statement, "identificationIdText")
        val _columnIndexOfIsValidEPassport: Int = getColumnIndexOrThrow(statement, "isValidEPassport")
        val _columnIndexOfDocumentCodeEPassport: Int = getColumnIndexOrThrow(statement, "documentCodeEPassport")
        val _columnIndexOfIssuingStateEPassport: Int = getColumnIndexOrThrow(statement, "issuingStateEPassport")
        val _columnIndexOfPrimaryIdentifierEPassport: Int = getColumnIndexOrThrow(statement, "primaryIdentifierEPassport")
        val _columnIndexOfSecondaryIdentifierEPassport: Int = getColumnIndexOrThrow(statement, "secondaryIdentifierEPassport")
        val _columnIndexOfNationalityEPassport: Int = getColumnIndexOrThrow(statement, "nationalityEPassport")
        val _columnIndexOfDocumentNumberEPassport: Int = getColumnIndexOrThrow(statement, "documentNumberEPassport")
        val _columnIndexOfDateOfBirthEPassport: Int = getColumnIndexOrThrow(statement, "dateOfBirthEPassport")
        val _columnIndexOfGenderEPassport: Int = getColumnIndexOrThrow(statement, "genderEPassport")
        val _columnIndexOfDateOfExpiryEPassport: Int = getColumnIndexOrThrow(statement, "dateOfExpiryEPassport")
        val _columnIndexOfOptionalData1EPassport: Int = getColumnIndexOrThrow(statement, "optionalData1EPassport")
        val _columnIndexOfOptionalData2EPassport: Int = getColumnIndexOrThrow(statement, "optionalData2EPassport")
        val _columnIndexOfFaceImagePath: Int = getColumnIndexOrThrow(statement, "faceImagePath")
        val _columnIndexOfNameOfHolderAD: Int = getColumnIndexOrThrow(statement, "nameOfHolderAD")
        val _columnIndexOfCustodyInformationAD: Int = getColumnIndexOrThrow(statement, "custodyInformationAD")
        val _columnIndexOfOtherValidTDNumbersAD: Int = getColumnIndexOrThrow(statement, "otherValidTDNumbersAD")
        val _columnIndexOfPermanentAddressAD: Int = getColumnIndexOrThrow(statement, "permanentAddressAD")
        val _columnIndexOfPersonalNumberAD: Int = getColumnIndexOrThrow(statement, "personalNumberAD")
        val _columnIndexOfPlaceOfBirthAD: Int = getColumnIndexOrThrow(statement, "placeOfBirthAD")
        val _columnIndexOfTelephoneAD: Int = getColumnIndexOrThrow(statement, "telephoneAD")
        val _columnIndexOfProfessionAD: Int = getColumnIndexOrThrow(statement, "professionAD")
        val _columnIndexOfTitleAD: Int = getColumnIndexOrThrow(statement, "titleAD")
        val _columnIndexOfPersonalSummaryAD: Int = getColumnIndexOrThrow(statement, "personalSummaryAD")
        val _columnIndexOfProofOfCitizenshipAD: Int = getColumnIndexOrThrow(statement, "proofOfCitizenshipAD")
        val _columnIndexOfTdNumbersAD: Int = getColumnIndexOrThrow(statement, "tdNumbersAD")
        // document_id, identity_id, document_type and id_type are read without null checks because
        // the entity fields are non-null and the write side never binds NULL to them.
        val _tmpDocumentId: String = statement.getText(_columnIndexOfDocument_id)
        val _tmpIdentityId: String = statement.getText(_columnIndexOfIdentity_id)
        // The column named path becomes localPath and document becomes documentUrl, mirroring the
        // bind side.
        val _tmpLocalPath: String? = if (statement.isNull(_columnIndexOfPath)) null else statement.getText(_columnIndexOfPath)
        val _tmpDocumentUrl: String? = if (statement.isNull(_columnIndexOfDocument)) null else statement.getText(_columnIndexOfDocument)
        val _tmpDocumentType: String = statement.getText(_columnIndexOfDocument_type)
        val _tmpIdType: String = statement.getText(_columnIndexOfId_type)
        // Nullable flags decode NULL to null, 0 to false and any other integer to true; for
        // example, a stored 2 would read as true.
        val _tmpAutoCapture: Boolean? = if (statement.isNull(_columnIndexOfAuto_capture)) null else statement.getLong(_columnIndexOfAuto_capture).toInt() != 0
        val _tmpIdFaceDetected: Boolean? = if (statement.isNull(_columnIndexOfFace_id_detected)) null else statement.getLong(_columnIndexOfFace_id_detected).toInt() != 0
        val _tmpSelfieFaceDetected: Boolean? = if (statement.isNull(_columnIndexOfFace_selfie_detected)) null else statement.getLong(_columnIndexOfFace_selfie_detected).toInt() != 0
        val _tmpDocumentCentered: Boolean? = if (statement.isNull(_columnIndexOfDocument_centered)) null else statement.getLong(_columnIndexOfDocument_centered).toInt() != 0
        val _tmpBarcodeDetected: Boolean? = if (statement.isNull(_columnIndexOfBarcode_detected)) null else statement.getLong(_columnIndexOfBarcode_detected).toInt() != 0
        val _tmpTextMrzReadable: Boolean? = if (statement.isNull(_columnIndexOfText_mrz_readable)) null else statement.getLong(_columnIndexOfText_mrz_readable).toInt() != 0
        val _tmpIdTextReadable: Boolean? = if (statement.isNull(_columnIndexOfId_text_readable)) null else statement.getLong(_columnIndexOfId_text_readable).toInt() != 0
        // numberOfTries narrows the stored integer back to Int.
        val _tmpNumberOfTries: Int? = if (statement.isNull(_columnIndexOfNumber_of_tries)) null else statement.getLong(_columnIndexOfNumber_of_tries).toInt()
        // The double column narrows back to Float, the exact inverse of the widening done on
        // write.
        val _tmpLivenessScore: Float? = if (statement.isNull(_columnIndexOfLiveness_score)) null else statement.getDouble(_columnIndexOfLiveness_score).toFloat()
        val _tmpIsLive: Boolean? = if (statement.isNull(_columnIndexOfIs_live)) null else statement.getLong(_columnIndexOfIs_live).toInt() != 0
        val _tmpIsLightCorrect: Boolean? = if (statement.isNull(_columnIndexOfIs_light_correct)) null else statement.getLong(_columnIndexOfIs_light_correct).toInt() != 0
        val _tmpIsGlareCorrect: Boolean? = if (statement.isNull(_columnIndexOfIs_glare_correct)) null else statement.getLong(_columnIndexOfIs_glare_correct).toInt() != 0
        val _tmpIsBlurCorrect: Boolean? = if (statement.isNull(_columnIndexOfIs_blur_correct)) null else statement.getLong(_columnIndexOfIs_blur_correct).toInt() != 0
        val _tmpProceededWithValidationIssues: Boolean? = if (statement.isNull(_columnIndexOfProceededWithValidationIssues)) null else statement.getLong(_columnIndexOfProceededWithValidationIssues).toInt() != 0
        val _tmpEPassportSkipReason: String? = if (statement.isNull(_columnIndexOfEPassportSkipReason)) null else statement.getText(_columnIndexOfEPassportSkipReason)
        val _tmpHasNfcPassport: Boolean? = if (statement.isNull(_columnIndexOfHas_nfc_passport)) null else statement.getLong(_columnIndexOfHas_nfc_passport).toInt() != 0
        // Quality metrics are rebuilt unless all nine columns are NULL, and one non-null column is
        // enough. For example, a row with only quality_blurScore set gives a PictureQualityMetrics
        // holding that value and eight nulls.
        val _tmpQualityMetrics: PictureQualityMetrics?
        if (!(statement.isNull(_columnIndexOfQuality_confidence) && statement.isNull(_columnIndexOfQuality_blurScore) && statement.isNull(_columnIndexOfQuality_brightnessMean) && statement.isNull(_columnIndexOfQuality_brightnessStdDev) && statement.isNull(_columnIndexOfQuality_brightnessClippedRatio) && statement.isNull(_columnIndexOfQuality_brightnessMinQuadrant) && statement.isNull(_columnIndexOfQuality_glareRatio) && statement.isNull(_columnIndexOfQuality_glareClippedRatio) && statement.isNull(_columnIndexOfQuality_glareStdDev))) {
            _tmpQualityMetrics = PictureQualityMetrics(
                if (statement.isNull(_columnIndexOfQuality_confidence)) null else statement.getDouble(_columnIndexOfQuality_confidence),
                if (statement.isNull(_columnIndexOfQuality_blurScore)) null else statement.getDouble(_columnIndexOfQuality_blurScore),
                if (statement.isNull(_columnIndexOfQuality_brightnessMean)) null else statement.getDouble(_columnIndexOfQuality_brightnessMean),
                if (statement.isNull(_columnIndexOfQuality_brightnessStdDev)) null else statement.getDouble(_columnIndexOfQuality_brightnessStdDev),
                if (statement.isNull(_columnIndexOfQuality_brightnessClippedRatio)) null else statement.getDouble(_columnIndexOfQuality_brightnessClippedRatio),
                if (statement.isNull(_columnIndexOfQuality_brightnessMinQuadrant)) null else statement.getDouble(_columnIndexOfQuality_brightnessMinQuadrant),
                if (statement.isNull(_columnIndexOfQuality_glareRatio)) null else statement.getDouble(_columnIndexOfQuality_glareRatio),
                if (statement.isNull(_columnIndexOfQuality_glareClippedRatio)) null else statement.getDouble(_columnIndexOfQuality_glareClippedRatio),
                if (statement.isNull(_columnIndexOfQuality_glareStdDev)) null else statement.getDouble(_columnIndexOfQuality_glareStdDev),
            )
        } else {
            _tmpQualityMetrics = null
        }
        // MRZ data is rebuilt unless all nineteen columns are NULL. Rows written by this class
        // always hold isValid and confidence whenever mrzData was present, which is why the
        // constructor call below reads those two without null tests.
        val _tmpMrzData: Passport?
        if (!(statement.isNull(_columnIndexOfIsValid) && statement.isNull(_columnIndexOfConfidence) && statement.isNull(_columnIndexOfText) && statement.isNull(_columnIndexOfPassportType) && statement.isNull(_columnIndexOfCountryCode) && statement.isNull(_columnIndexOfLastName) && statement.isNull(_columnIndexOfFirstName) && statement.isNull(_columnIndexOfPassportNumber) && statement.isNull(_columnIndexOfPassportNumberDigitCheck) && statement.isNull(_columnIndexOfNationality) && statement.isNull(_columnIndexOfBirthDate) && statement.isNull(_columnIndexOfBirthDateDigitCheck) && statement.isNull(_columnIndexOfGender) && statement.isNull(_columnIndexOfExpirationDate) && statement.isNull(_columnIndexOfExpirationDateDigitCheck) && statement.isNull(_columnIndexOfPersonalNumber) && statement.isNull(_columnIndexOfPersonalNumberDigitCheck) && statement.isNull(_columnIndexOfStringDigitCheck) && statement.isNull(_columnIndexOfDigitCheck))) {
            _tmpMrzData = Passport(
                statement.getLong(_columnIndexOfIsValid).toInt() != 0,
                statement.getDouble(_columnIndexOfConfidence).toFloat(),
                if (statement.isNull(_columnIndexOfText)) null else statement.getText(_columnIndexOfText),
                if (statement.isNull(_columnIndexOfPassportType)) null else statement.getText(_columnIndexOfPassportType),
                if (statement.isNull(_columnIndexOfCountryCode)) null else statement.getText(_columnIndexOfCountryCode),
                if (statement.isNull(_columnIndexOfLastName)) null else statement.getText(_columnIndexOfLastName),
                if (statement.isNull(_columnIndexOfFirstName)) null else statement.getText(_columnIndexOfFirstName),
                if (statement.isNull(_columnIndexOfPassportNumber)) null else statement.getText(_columnIndexOfPassportNumber),
                if (statement.isNull(_columnIndexOfPassportNumberDigitCheck)) null else statement.getText(_columnIndexOfPassportNumberDigitCheck),
                if (statement.isNull(_columnIndexOfNationality)) null else statement.getText(_columnIndexOfNationality),
                if (statement.isNull(_columnIndexOfBirthDate)) null else statement.getText(_columnIndexOfBirthDate),
                if (statement.isNull(_columnIndexOfBirthDateDigitCheck)) null else statement.getText(_columnIndexOfBirthDateDigitCheck),
                if (statement.isNull(_columnIndexOfGender)) null else statement.getText(_columnIndexOfGender),
                if (statement.isNull(_columnIndexOfExpirationDate)) null else statement.getText(_columnIndexOfExpirationDate),
                if (statement.isNull(_columnIndexOfExpirationDateDigitCheck)) null else statement.getText(_columnIndexOfExpirationDateDigitCheck),
                if (statement.isNull(_columnIndexOfPersonalNumber)) null else statement.getText(_columnIndexOfPersonalNumber),
                if (statement.isNull(_columnIndexOfPersonalNumberDigitCheck)) null else statement.getText(_columnIndexOfPersonalNumberDigitCheck),
                if (statement.isNull(_columnIndexOfStringDigitCheck)) null else statement.getText(_columnIndexOfStringDigitCheck),
                if (statement.isNull(_columnIndexOfDigitCheck)) null else statement.getText(_columnIndexOfDigitCheck),
            )
        } else {
            _tmpMrzData = null
        }
        // Barcode follows the same all-NULL rule over its 24 columns, and every field is read with
        // its own null test because all of them are nullable.
        val _tmpBarcode: Barcode?
        if (!(statement.isNull(_columnIndexOfRawValue) && statement.isNull(_columnIndexOfDisplayValue) && statement.isNull(_columnIndexOfValueFormat) && statement.isNull(_columnIndexOfDlDocumentType) && statement.isNull(_columnIndexOfDlDocumentDiscriminator) && statement.isNull(_columnIndexOfDlFirstName) && statement.isNull(_columnIndexOfDlMiddleName) && statement.isNull(_columnIndexOfDlLastName) && statement.isNull(_columnIndexOfDlGender) && statement.isNull(_columnIndexOfDlPlaceOfBirth) && statement.isNull(_columnIndexOfDlAddressStreet) && statement.isNull(_columnIndexOfDlAddressUnit) && statement.isNull(_columnIndexOfDlAddressCity) && statement.isNull(_columnIndexOfDlAddressState) && statement.isNull(_columnIndexOfDlAddressZip) && statement.isNull(_columnIndexOfDlLicenseNumber) && statement.isNull(_columnIndexOfDlIssueDate) && statement.isNull(_columnIndexOfDlExpiryDate) && statement.isNull(_columnIndexOfDlBirthDate) && statement.isNull(_columnIndexOfDlHeight) && statement.isNull(_columnIndexOfDlEyeColor) && statement.isNull(_columnIndexOfDlHairColor) && statement.isNull(_columnIndexOfDlWeight) && statement.isNull(_columnIndexOfDlIssuingCountry))) {
            _tmpBarcode = Barcode(
                if (statement.isNull(_columnIndexOfRawValue)) null else statement.getText(_columnIndexOfRawValue),
                if (statement.isNull(_columnIndexOfDisplayValue)) null else statement.getText(_columnIndexOfDisplayValue),
                if (statement.isNull(_columnIndexOfValueFormat)) null else statement.getLong(_columnIndexOfValueFormat).toInt(),
                if (statement.isNull(_columnIndexOfDlDocumentType)) null else statement.getText(_columnIndexOfDlDocumentType),
                if (statement.isNull(_columnIndexOfDlDocumentDiscriminator)) null else statement.getText(_columnIndexOfDlDocumentDiscriminator),
                if (statement.isNull(_columnIndexOfDlFirstName)) null else statement.getText(_columnIndexOfDlFirstName),
                if (statement.isNull(_columnIndexOfDlMiddleName)) null else statement.getText(_columnIndexOfDlMiddleName),
                if (statement.isNull(_columnIndexOfDlLastName)) null else statement.getText(_columnIndexOfDlLastName),
                if (statement.isNull(_columnIndexOfDlGender)) null else statement.getText(_columnIndexOfDlGender),
                if (statement.isNull(_columnIndexOfDlPlaceOfBirth)) null else statement.getText(_columnIndexOfDlPlaceOfBirth),
                if (statement.isNull(_columnIndexOfDlAddressStreet)) null else statement.getText(_columnIndexOfDlAddressStreet),
                if (statement.isNull(_columnIndexOfDlAddressUnit)) null else statement.getText(_columnIndexOfDlAddressUnit),
                if (statement.isNull(_columnIndexOfDlAddressCity)) null else statement.getText(_columnIndexOfDlAddressCity),
                if (statement.isNull(_columnIndexOfDlAddressState)) null else statement.getText(_columnIndexOfDlAddressState),
                if (statement.isNull(_columnIndexOfDlAddressZip)) null else statement.getText(_columnIndexOfDlAddressZip),
                if (statement.isNull(_columnIndexOfDlLicenseNumber)) null else statement.getText(_columnIndexOfDlLicenseNumber),
                if (statement.isNull(_columnIndexOfDlIssueDate)) null else statement.getText(_columnIndexOfDlIssueDate),
                if (statement.isNull(_columnIndexOfDlExpiryDate)) null else statement.getText(_columnIndexOfDlExpiryDate),
                if (statement.isNull(_columnIndexOfDlBirthDate)) null else statement.getText(_columnIndexOfDlBirthDate),
                if (statement.isNull(_columnIndexOfDlHeight)) null else statement.getText(_columnIndexOfDlHeight),
                if (statement.isNull(_columnIndexOfDlEyeColor)) null else statement.getText(_columnIndexOfDlEyeColor),
                if (statement.isNull(_columnIndexOfDlHairColor)) null else statement.getText(_columnIndexOfDlHairColor),
                if (statement.isNull(_columnIndexOfDlWeight)) null else statement.getText(_columnIndexOfDlWeight),
                if (statement.isNull(_columnIndexOfDlIssuingCountry)) null else statement.getText(_columnIndexOfDlIssuingCountry),
            )
        } else {
            _tmpBarcode = null
        }
        // ID text uses the all-NULL rule over its fourteen columns; as with MRZ data,
        // isValidIdText and confidenceIdText are read directly.
        val _tmpIdText: IdText?
        if (!(statement.isNull(_columnIndexOfIsValidIdText) && statement.isNull(_columnIndexOfConfidenceIdText) && statement.isNull(_columnIndexOfRawIdText) && statement.isNull(_columnIndexOfId) && statement.isNull(_columnIndexOfFirstNameIdText) && statement.isNull(_columnIndexOfLastNameIdText) && statement.isNull(_columnIndexOfGenderIdText) && statement.isNull(_columnIndexOfIsBornInCountryIdText) && statement.isNull(_columnIndexOfDateOfBirthIdText) && statement.isNull(_columnIndexOfPlaceOfBirthIdText) && statement.isNull(_columnIndexOfDateOfIssueIdText) && statement.isNull(_columnIndexOfPlaceOfIssueIdText) && statement.isNull(_columnIndexOfDateOfExpirationIdText) && statement.isNull(_columnIndexOfIdentificationIdText))) {
            _tmpIdText = IdText(
                statement.getLong(_columnIndexOfIsValidIdText).toInt() != 0,
                statement.getDouble(_columnIndexOfConfidenceIdText).toFloat(),
                if (statement.isNull(_columnIndexOfRawIdText)) null else statement.getText(_columnIndexOfRawIdText),
                if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId),
                if (statement.isNull(_columnIndexOfFirstNameIdText)) null else statement.getText(_columnIndexOfFirstNameIdText),
                if (statement.isNull(_columnIndexOfLastNameIdText)) null else statement.getText(_columnIndexOfLastNameIdText),
                if (statement.isNull(_columnIndexOfGenderIdText)) null else statement.getText(_columnIndexOfGenderIdText),
                if (statement.isNull(_columnIndexOfIsBornInCountryIdText)) null else statement.getLong(_columnIndexOfIsBornInCountryIdText).toInt() != 0,
                if (statement.isNull(_columnIndexOfDateOfBirthIdText)) null else statement.getText(_columnIndexOfDateOfBirthIdText),
                if (statement.isNull(_columnIndexOfPlaceOfBirthIdText)) null else statement.getText(_columnIndexOfPlaceOfBirthIdText),
                if (statement.isNull(_columnIndexOfDateOfIssueIdText)) null else statement.getText(_columnIndexOfDateOfIssueIdText),
                if (statement.isNull(_columnIndexOfPlaceOfIssueIdText)) null else statement.getText(_columnIndexOfPlaceOfIssueIdText),
                if (statement.isNull(_columnIndexOfDateOfExpirationIdText)) null else statement.getText(_columnIndexOfDateOfExpirationIdText),
                if (statement.isNull(_columnIndexOfIdentificationIdText)) null else statement.getText(_columnIndexOfIdentificationIdText),
            )
        } else {
            _tmpIdText = null
        }
        // NFC data uses the all-NULL rule over its 25 columns; isValidEPassport is read directly
        // and the gender text is parsed back into the enum.
        val _tmpNfcData: EPassport?
        if (!(statement.isNull(_columnIndexOfIsValidEPassport) && statement.isNull(_columnIndexOfDocumentCodeEPassport) && statement.isNull(_columnIndexOfIssuingStateEPassport) && statement.isNull(_columnIndexOfPrimaryIdentifierEPassport) && statement.isNull(_columnIndexOfSecondaryIdentifierEPassport) && statement.isNull(_columnIndexOfNationalityEPassport) && statement.isNull(_columnIndexOfDocumentNumberEPassport) && statement.isNull(_columnIndexOfDateOfBirthEPassport) && statement.isNull(_columnIndexOfGenderEPassport) && statement.isNull(_columnIndexOfDateOfExpiryEPassport) && statement.isNull(_columnIndexOfOptionalData1EPassport) && statement.isNull(_columnIndexOfOptionalData2EPassport) && statement.isNull(_columnIndexOfFaceImagePath) && statement.isNull(_columnIndexOfNameOfHolderAD) && statement.isNull(_columnIndexOfCustodyInformationAD) && statement.isNull(_columnIndexOfOtherValidTDNumbersAD) && statement.isNull(_columnIndexOfPermanentAddressAD) && statement.isNull(_columnIndexOfPersonalNumberAD) && statement.isNull(_columnIndexOfPlaceOfBirthAD) && statement.isNull(_columnIndexOfTelephoneAD) && statement.isNull(_columnIndexOfProfessionAD) && statement.isNull(_columnIndexOfTitleAD) && statement.isNull(_columnIndexOfPersonalSummaryAD) && statement.isNull(_columnIndexOfProofOfCitizenshipAD) && statement.isNull(_columnIndexOfTdNumbersAD))) {
            _tmpNfcData = EPassport(
                statement.getLong(_columnIndexOfIsValidEPassport).toInt() != 0,
                if (statement.isNull(_columnIndexOfDocumentCodeEPassport)) null else statement.getText(_columnIndexOfDocumentCodeEPassport),
                if (statement.isNull(_columnIndexOfIssuingStateEPassport)) null else statement.getText(_columnIndexOfIssuingStateEPassport),
                if (statement.isNull(_columnIndexOfPrimaryIdentifierEPassport)) null else statement.getText(_columnIndexOfPrimaryIdentifierEPassport),
                if (statement.isNull(_columnIndexOfSecondaryIdentifierEPassport)) null else statement.getText(_columnIndexOfSecondaryIdentifierEPassport),
                if (statement.isNull(_columnIndexOfNationalityEPassport)) null else statement.getText(_columnIndexOfNationalityEPassport),
                if (statement.isNull(_columnIndexOfDocumentNumberEPassport)) null else statement.getText(_columnIndexOfDocumentNumberEPassport),
                if (statement.isNull(_columnIndexOfDateOfBirthEPassport)) null else statement.getText(_columnIndexOfDateOfBirthEPassport),
                if (statement.isNull(_columnIndexOfGenderEPassport)) null else __Gender_stringToEnum(statement.getText(_columnIndexOfGenderEPassport)),
                if (statement.isNull(_columnIndexOfDateOfExpiryEPassport)) null else statement.getText(_columnIndexOfDateOfExpiryEPassport),
                if (statement.isNull(_columnIndexOfOptionalData1EPassport)) null else statement.getText(_columnIndexOfOptionalData1EPassport),
                if (statement.isNull(_columnIndexOfOptionalData2EPassport)) null else statement.getText(_columnIndexOfOptionalData2EPassport),
                if (statement.isNull(_columnIndexOfFaceImagePath)) null else statement.getText(_columnIndexOfFaceImagePath),
                if (statement.isNull(_columnIndexOfNameOfHolderAD)) null else statement.getText(_columnIndexOfNameOfHolderAD),
                if (statement.isNull(_columnIndexOfCustodyInformationAD)) null else statement.getText(_columnIndexOfCustodyInformationAD),
                if (statement.isNull(_columnIndexOfOtherValidTDNumbersAD)) null else statement.getText(_columnIndexOfOtherValidTDNumbersAD),
                if (statement.isNull(_columnIndexOfPermanentAddressAD)) null else statement.getText(_columnIndexOfPermanentAddressAD),
                if (statement.isNull(_columnIndexOfPersonalNumberAD)) null else statement.getText(_columnIndexOfPersonalNumberAD),
                if (statement.isNull(_columnIndexOfPlaceOfBirthAD)) null else statement.getText(_columnIndexOfPlaceOfBirthAD),
                if (statement.isNull(_columnIndexOfTelephoneAD)) null else statement.getText(_columnIndexOfTelephoneAD),
                if (statement.isNull(_columnIndexOfProfessionAD)) null else statement.getText(_columnIndexOfProfessionAD),
                if (statement.isNull(_columnIndexOfTitleAD)) null else statement.getText(_columnIndexOfTitleAD),
                if (statement.isNull(_columnIndexOfPersonalSummaryAD)) null else statement.getText(_columnIndexOfPersonalSummaryAD),
                if (statement.isNull(_columnIndexOfProofOfCitizenshipAD)) null else statement.getText(_columnIndexOfProofOfCitizenshipAD),
                if (statement.isNull(_columnIndexOfTdNumbersAD)) null else statement.getText(_columnIndexOfTdNumbersAD),
            )
        } else {
            _tmpNfcData = null
        }
        // Named arguments tie each local to its constructor parameter, so this call does not
        // depend on the order of Document's parameters.
        return Document(documentId = _tmpDocumentId, identityId = _tmpIdentityId, localPath = _tmpLocalPath, documentUrl = _tmpDocumentUrl, documentType = _tmpDocumentType, idType = _tmpIdType, autoCapture = _tmpAutoCapture, idFaceDetected = _tmpIdFaceDetected, selfieFaceDetected = _tmpSelfieFaceDetected, documentCentered = _tmpDocumentCentered, barcodeDetected = _tmpBarcodeDetected, textMrzReadable = _tmpTextMrzReadable, idTextReadable = _tmpIdTextReadable, numberOfTries = _tmpNumberOfTries, livenessScore = _tmpLivenessScore, isLive = _tmpIsLive, isLightCorrect = _tmpIsLightCorrect, isGlareCorrect = _tmpIsGlareCorrect, isBlurCorrect = _tmpIsBlurCorrect, proceededWithValidationIssues = _tmpProceededWithValidationIssues, ePassportSkipReason = _tmpEPassportSkipReason, hasNfcPassport = _tmpHasNfcPassport, qualityMetrics = _tmpQualityMetrics, mrzData = _tmpMrzData, barcode = _tmpBarcode, idText = _tmpIdText, nfcData = _tmpNfcData)
    }

    /**
     * Writes the enum constant's name, which is the only form __Gender_stringToEnum accepts back.
     */
    private fun __Gender_enumToString(_value: Gender): String = _value.name

    /**
     * valueOf accepts only an exact constant name and throws IllegalArgumentException for anything
     * else. Text not written through __Gender_enumToString can therefore make reading a document
     * fail.
     */
    private fun __Gender_stringToEnum(_value: String): Gender = Gender.valueOf(_value)

    /**
     * Lists no converter classes: the only custom type conversion in this class, for Gender, is
     * done by the two private functions above.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
