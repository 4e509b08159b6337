package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.AppContext
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessContext
import com.syrono.data.transactions.datasource.impl.local.entities.CallingCode
import com.syrono.data.transactions.datasource.impl.local.entities.Country
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessSettings
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredField
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoices
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoicesCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOption
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOptionsCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldWithOptions
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionContext
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionInfo

import kotlin.reflect.KClass

/**
 * The suppressed warnings cover the explicit casts, nullable locals, safe calls and not-null
 * checks that the binding and reading code below uses on values whose types are already known.
 * Without the annotation each of these would be reported as redundant.
 */
@Suppress(
    "NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION",
    "REDUNDANT_NULLABLE", "RemoveRedundantQualifierName", "USELESS_CAST",
)
/**
 * Implements the abstract TransactionContextDao on one RoomDatabase. Each public method either
 * wraps a single adapter call in performSuspending or, for the read, builds the object graph by
 * hand from several statements. Column lists live in SQL strings and positions live in plain
 * integers, so adding or reordering a column means changing the entity, its insert SQL, its bind
 * method and the matching fetch helper's SELECT list and fixed indices together.
 */
internal class TransactionContextDao_Impl(
    __db: RoomDatabase,
) : TransactionContextDao() {
    /**
     * The database that every operation here runs against; performSuspending takes it to obtain a
     * connection and to open the transaction each method asks for.
     */
    private val __db: RoomDatabase

    /**
     * Each insert adapter below is created once in init and reused for every call. It pairs a
     * fixed INSERT OR REPLACE statement with a bind method whose positional indices must follow
     * that statement's column list one to one.
     */
    private val __insertAdapterOfTransactionInfo: EntityInsertAdapter<TransactionInfo>

    private val __insertAdapterOfBusinessContext: EntityInsertAdapter<BusinessContext>

    private val __insertAdapterOfAppContext: EntityInsertAdapter<AppContext>

    private val __insertAdapterOfLivenessSettings: EntityInsertAdapter<LivenessSettings>

    private val __insertAdapterOfCountry: EntityInsertAdapter<Country>

    private val __insertAdapterOfRequiredField: EntityInsertAdapter<RequiredField>

    private val __insertAdapterOfRequiredFieldOption: EntityInsertAdapter<RequiredFieldOption>

    private val __insertAdapterOfRequiredFieldOptionsCrossRef:
            EntityInsertAdapter<RequiredFieldOptionsCrossRef>

    private val __insertAdapterOfRequiredFieldChoicesCrossRef:
            EntityInsertAdapter<RequiredFieldChoicesCrossRef>

    private val __insertAdapterOfRequiredFieldChoices: EntityInsertAdapter<RequiredFieldChoices>

    private val __insertAdapterOfCallingCode: EntityInsertAdapter<CallingCode>

    /**
     * The two update adapters rewrite a whole row at once and find it through a WHERE clause on
     * the same column they also set, so the row they match is always the one whose key equals the
     * entity's current key.
     */
    private val __updateAdapterOfTransactionInfo: EntityDeleteOrUpdateAdapter<TransactionInfo>

    private val __updateAdapterOfLivenessSettings: EntityDeleteOrUpdateAdapter<LivenessSettings>
    init {
        this.__db = __db
        // All six TransactionInfo columns are non-null text and are bound in the order of the
        // column list, so position 1 is id and position 6 is refresh_token. With OR REPLACE, a row
        // that collides with a stored one on a unique or primary key makes SQLite delete the old
        // row before inserting this one. Two inserts with the same colliding key therefore leave
        // one row that holds the newer values.
        this.__insertAdapterOfTransactionInfo = object : EntityInsertAdapter<TransactionInfo>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `TransactionInfo` (`id`,`client_identifier`,`device_id`,`locale`,`access_token`,`refresh_token`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionInfo) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.clientIdentifier)
                statement.bindText(3, entity.deviceId)
                statement.bindText(4, entity.locale)
                statement.bindText(5, entity.accessToken)
                statement.bindText(6, entity.refreshToken)
            }
        }
        this.__insertAdapterOfBusinessContext = object : EntityInsertAdapter<BusinessContext>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `BusinessContext` (`business_context_id`,`transaction_id`,`created`,`updated`,`is_active`,`name`,`status`,`is_investor_business`,`is_reseller_client`,`business_type`,`implementation_type`,`email`,`country_code`,`default_workflow`,`minimum_app_version`,`is_geolocation_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds the sixteen BusinessContext columns. SQLite has no boolean type, so the four
            // flags become integers 1 or 0. The four nullable text fields bind SQL NULL explicitly
            // when absent, and the remaining fields are non-null and bound directly.
            protected override fun bind(statement: SQLiteStatement, entity: BusinessContext) {
                statement.bindText(1, entity.businessContextId)
                statement.bindText(2, entity.transactionId)
                statement.bindText(3, entity.created)
                statement.bindText(4, entity.updated)
                // The flag is mapped to 1 for true and 0 for false. The fetch helper reads it back
                // as "not equal to 0", so any non-zero integer stored by other means would also
                // read as true.
                val _tmp: Int = if (entity.isActive) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindText(6, entity.name)
                statement.bindText(7, entity.status)
                val _tmp_1: Int = if (entity.isInvestorBusiness) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isResellerClient) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                // The nullable value is held in a local so that the null check and the bind see
                // the same value. A null becomes SQL NULL rather than empty text, and the fetch
                // helper turns that NULL back into null through isNull.
                val _tmpBusinessType: String? = entity.businessType
                if (_tmpBusinessType == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpBusinessType)
                }
                val _tmpImplementationType: String? = entity.implementationType
                if (_tmpImplementationType == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpImplementationType)
                }
                val _tmpEmail: String? = entity.email
                if (_tmpEmail == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpEmail)
                }
                val _tmpCountryCode: String? = entity.countryCode
                if (_tmpCountryCode == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpCountryCode)
                }
                // defaultWorkflow is an Int widened to Long for bindLong; the fetch helper narrows
                // it back with toInt when it reads the row.
                statement.bindLong(14, entity.defaultWorkflow.toLong())
                statement.bindText(15, entity.minimumAppVersion)
                val _tmp_3: Int = if (entity.isGeolocationEnabled) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
            }
        }
        this.__insertAdapterOfAppContext = object : EntityInsertAdapter<AppContext>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `AppContext` (`app_context_id`,`transaction_id`,`has_aml_provider`,`created`,`updated`,`is_active`,`logo_dark`,`logo_light`,`redirect_back_link`,`access_code_prefix`,`phone_pin_timeout`,`phone_retry_attempt_limit`,`phone_use_automatic_bypass`,`accredited_investor_flow`,`business`,`welcome_message`,`completed_message`,`sms_verification_message`,`sms_corporate_on_board_message`,`sms_accredited_message`,`invalid_access_code_message`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // AppContext has twenty-two placeholders and twenty-two binds, and both must stay in
            // step. appContextId is an Int stored as an integer column. transaction_id at position
            // 2 is the column that the AppContext fetch helper later filters on to attach this row
            // to its transaction.
            protected override fun bind(statement: SQLiteStatement, entity: AppContext) {
                statement.bindLong(1, entity.appContextId.toLong())
                statement.bindText(2, entity.transactionId)
                val _tmp: Int = if (entity.hasAmlProvider) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.created)
                statement.bindText(5, entity.updated)
                val _tmp_1: Int = if (entity.isActive) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                statement.bindText(7, entity.logoDark)
                statement.bindText(8, entity.logoLight)
                statement.bindText(9, entity.redirectBackLink)
                statement.bindText(10, entity.accessCodePrefix)
                // The two phone settings are Ints widened to Long. Reading narrows them with
                // toInt, so a stored value outside the Int range would wrap on the way back; for
                // example, 4294967297 would read as 1.
                statement.bindLong(11, entity.phonePinTimeout.toLong())
                statement.bindLong(12, entity.phoneRetryAttemptLimit.toLong())
                val _tmp_2: Int = if (entity.phoneUseAutomaticBypass) 1 else 0
                statement.bindLong(13, _tmp_2.toLong())
                statement.bindText(14, entity.accreditedInvestorFlow)
                statement.bindText(15, entity.business)
                statement.bindText(16, entity.welcomeMessage)
                statement.bindText(17, entity.completedMessage)
                statement.bindText(18, entity.smsVerificationMessage)
                statement.bindText(19, entity.smsCorporateOnBoardMessage)
                statement.bindText(20, entity.smsAccreditedMessage)
                statement.bindText(21, entity.invalidAccessCodeMessage)
                statement.bindText(22, entity.languageCode)
            }
        }
        // LivenessSettings has three columns. transaction_id is both the link used by the read
        // path and the column that the liveness update adapter matches in its WHERE clause.
        this.__insertAdapterOfLivenessSettings = object : EntityInsertAdapter<LivenessSettings>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `LivenessSettings` (`transaction_id`,`enabled`,`algorithm`) VALUES (?,?,?)"

            // enabled is stored as 1 or 0. algorithm is non-null text and is bound without a null
            // check.
            protected override fun bind(statement: SQLiteStatement, entity: LivenessSettings) {
                statement.bindText(1, entity.transactionId)
                val _tmp: Int = if (entity.enabled) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                statement.bindText(3, entity.algorithm)
            }
        }
        this.__insertAdapterOfCountry = object : EntityInsertAdapter<Country>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Country` (`name`,`transaction_id`,`alpha2`,`alpha3`,`country_calling_code`,`is_banned`,`has_2d_barcode`,`has_nfc_passport`) VALUES (?,?,?,?,?,?,?,?)"

            // Each Country row carries its owning transaction_id at position 2, so the country
            // list in a TransactionContext is every Country row with that value. The three
            // capability flags are stored as 1 or 0.
            protected override fun bind(statement: SQLiteStatement, entity: Country) {
                statement.bindText(1, entity.name)
                statement.bindText(2, entity.transactionId)
                statement.bindText(3, entity.alpha2)
                statement.bindText(4, entity.alpha3)
                statement.bindText(5, entity.countryCallingCode)
                val _tmp: Int = if (entity.isBanned) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmp_1: Int = if (entity.has2dBarcode) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.hasNfcPassport) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
            }
        }
        this.__insertAdapterOfRequiredField = object : EntityInsertAdapter<RequiredField>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RequiredField` (`required_field_id`,`transaction_id`,`created`,`updated`,`is_active`,`name`,`data_type`,`regex`,`keypad`,`label`,`description`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Every RequiredField column after the id and transaction_id is nullable, and each one
            // binds SQL NULL when absent. requiredFieldId is bound as an integer, and the
            // required-field fetch helper later uses it as the key for options and choices.
            protected override fun bind(statement: SQLiteStatement, entity: RequiredField) {
                statement.bindLong(1, entity.requiredFieldId.toLong())
                statement.bindText(2, entity.transactionId)
                val _tmpCreated: String? = entity.created
                if (_tmpCreated == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCreated)
                }
                val _tmpUpdated: String? = entity.updated
                if (_tmpUpdated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpUpdated)
                }
                // isActive is a nullable Boolean. The let keeps three states apart: null stays
                // null and binds NULL, true binds 1, and false binds 0. The read side reverses
                // this, so a missing flag survives a round trip instead of turning into false.
                val _tmpIsActive: Int? = entity.isActive?.let { if (it) 1 else 0 }
                if (_tmpIsActive == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpIsActive.toLong())
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpName)
                }
                val _tmpDataType: String? = entity.dataType
                if (_tmpDataType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpDataType)
                }
                val _tmpRegex: String? = entity.regex
                if (_tmpRegex == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpRegex)
                }
                val _tmpKeypad: String? = entity.keypad
                if (_tmpKeypad == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpKeypad)
                }
                val _tmpLabel: String? = entity.label
                if (_tmpLabel == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpLabel)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpDescription)
                }
                val _tmpLanguageCode: String? = entity.languageCode
                if (_tmpLanguageCode == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpLanguageCode)
                }
            }
        }
        this.__insertAdapterOfRequiredFieldOption = object : EntityInsertAdapter<RequiredFieldOption>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RequiredFieldOption` (`option_id`,`required_field_id`,`created`,`updated`,`is_active`,`key`,`position`,`label`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?)"

            // Every option column is non-null. The option's own required_field_id is stored here,
            // but the option fetch helper groups options by the junction table's
            // required_field_id. This column therefore does not decide which field an option is
            // shown under.
            protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldOption) {
                statement.bindLong(1, entity.optionId.toLong())
                statement.bindLong(2, entity.requiredFieldId.toLong())
                statement.bindText(3, entity.created)
                statement.bindText(4, entity.updated)
                val _tmp: Int = if (entity.isActive) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindText(6, entity.key)
                statement.bindLong(7, entity.position.toLong())
                statement.bindText(8, entity.label)
                statement.bindText(9, entity.languageCode)
            }
        }
        // Each cross-reference row links one required field to one option by their integer ids.
        // The option fetch helper joins through this table, so an option row with no matching
        // cross-reference row is never returned under any field.
        this.__insertAdapterOfRequiredFieldOptionsCrossRef = object : EntityInsertAdapter<RequiredFieldOptionsCrossRef>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RequiredFieldOptionsCrossRef` (`required_field_id`,`option_id`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldOptionsCrossRef) {
                statement.bindLong(1, entity.requiredFieldId.toLong())
                statement.bindLong(2, entity.optionId.toLong())
            }
        }
        // Each row links a required field to a RequiredFieldChoices row by
        // required_field_choice_id. The choices fetch helper joins through this table in the same
        // way that options are joined through theirs.
        this.__insertAdapterOfRequiredFieldChoicesCrossRef = object : EntityInsertAdapter<RequiredFieldChoicesCrossRef>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RequiredFieldChoicesCrossRef` (`required_field_id`,`required_field_choice_id`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldChoicesCrossRef) {
                statement.bindLong(1, entity.requiredFieldId.toLong())
                statement.bindLong(2, entity.requiredFieldChoiceId.toLong())
            }
        }
        this.__insertAdapterOfRequiredFieldChoices = object : EntityInsertAdapter<RequiredFieldChoices>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `RequiredFieldChoices` (`required_field_choice_id`,`required_field_id`,`created`,`updated`,`is_active`,`name`,`data_type`,`regex`,`keypad`,`label`,`description`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // RequiredFieldChoices mirrors RequiredField's nullable columns, but its first two
            // columns are integer ids. The property requiredFieldChoicesId fills the column
            // required_field_choice_id, which is also the column the cross-reference table points
            // at.
            protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldChoices) {
                statement.bindLong(1, entity.requiredFieldChoicesId.toLong())
                statement.bindLong(2, entity.requiredFieldId.toLong())
                val _tmpCreated: String? = entity.created
                if (_tmpCreated == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCreated)
                }
                val _tmpUpdated: String? = entity.updated
                if (_tmpUpdated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpUpdated)
                }
                // The same three-state mapping as RequiredField.isActive: null binds NULL, true
                // binds 1, false binds 0.
                val _tmpIsActive: Int? = entity.isActive?.let { if (it) 1 else 0 }
                if (_tmpIsActive == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpIsActive.toLong())
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpName)
                }
                val _tmpDataType: String? = entity.dataType
                if (_tmpDataType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpDataType)
                }
                val _tmpRegex: String? = entity.regex
                if (_tmpRegex == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpRegex)
                }
                val _tmpKeypad: String? = entity.keypad
                if (_tmpKeypad == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpKeypad)
                }
                val _tmpLabel: String? = entity.label
                if (_tmpLabel == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpLabel)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpDescription)
                }
                val _tmpLanguageCode: String? = entity.languageCode
                if (_tmpLanguageCode == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpLanguageCode)
                }
            }
        }
        this.__insertAdapterOfCallingCode = object : EntityInsertAdapter<CallingCode>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `CallingCode` (`transaction_id`,`name`,`code`) VALUES (?,?,?)"

            // transaction_id and name are non-null text. code is nullable and binds SQL NULL when
            // absent, and the calling-code fetch helper reads it back through isNull.
            protected override fun bind(statement: SQLiteStatement, entity: CallingCode) {
                statement.bindText(1, entity.transactionId)
                statement.bindText(2, entity.name)
                val _tmpCode: String? = entity.code
                if (_tmpCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCode)
                }
            }
        }
        // Binds seven values: entity.id fills both position 1 in SET and position 7 in WHERE. The
        // statement therefore rewrites the row whose id equals the entity's id and cannot give a
        // row a new id; an entity with an id that is not stored matches no row. OR ABORT makes a
        // constraint failure abort this statement and raise an error instead of replacing other
        // rows.
        this.__updateAdapterOfTransactionInfo = object : EntityDeleteOrUpdateAdapter<TransactionInfo>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `TransactionInfo` SET `id` = ?,`client_identifier` = ?,`device_id` = ?,`locale` = ?,`access_token` = ?,`refresh_token` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: TransactionInfo) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.clientIdentifier)
                statement.bindText(3, entity.deviceId)
                statement.bindText(4, entity.locale)
                statement.bindText(5, entity.accessToken)
                statement.bindText(6, entity.refreshToken)
                statement.bindText(7, entity.id)
            }
        }
        this.__updateAdapterOfLivenessSettings = object : EntityDeleteOrUpdateAdapter<LivenessSettings>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `LivenessSettings` SET `transaction_id` = ?,`enabled` = ?,`algorithm` = ? WHERE `transaction_id` = ?"

            // transactionId fills both the SET at position 1 and the WHERE at position 4, so this
            // rewrites enabled and algorithm of the row with the same transaction_id. If no row
            // has that value, nothing changes.
            protected override fun bind(statement: SQLiteStatement, entity: LivenessSettings) {
                statement.bindText(1, entity.transactionId)
                val _tmp: Int = if (entity.enabled) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                statement.bindText(3, entity.algorithm)
                statement.bindText(4, entity.transactionId)
            }
        }
    }

    /**
     * performSuspending is given false for a read-only connection, so it gets a writable one, and
     * true, so the block runs inside a transaction. Each insert overload is its own transaction,
     * so several separate calls commit one by one, and a failure in a later call does not undo
     * earlier ones.
     */
    public override suspend fun insert(transactionInfo: TransactionInfo) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfTransactionInfo.insert(_connection, transactionInfo)
            }
        })
    }

    /**
     * Same pattern for BusinessContext: one row written through the reusable adapter, replacing
     * any row it collides with on a key.
     */
    public override suspend fun insert(businessContext: BusinessContext) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfBusinessContext.insert(_connection, businessContext)
            }
        })
    }

    /**
     * Same pattern for AppContext; the row is linked to its transaction only through the
     * transaction_id value it carries.
     */
    public override suspend fun insert(appContext: AppContext) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfAppContext.insert(_connection, appContext)
            }
        })
    }

    /**
     * Writes one LivenessSettings row. Use update instead when the row should change only if it
     * already exists, since this call inserts when nothing matches.
     */
    public override suspend fun insert(livenessSettings: LivenessSettings) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfLivenessSettings.insert(_connection, livenessSettings)
            }
        })
    }

    /**
     * The list overload of the adapter runs its prepared statement once per element inside the
     * single transaction opened here. An exception on one element therefore leaves the whole list
     * unwritten, and an empty list writes nothing.
     */
    public override suspend fun insertAllCountries(countries: List<Country>) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfCountry.insert(_connection, countries)
            }
        })
    }

    /**
     * Writes all RequiredField rows in one transaction. Their options and choices are stored
     * through separate calls and are only found on read once the cross-reference rows exist.
     */
    public override suspend fun insertAllRequiredFields(requiredField: List<RequiredField>) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfRequiredField.insert(_connection, requiredField)
            }
        })
    }

    /**
     * Writes option rows only. An option shows up under a field on read only after
     * insertAllRequiredFieldsOptionsRef has stored the link that joins them.
     */
    public override suspend fun insertAllRequiredFieldsOptions(requiredFieldOptions: List<RequiredFieldOption>) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfRequiredFieldOption.insert(_connection, requiredFieldOptions)
            }
        })
    }

    /**
     * Stores field-to-option links. Because of OR REPLACE, writing the same pair twice ends with
     * one row when the pair is covered by a unique or primary key.
     */
    public override suspend fun insertAllRequiredFieldsOptionsRef(requiredFieldOptionsCrossRefs:
            List<RequiredFieldOptionsCrossRef>): Unit {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfRequiredFieldOptionsCrossRef.insert(_connection,
                        requiredFieldOptionsCrossRefs)
            }
        })
    }

    /**
     * Stores field-to-choice links, which the choices fetch helper joins on when it loads a
     * field's choices.
     */
    public override suspend fun insertAllRequiredFieldsChoicesRef(requiredFieldChoicesCrossRef:
            List<RequiredFieldChoicesCrossRef>): Unit {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfRequiredFieldChoicesCrossRef.insert(_connection,
                        requiredFieldChoicesCrossRef)
            }
        })
    }

    /**
     * Writes RequiredFieldChoices rows in one transaction; they are reachable from a field on read
     * only through the choices cross-reference table.
     */
    public override suspend fun insertAllRequiredFieldsChoices(requiredFieldChoices:
            List<RequiredFieldChoices>): Unit {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfRequiredFieldChoices.insert(_connection, requiredFieldChoices)
            }
        })
    }

    /**
     * Writes every CallingCode row in one transaction; on read, the rows are grouped under their
     * transaction_id.
     */
    public override suspend fun insertAllCallingCodes(callingCode: List<CallingCode>) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __insertAdapterOfCallingCode.insert(_connection, callingCode)
            }
        })
    }

    /**
     * The adapter's handle returns the number of rows changed, and this method discards it. A
     * caller cannot tell from here whether any row matched.
     */
    public override suspend fun update(transactionInfo: TransactionInfo) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __updateAdapterOfTransactionInfo.handle(_connection, transactionInfo)
            }
        })
    }

    /**
     * Updates liveness settings in place within its own write transaction; a missing row is left
     * missing rather than created.
     */
    public override suspend fun update(livenessSettings: LivenessSettings) {
        return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
            public override fun invoke(_connection: SQLiteConnection) {
                __updateAdapterOfLivenessSettings.handle(_connection, livenessSettings)
            }
        })
    }

    /**
     * Runs the inherited insert for a whole TransactionContext inside one transaction. Whatever
     * writes that implementation makes through this DAO then commit together or roll back together
     * when any of them throws.
     */
    public override suspend fun insert(transactionContext: TransactionContext): Unit {
        return performInTransactionSuspending(__db) {
            super@TransactionContextDao_Impl.insert(transactionContext)
        }
    }

    /**
     * Reads one transaction with all its related rows. Both flags are true: the connection is
     * read-only, and the work runs in a transaction so that the main query and every relation
     * query see the same database state.
     */
    public override suspend fun getTransactionContext(): TransactionContext? {
        // The lower-case table name still reads TransactionInfo because SQLite matches identifiers
        // without regard to case. LIMIT 1 keeps at most one row, and with several stored rows the
        // query has no ORDER BY to say which one comes back.
        val _sql: String = "SELECT * FROM transactioninfo LIMIT 1"
        return performSuspending(__db, true, true, object : Function1<SQLiteConnection, TransactionContext?> {
            public override fun invoke(_connection: SQLiteConnection): TransactionContext? {
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // getColumnIndexOrThrow throws when a column is missing from the SELECT *
                    // result, so a table without one of these columns fails here before any row is
                    // read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfClientIdentifier: Int = getColumnIndexOrThrow(_stmt, "client_identifier")
                    val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                    val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
                    val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "access_token")
                    val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refresh_token")
                    // One map per relation, keyed by the parent id. Single-value relations start
                    // with a null value, and list relations start with an empty list. The fetch
                    // helpers fill these maps in place, and the second pass only looks values up.
                    val _collectionBusinessContext: ArrayMap<String, BusinessContext?> =
                            ArrayMap<String, BusinessContext?>()
                    val _collectionAppContext: ArrayMap<String, AppContext?> = ArrayMap<String,
                            AppContext?>()
                    val _collectionCountries: ArrayMap<String, MutableList<Country>> =
                            ArrayMap<String, MutableList<Country>>()
                    val _collectionLivenessSettings: ArrayMap<String, LivenessSettings?> =
                            ArrayMap<String, LivenessSettings?>()
                    val _collectionCallingCode: ArrayMap<String, MutableList<CallingCode>> =
                            ArrayMap<String, MutableList<CallingCode>>()
                    val _collectionRequiredFields: ArrayMap<String,
                            MutableList<RequiredFieldWithOptions>> = ArrayMap<String,
                            MutableList<RequiredFieldWithOptions>>()
                    // The first pass only collects keys: it records the row's id in every map.
                    // Because of LIMIT 1, each map ends with zero or one key. For the list maps,
                    // containsKey stops a repeated key from replacing a list that already exists.
                    while (_stmt.step()) {
                        val _key: String = _stmt.getText(_columnIndexOfId)
                        _collectionBusinessContext.put(_key, null)
                        val _key_1: String = _stmt.getText(_columnIndexOfId)
                        _collectionAppContext.put(_key_1, null)
                        val _key_2: String = _stmt.getText(_columnIndexOfId)
                        if (!_collectionCountries.containsKey(_key_2)) {
                            _collectionCountries.put(_key_2, ArrayList<Country>())
                        }
                        val _key_3: String = _stmt.getText(_columnIndexOfId)
                        _collectionLivenessSettings.put(_key_3, null)
                        val _key_4: String = _stmt.getText(_columnIndexOfId)
                        if (!_collectionCallingCode.containsKey(_key_4)) {
                            _collectionCallingCode.put(_key_4, ArrayList<CallingCode>())
                        }
                        val _key_5: String = _stmt.getText(_columnIndexOfId)
                        if (!_collectionRequiredFields.containsKey(_key_5)) {
                            _collectionRequiredFields.put(_key_5,
                                    ArrayList<RequiredFieldWithOptions>())
                        }
                    }
                    // reset rewinds the same statement so it can be stepped again after the
                    // relation queries have run on this connection. The statement stays open until
                    // the finally block.
                    _stmt.reset()
                    // Each helper touches only its own map, so their order among themselves does
                    // not matter. All of them must finish before the second pass reads the maps.
                    __fetchRelationshipBusinessContextAscomSyronoDataTransactionsDatasourceImplLocalEntitiesBusinessContext(_connection, _collectionBusinessContext)
                    __fetchRelationshipAppContextAscomSyronoDataTransactionsDatasourceImplLocalEntitiesAppContext(_connection, _collectionAppContext)
                    __fetchRelationshipCountryAscomSyronoDataTransactionsDatasourceImplLocalEntitiesCountry(_connection, _collectionCountries)
                    __fetchRelationshipLivenessSettingsAscomSyronoDataTransactionsDatasourceImplLocalEntitiesLivenessSettings(_connection, _collectionLivenessSettings)
                    __fetchRelationshipCallingCodeAscomSyronoDataTransactionsDatasourceImplLocalEntitiesCallingCode(_connection, _collectionCallingCode)
                    __fetchRelationshipRequiredFieldAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldWithOptions(_connection,
                            _collectionRequiredFields)
                    val _result: TransactionContext?
                    if (_stmt.step()) {
                        val _tmpTransaction: TransactionInfo
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpClientIdentifier: String
                        _tmpClientIdentifier = _stmt.getText(_columnIndexOfClientIdentifier)
                        val _tmpDeviceId: String
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                        val _tmpLocale: String
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                        val _tmpAccessToken: String
                        _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
                        val _tmpRefreshToken: String
                        _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
                        _tmpTransaction = TransactionInfo(_tmpId,_tmpClientIdentifier,_tmpDeviceId,_tmpLocale,_tmpAccessToken,_tmpRefreshToken)
                        val _tmpBusinessContext: BusinessContext?
                        val _key_6: String = _stmt.getText(_columnIndexOfId)
                        // When no BusinessContext row had transaction_id equal to the id, the map
                        // value is still null and error throws IllegalStateException. A
                        // TransactionInfo row without its business context therefore fails the
                        // whole read instead of returning partial data.
                        val _tmp: BusinessContext? = _collectionBusinessContext.get(_key_6)
                        if (_tmp != null) {
                            _tmpBusinessContext = _tmp
                        } else {
                            error(
                                    "Relationship item 'businessContext' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'transaction_id'.")
                        }
                        val _tmpAppContext: AppContext?
                        val _key_7: String = _stmt.getText(_columnIndexOfId)
                        // The same rule applies to AppContext: a missing row makes error throw,
                        // and the finally block still closes the statement.
                        val _tmp_1: AppContext? = _collectionAppContext.get(_key_7)
                        if (_tmp_1 != null) {
                            _tmpAppContext = _tmp_1
                        } else {
                            error(
                                    "Relationship item 'appContext' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'transaction_id'.")
                        }
                        val _tmpCountries: MutableList<Country>
                        val _key_8: String = _stmt.getText(_columnIndexOfId)
                        // getValue finds the key because the first pass added it for this same
                        // row. The list is empty when no Country row carries this id.
                        _tmpCountries = _collectionCountries.getValue(_key_8)
                        val _tmpLivenessSettings: LivenessSettings?
                        val _key_9: String = _stmt.getText(_columnIndexOfId)
                        // LivenessSettings is required in the same way: a missing row makes error
                        // throw.
                        val _tmp_2: LivenessSettings? = _collectionLivenessSettings.get(_key_9)
                        if (_tmp_2 != null) {
                            _tmpLivenessSettings = _tmp_2
                        } else {
                            error(
                                    "Relationship item 'livenessSettings' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'transaction_id'.")
                        }
                        val _tmpCallingCodes: MutableList<CallingCode>
                        val _key_10: String = _stmt.getText(_columnIndexOfId)
                        // As with countries, the first pass guarantees the key, so a transaction
                        // with no calling codes gets an empty list rather than an error.
                        _tmpCallingCodes = _collectionCallingCode.getValue(_key_10)
                        val _tmpRequiredFields: MutableList<RequiredFieldWithOptions>
                        val _key_11: String = _stmt.getText(_columnIndexOfId)
                        // This is the list built by the required-field helper, in which each entry
                        // already holds its options and choices.
                        _tmpRequiredFields = _collectionRequiredFields.getValue(_key_11)
                        _result = TransactionContext(_tmpTransaction,_tmpBusinessContext,_tmpAppContext,_tmpCountries,_tmpLivenessSettings,_tmpCallingCodes,_tmpRequiredFields)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closing in finally covers every exit: the normal return, the null result,
                    // and the exceptions thrown by error or by the column lookups.
                    _stmt.close()
                }
            }
        })
    }

    /**
     * Replaces each null in the map with the BusinessContext whose transaction_id equals the key.
     * An empty map needs no query and returns at once.
     */
    private fun __fetchRelationshipBusinessContextAscomSyronoDataTransactionsDatasourceImplLocalEntitiesBusinessContext(_connection: SQLiteConnection,
            _map: ArrayMap<String, BusinessContext?>) {
        if (_map.isEmpty()) {
            return
        }
        // A single IN list is kept to 999 bound parameters. Larger maps go to
        // recursiveFetchArrayMap, which calls back into this method with smaller groups, and each
        // group must hold at most 999 keys or the call would recurse again. false marks the map
        // values as single items rather than lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false,
                    object : Function1<ArrayMap<String, BusinessContext?>, Unit> {
                        public override fun invoke(_tmpMap: ArrayMap<String, BusinessContext?>):
                                Unit {
                            __fetchRelationshipBusinessContextAscomSyronoDataTransactionsDatasourceImplLocalEntitiesBusinessContext(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        // The SQL is built for this map size. With two keys, appendPlaceholders makes the clause
        // IN (?,?), and the loop binds the keys at positions 1 and 2 in the map's iteration order,
        // so the count of placeholders and binds always match.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `business_context_id`,`transaction_id`,`created`,`updated`,`is_active`,`name`,`status`,`is_investor_business`,`is_reseller_client`,`business_type`,`implementation_type`,`email`,`country_code`,`default_workflow`,`minimum_app_version`,`is_geolocation_enabled` FROM `BusinessContext` WHERE `transaction_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the column is absent. The early return then leaves
            // every value null, which getTransactionContext reports through its error call.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transaction_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // These positions follow the explicit SELECT list above, starting at 0. Reordering
            // that list without changing these numbers would read every field from the wrong
            // column.
            val _columnIndexOfBusinessContextId: Int = 0
            val _columnIndexOfTransactionId: Int = 1
            val _columnIndexOfCreated: Int = 2
            val _columnIndexOfUpdated: Int = 3
            val _columnIndexOfIsActive: Int = 4
            val _columnIndexOfName: Int = 5
            val _columnIndexOfStatus: Int = 6
            val _columnIndexOfIsInvestorBusiness: Int = 7
            val _columnIndexOfIsResellerClient: Int = 8
            val _columnIndexOfBusinessType: Int = 9
            val _columnIndexOfImplementationType: Int = 10
            val _columnIndexOfEmail: Int = 11
            val _columnIndexOfCountryCode: Int = 12
            val _columnIndexOfDefaultWorkflow: Int = 13
            val _columnIndexOfMinimumAppVersion: Int = 14
            val _columnIndexOfIsGeolocationEnabled: Int = 15
            // Each row is matched to its map entry through its transaction_id. If several
            // BusinessContext rows share one transaction_id, each put overwrites the previous one,
            // so the last row stepped is the one kept.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: BusinessContext?
                    val _tmpBusinessContextId: String
                    _tmpBusinessContextId = _stmt.getText(_columnIndexOfBusinessContextId)
                    val _tmpTransactionId: String
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
                    val _tmpCreated: String
                    _tmpCreated = _stmt.getText(_columnIndexOfCreated)
                    val _tmpUpdated: String
                    _tmpUpdated = _stmt.getText(_columnIndexOfUpdated)
                    val _tmpIsActive: Boolean
                    val _tmp: Int
                    // Flags are read as an integer and compared with 0, so 1 gives true, 0 gives
                    // false, and any other non-zero value also gives true.
                    _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                    _tmpIsActive = _tmp != 0
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpIsInvestorBusiness: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsInvestorBusiness).toInt()
                    _tmpIsInvestorBusiness = _tmp_1 != 0
                    val _tmpIsResellerClient: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsResellerClient).toInt()
                    _tmpIsResellerClient = _tmp_2 != 0
                    val _tmpBusinessType: String?
                    if (_stmt.isNull(_columnIndexOfBusinessType)) {
                        _tmpBusinessType = null
                    } else {
                        _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
                    }
                    val _tmpImplementationType: String?
                    if (_stmt.isNull(_columnIndexOfImplementationType)) {
                        _tmpImplementationType = null
                    } else {
                        _tmpImplementationType = _stmt.getText(_columnIndexOfImplementationType)
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpCountryCode: String?
                    if (_stmt.isNull(_columnIndexOfCountryCode)) {
                        _tmpCountryCode = null
                    } else {
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    }
                    val _tmpDefaultWorkflow: Int
                    // defaultWorkflow is narrowed from Long to Int, which reverses the widening
                    // done when the row was bound.
                    _tmpDefaultWorkflow = _stmt.getLong(_columnIndexOfDefaultWorkflow).toInt()
                    val _tmpMinimumAppVersion: String
                    _tmpMinimumAppVersion = _stmt.getText(_columnIndexOfMinimumAppVersion)
                    val _tmpIsGeolocationEnabled: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsGeolocationEnabled).toInt()
                    _tmpIsGeolocationEnabled = _tmp_3 != 0
                    _item_1 = BusinessContext(_tmpBusinessContextId,_tmpTransactionId,_tmpCreated,_tmpUpdated,_tmpIsActive,_tmpName,_tmpStatus,_tmpIsInvestorBusiness,_tmpIsResellerClient,_tmpBusinessType,_tmpImplementationType,_tmpEmail,_tmpCountryCode,_tmpDefaultWorkflow,_tmpMinimumAppVersion,_tmpIsGeolocationEnabled)
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each map entry with the AppContext whose transaction_id equals the key, following the
     * same steps as the business-context helper: return early on an empty map, split into groups
     * above 999 keys, run one IN query, and keep the last row per key.
     */
    private fun __fetchRelationshipAppContextAscomSyronoDataTransactionsDatasourceImplLocalEntitiesAppContext(_connection: SQLiteConnection,
            _map: ArrayMap<String, AppContext?>) {
        if (_map.isEmpty()) {
            return
        }
        // Maps larger than 999 keys are split into groups of at most 999 and fetched through the
        // same method; false marks single AppContext values.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false,
                    object : Function1<ArrayMap<String, AppContext?>, Unit> {
                        public override fun invoke(_tmpMap: ArrayMap<String, AppContext?>):
                                Unit {
                            __fetchRelationshipAppContextAscomSyronoDataTransactionsDatasourceImplLocalEntitiesAppContext(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The IN list gets one placeholder per key, and the keys are bound as text from position
        // 1.
        _stringBuilder.append("SELECT `app_context_id`,`transaction_id`,`has_aml_provider`,`created`,`updated`,`is_active`,`logo_dark`,`logo_light`,`redirect_back_link`,`access_code_prefix`,`phone_pin_timeout`,`phone_retry_attempt_limit`,`phone_use_automatic_bypass`,`accredited_investor_flow`,`business`,`welcome_message`,`completed_message`,`sms_verification_message`,`sms_corporate_on_board_message`,`sms_accredited_message`,`invalid_access_code_message`,`language_code` FROM `AppContext` WHERE `transaction_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // A -1 index leaves all AppContext entries null, and getTransactionContext then throws
            // for them.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transaction_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // The fixed positions 0 to 21 must keep following the column order written in the
            // SELECT above.
            val _columnIndexOfAppContextId: Int = 0
            val _columnIndexOfTransactionId: Int = 1
            val _columnIndexOfHasAmlProvider: Int = 2
            val _columnIndexOfCreated: Int = 3
            val _columnIndexOfUpdated: Int = 4
            val _columnIndexOfIsActive: Int = 5
            val _columnIndexOfLogoDark: Int = 6
            val _columnIndexOfLogoLight: Int = 7
            val _columnIndexOfRedirectBackLink: Int = 8
            val _columnIndexOfAccessCodePrefix: Int = 9
            val _columnIndexOfPhonePinTimeout: Int = 10
            val _columnIndexOfPhoneRetryAttemptLimit: Int = 11
            val _columnIndexOfPhoneUseAutomaticBypass: Int = 12
            val _columnIndexOfAccreditedInvestorFlow: Int = 13
            val _columnIndexOfBusiness: Int = 14
            val _columnIndexOfWelcomeMessage: Int = 15
            val _columnIndexOfCompletedMessage: Int = 16
            val _columnIndexOfSmsVerificationMessage: Int = 17
            val _columnIndexOfSmsCorporateOnBoardMessage: Int = 18
            val _columnIndexOfSmsAccreditedMessage: Int = 19
            val _columnIndexOfInvalidAccessCodeMessage: Int = 20
            val _columnIndexOfLanguageCode: Int = 21
            // Rows for keys that were not requested are skipped. A second AppContext row with the
            // same transaction_id replaces the first in the map.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: AppContext?
                    val _tmpAppContextId: Int
                    // appContextId, the phone timeout and the retry limit are stored as integers
                    // and narrowed to Int here.
                    _tmpAppContextId = _stmt.getLong(_columnIndexOfAppContextId).toInt()
                    val _tmpTransactionId: String
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
                    val _tmpHasAmlProvider: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasAmlProvider).toInt()
                    _tmpHasAmlProvider = _tmp != 0
                    val _tmpCreated: String
                    _tmpCreated = _stmt.getText(_columnIndexOfCreated)
                    val _tmpUpdated: String
                    _tmpUpdated = _stmt.getText(_columnIndexOfUpdated)
                    val _tmpIsActive: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
                    _tmpIsActive = _tmp_1 != 0
                    val _tmpLogoDark: String
                    _tmpLogoDark = _stmt.getText(_columnIndexOfLogoDark)
                    val _tmpLogoLight: String
                    _tmpLogoLight = _stmt.getText(_columnIndexOfLogoLight)
                    val _tmpRedirectBackLink: String
                    _tmpRedirectBackLink = _stmt.getText(_columnIndexOfRedirectBackLink)
                    val _tmpAccessCodePrefix: String
                    _tmpAccessCodePrefix = _stmt.getText(_columnIndexOfAccessCodePrefix)
                    val _tmpPhonePinTimeout: Int
                    _tmpPhonePinTimeout = _stmt.getLong(_columnIndexOfPhonePinTimeout).toInt()
                    val _tmpPhoneRetryAttemptLimit: Int
                    _tmpPhoneRetryAttemptLimit = _stmt.getLong(_columnIndexOfPhoneRetryAttemptLimit).toInt()
                    val _tmpPhoneUseAutomaticBypass: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfPhoneUseAutomaticBypass).toInt()
                    _tmpPhoneUseAutomaticBypass = _tmp_2 != 0
                    val _tmpAccreditedInvestorFlow: String
                    _tmpAccreditedInvestorFlow = _stmt.getText(_columnIndexOfAccreditedInvestorFlow)
                    val _tmpBusiness: String
                    _tmpBusiness = _stmt.getText(_columnIndexOfBusiness)
                    val _tmpWelcomeMessage: String
                    _tmpWelcomeMessage = _stmt.getText(_columnIndexOfWelcomeMessage)
                    val _tmpCompletedMessage: String
                    _tmpCompletedMessage = _stmt.getText(_columnIndexOfCompletedMessage)
                    val _tmpSmsVerificationMessage: String
                    _tmpSmsVerificationMessage =
                            _stmt.getText(_columnIndexOfSmsVerificationMessage)
                    val _tmpSmsCorporateOnBoardMessage: String
                    _tmpSmsCorporateOnBoardMessage =
                            _stmt.getText(_columnIndexOfSmsCorporateOnBoardMessage)
                    val _tmpSmsAccreditedMessage: String
                    _tmpSmsAccreditedMessage = _stmt.getText(_columnIndexOfSmsAccreditedMessage)
                    val _tmpInvalidAccessCodeMessage: String
                    _tmpInvalidAccessCodeMessage =
                            _stmt.getText(_columnIndexOfInvalidAccessCodeMessage)
                    val _tmpLanguageCode: String
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    _item_1 = AppContext(_tmpAppContextId,_tmpTransactionId,_tmpHasAmlProvider,_tmpCreated,_tmpUpdated,_tmpIsActive,_tmpLogoDark,_tmpLogoLight,_tmpRedirectBackLink,_tmpAccessCodePrefix,_tmpPhonePinTimeout,_tmpPhoneRetryAttemptLimit,_tmpPhoneUseAutomaticBypass,_tmpAccreditedInvestorFlow,_tmpBusiness,_tmpWelcomeMessage,_tmpCompletedMessage,_tmpSmsVerificationMessage,_tmpSmsCorporateOnBoardMessage,_tmpSmsAccreditedMessage,_tmpInvalidAccessCodeMessage,_tmpLanguageCode)
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends every Country row to the list stored under its transaction_id. This is a list
     * relation, so nothing is overwritten; three rows for "t1" give a three-element list.
     */
    private fun __fetchRelationshipCountryAscomSyronoDataTransactionsDatasourceImplLocalEntitiesCountry(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<Country>>) {
        if (_map.isEmpty()) {
            return
        }
        // true marks the values as lists. The smaller groups handed to the recursive call refer to
        // the same list objects, so rows added there land in this map's lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true,
                    object : Function1<ArrayMap<String, MutableList<Country>>, Unit> {
                        public override fun invoke(_tmpMap: ArrayMap<String, MutableList<Country>>):
                                Unit {
                            __fetchRelationshipCountryAscomSyronoDataTransactionsDatasourceImplLocalEntitiesCountry(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `name`,`transaction_id`,`alpha2`,`alpha3`,`country_calling_code`,`is_banned`,`has_2d_barcode`,`has_nfc_passport` FROM `Country` WHERE `transaction_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // If transaction_id were missing from the result, the early return would leave every
            // list empty rather than fail, because empty lists are valid for this relation.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transaction_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfName: Int = 0
            val _columnIndexOfTransactionId: Int = 1
            val _columnIndexOfAlpha2: Int = 2
            val _columnIndexOfAlpha3: Int = 3
            val _columnIndexOfCountryCallingCode: Int = 4
            val _columnIndexOfIsBanned: Int = 5
            val _columnIndexOfHas2dBarcode: Int = 6
            val _columnIndexOfHasNfcPassport: Int = 7
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_itemKeyIndex)
                // get returns null for a key that is not in the map, and such a row is skipped.
                // Otherwise the new Country is added to the list that getTransactionContext later
                // reads.
                val _tmpRelation: MutableList<Country>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: Country
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpTransactionId: String
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
                    val _tmpAlpha2: String
                    _tmpAlpha2 = _stmt.getText(_columnIndexOfAlpha2)
                    val _tmpAlpha3: String
                    _tmpAlpha3 = _stmt.getText(_columnIndexOfAlpha3)
                    val _tmpCountryCallingCode: String
                    _tmpCountryCallingCode = _stmt.getText(_columnIndexOfCountryCallingCode)
                    val _tmpIsBanned: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsBanned).toInt()
                    _tmpIsBanned = _tmp != 0
                    val _tmpHas2dBarcode: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHas2dBarcode).toInt()
                    _tmpHas2dBarcode = _tmp_1 != 0
                    val _tmpHasNfcPassport: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasNfcPassport).toInt()
                    _tmpHasNfcPassport = _tmp_2 != 0
                    _item_1 = Country(_tmpName,_tmpTransactionId,_tmpAlpha2,_tmpAlpha3,_tmpCountryCallingCode,_tmpIsBanned,_tmpHas2dBarcode,_tmpHasNfcPassport)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each map entry with the LivenessSettings row whose transaction_id matches. A key with
     * no row stays null, which getTransactionContext turns into an error.
     */
    private fun __fetchRelationshipLivenessSettingsAscomSyronoDataTransactionsDatasourceImplLocalEntitiesLivenessSettings(_connection: SQLiteConnection,
            _map: ArrayMap<String, LivenessSettings?>) {
        if (_map.isEmpty()) {
            return
        }
        // Splits maps of more than 999 keys into groups and recurses. false marks single values
        // rather than lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false,
                    object : Function1<ArrayMap<String, LivenessSettings?>, Unit> {
                        public override fun invoke(_tmpMap: ArrayMap<String, LivenessSettings?>):
                                Unit {
                            __fetchRelationshipLivenessSettingsAscomSyronoDataTransactionsDatasourceImplLocalEntitiesLivenessSettings(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `transaction_id`,`enabled`,`algorithm` FROM `LivenessSettings` WHERE `transaction_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transaction_id")
            // An absent key column leaves every value null, and the caller then throws for the
            // missing liveness settings.
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfTransactionId: Int = 0
            val _columnIndexOfEnabled: Int = 1
            val _columnIndexOfAlgorithm: Int = 2
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_itemKeyIndex)
                // Only requested keys are filled. Several rows with one transaction_id would each
                // overwrite the previous value, so the last one stepped is kept.
                if (_map.containsKey(_key)) {
                    val _item_1: LivenessSettings?
                    val _tmpTransactionId: String
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
                    val _tmpEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                    _tmpEnabled = _tmp != 0
                    val _tmpAlgorithm: String
                    _tmpAlgorithm = _stmt.getText(_columnIndexOfAlgorithm)
                    _item_1 = LivenessSettings(_tmpTransactionId,_tmpEnabled,_tmpAlgorithm)
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Collects every CallingCode row into the list kept under its transaction_id; a key with no
     * rows keeps its empty list.
     */
    private fun __fetchRelationshipCallingCodeAscomSyronoDataTransactionsDatasourceImplLocalEntitiesCallingCode(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<CallingCode>>) {
        if (_map.isEmpty()) {
            return
        }
        // Groups of at most 999 keys are fetched through the same method; true marks list values
        // that are shared with this map.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true,
                    object : Function1<ArrayMap<String, MutableList<CallingCode>>, Unit> {
                        public override fun invoke(_tmpMap: ArrayMap<String, MutableList<CallingCode>>):
                                Unit {
                            __fetchRelationshipCallingCodeAscomSyronoDataTransactionsDatasourceImplLocalEntitiesCallingCode(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `transaction_id`,`name`,`code` FROM `CallingCode` WHERE `transaction_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // A missing key column leaves the lists empty, and a transaction then loads with no
            // calling codes and no error.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transaction_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfTransactionId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfCode: Int = 2
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<CallingCode>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: CallingCode
                    val _tmpTransactionId: String
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    // code is the only nullable calling-code column; isNull turns a stored NULL
                    // back into null.
                    val _tmpCode: String?
                    if (_stmt.isNull(_columnIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _stmt.getText(_columnIndexOfCode)
                    }
                    _item_1 = CallingCode(_tmpTransactionId,_tmpName,_tmpCode)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads options for a set of required-field ids by joining the cross-reference table to
     * RequiredFieldOption. Each option is appended to the list of the field named by the junction
     * row. An empty map runs no query.
     */
    private fun __fetchRelationshipRequiredFieldOptionAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldOption(_connection: SQLiteConnection,
            _map: LongSparseArray<MutableList<RequiredFieldOption>>) {
        if (_map.isEmpty()) {
            return
        }
        // Above 999 keys, recursiveFetchLongSparseArray hands this method smaller groups. true
        // marks list values, so the groups refer to the same lists.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true,
                    object : Function1<LongSparseArray<MutableList<RequiredFieldOption>>, Unit> {
                        public override fun invoke(_tmpMap: LongSparseArray<MutableList<RequiredFieldOption>>):
                                Unit {
                            __fetchRelationshipRequiredFieldOptionAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldOption(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `RequiredFieldOption`.`option_id` AS `option_id`,`RequiredFieldOption`.`required_field_id` AS `required_field_id`,`RequiredFieldOption`.`created` AS `created`,`RequiredFieldOption`.`updated` AS `updated`,`RequiredFieldOption`.`is_active` AS `is_active`,`RequiredFieldOption`.`key` AS `key`,`RequiredFieldOption`.`position` AS `position`,`RequiredFieldOption`.`label` AS `label`,`RequiredFieldOption`.`language_code` AS `language_code`,_junction.`required_field_id` FROM `RequiredFieldOptionsCrossRef` AS _junction INNER JOIN `RequiredFieldOption` ON (_junction.`option_id` = `RequiredFieldOption`.`option_id`)")
        _stringBuilder.append(" WHERE _junction.`required_field_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // LongSparseArray is walked by position, and keyAt gives the id at each position. The ids
        // are bound as integers, starting at parameter 1.
        for (_mapIndex_1 in 0 until _map.size()) {
            val _item: Long = _map.keyAt(_mapIndex_1)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // The junction's required_field_id is the last selected column.
            val _itemKeyIndex: Int = 9
            val _columnIndexOfOptionId: Int = 0
            val _columnIndexOfRequiredFieldId: Int = 1
            val _columnIndexOfCreated: Int = 2
            val _columnIndexOfUpdated: Int = 3
            val _columnIndexOfIsActive: Int = 4
            val _columnIndexOfKey: Int = 5
            val _columnIndexOfPosition: Int = 6
            val _columnIndexOfLabel: Int = 7
            val _columnIndexOfLanguageCode: Int = 8
            while (_stmt.step()) {
                // The key comes from the junction column rather than from the option's own
                // required_field_id. An option linked to fields 5 and 7 through two
                // cross-reference rows is added to both lists, whatever its own column says.
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<RequiredFieldOption>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: RequiredFieldOption
                    val _tmpOptionId: Int
                    // The ids and position are stored as integers and narrowed to Int. The
                    // option's remaining text columns are non-null and are read without null
                    // checks.
                    _tmpOptionId = _stmt.getLong(_columnIndexOfOptionId).toInt()
                    val _tmpRequiredFieldId: Int
                    _tmpRequiredFieldId = _stmt.getLong(_columnIndexOfRequiredFieldId).toInt()
                    val _tmpCreated: String
                    _tmpCreated = _stmt.getText(_columnIndexOfCreated)
                    val _tmpUpdated: String
                    _tmpUpdated = _stmt.getText(_columnIndexOfUpdated)
                    val _tmpIsActive: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                    _tmpIsActive = _tmp != 0
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfKey)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpLabel: String
                    _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    val _tmpLanguageCode: String
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    _item_1 = RequiredFieldOption(_tmpOptionId,_tmpRequiredFieldId,_tmpCreated,_tmpUpdated,_tmpIsActive,_tmpKey,_tmpPosition,_tmpLabel,_tmpLanguageCode)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads choices for a set of required-field ids through RequiredFieldChoicesCrossRef and
     * appends each one to the list of the field named by the junction row.
     */
    private fun __fetchRelationshipRequiredFieldChoicesAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldChoices(_connection: SQLiteConnection,
            _map: LongSparseArray<MutableList<RequiredFieldChoices>>) {
        if (_map.isEmpty()) {
            return
        }
        // Groups of at most 999 ids go back through this method; true marks list values.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true,
                    object : Function1<LongSparseArray<MutableList<RequiredFieldChoices>>, Unit> {
                        public override fun invoke(_tmpMap: LongSparseArray<MutableList<RequiredFieldChoices>>):
                                Unit {
                            __fetchRelationshipRequiredFieldChoicesAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldChoices(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `RequiredFieldChoices`.`required_field_choice_id` AS `required_field_choice_id`,`RequiredFieldChoices`.`required_field_id` AS `required_field_id`,`RequiredFieldChoices`.`created` AS `created`,`RequiredFieldChoices`.`updated` AS `updated`,`RequiredFieldChoices`.`is_active` AS `is_active`,`RequiredFieldChoices`.`name` AS `name`,`RequiredFieldChoices`.`data_type` AS `data_type`,`RequiredFieldChoices`.`regex` AS `regex`,`RequiredFieldChoices`.`keypad` AS `keypad`,`RequiredFieldChoices`.`label` AS `label`,`RequiredFieldChoices`.`description` AS `description`,`RequiredFieldChoices`.`language_code` AS `language_code`,_junction.`required_field_id` FROM `RequiredFieldChoicesCrossRef` AS _junction INNER JOIN `RequiredFieldChoices` ON (_junction.`required_field_choice_id` = `RequiredFieldChoices`.`required_field_choice_id`)")
        _stringBuilder.append(" WHERE _junction.`required_field_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Each id is bound as an integer by position, in the order the sparse array keeps its
        // keys.
        for (_mapIndex_1 in 0 until _map.size()) {
            val _item: Long = _map.keyAt(_mapIndex_1)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // The junction's required_field_id is the last selected column.
            val _itemKeyIndex: Int = 12
            val _columnIndexOfRequiredFieldChoiceId: Int = 0
            val _columnIndexOfRequiredFieldId: Int = 1
            val _columnIndexOfCreated: Int = 2
            val _columnIndexOfUpdated: Int = 3
            val _columnIndexOfIsActive: Int = 4
            val _columnIndexOfName: Int = 5
            val _columnIndexOfDataType: Int = 6
            val _columnIndexOfRegex: Int = 7
            val _columnIndexOfKeypad: Int = 8
            val _columnIndexOfLabel: Int = 9
            val _columnIndexOfDescription: Int = 10
            val _columnIndexOfLanguageCode: Int = 11
            while (_stmt.step()) {
                // As with options, the junction's required_field_id decides which list receives
                // the choice, so one choice can appear under several fields.
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<RequiredFieldChoices>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: RequiredFieldChoices
                    val _tmpRequiredFieldChoiceId: Int
                    _tmpRequiredFieldChoiceId =
                            _stmt.getLong(_columnIndexOfRequiredFieldChoiceId).toInt()
                    val _tmpRequiredFieldId: Int
                    _tmpRequiredFieldId = _stmt.getLong(_columnIndexOfRequiredFieldId).toInt()
                    val _tmpCreated: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmpCreated = null
                    } else {
                        _tmpCreated = _stmt.getText(_columnIndexOfCreated)
                    }
                    val _tmpUpdated: String?
                    if (_stmt.isNull(_columnIndexOfUpdated)) {
                        _tmpUpdated = null
                    } else {
                        _tmpUpdated = _stmt.getText(_columnIndexOfUpdated)
                    }
                    // isActive keeps three states: NULL reads as null, 0 reads as false, and any
                    // other integer reads as true.
                    val _tmpIsActive: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsActive)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                    }
                    _tmpIsActive = _tmp?.let({ it != 0 })
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpDataType: String?
                    if (_stmt.isNull(_columnIndexOfDataType)) {
                        _tmpDataType = null
                    } else {
                        _tmpDataType = _stmt.getText(_columnIndexOfDataType)
                    }
                    val _tmpRegex: String?
                    if (_stmt.isNull(_columnIndexOfRegex)) {
                        _tmpRegex = null
                    } else {
                        _tmpRegex = _stmt.getText(_columnIndexOfRegex)
                    }
                    val _tmpKeypad: String?
                    if (_stmt.isNull(_columnIndexOfKeypad)) {
                        _tmpKeypad = null
                    } else {
                        _tmpKeypad = _stmt.getText(_columnIndexOfKeypad)
                    }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpLanguageCode: String?
                    if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                        _tmpLanguageCode = null
                    } else {
                        _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    }
                    _item_1 = RequiredFieldChoices(_tmpRequiredFieldChoiceId,_tmpRequiredFieldId,_tmpCreated,_tmpUpdated,_tmpIsActive,_tmpName,_tmpDataType,_tmpRegex,_tmpKeypad,_tmpLabel,_tmpDescription,_tmpLanguageCode)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Builds each RequiredFieldWithOptions for the requested transaction ids. It steps its own
     * statement twice: once to collect field ids, then, after loading options and choices for
     * those ids, again to build each entry.
     */
    private fun __fetchRelationshipRequiredFieldAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldWithOptions(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<RequiredFieldWithOptions>>) {
        if (_map.isEmpty()) {
            return
        }
        // Above 999 transaction ids the map is split and fetched in groups; true means each group
        // appends to this map's lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true,
                    object : Function1<ArrayMap<String, MutableList<RequiredFieldWithOptions>>,
                            Unit> {
                        public override fun invoke(_tmpMap: ArrayMap<String,
                                MutableList<RequiredFieldWithOptions>>): Unit {
                            __fetchRelationshipRequiredFieldAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldWithOptions(_connection,
                                    _tmpMap)
                        }
                    })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `required_field_id`,`transaction_id`,`created`,`updated`,`is_active`,`name`,`data_type`,`regex`,`keypad`,`label`,`description`,`language_code` FROM `RequiredField` WHERE `transaction_id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "transaction_id")
            // A missing transaction_id column returns before any field is read, so every
            // transaction keeps an empty list of required fields.
            if (_itemKeyIndex == -1) {
                return
            }
            // Positions follow the explicit SELECT list. Position 0 is required_field_id, which
            // also serves as the key for options and choices.
            val _columnIndexOfRequiredFieldId: Int = 0
            val _columnIndexOfTransactionId: Int = 1
            val _columnIndexOfCreated: Int = 2
            val _columnIndexOfUpdated: Int = 3
            val _columnIndexOfIsActive: Int = 4
            val _columnIndexOfName: Int = 5
            val _columnIndexOfDataType: Int = 6
            val _columnIndexOfRegex: Int = 7
            val _columnIndexOfKeypad: Int = 8
            val _columnIndexOfLabel: Int = 9
            val _columnIndexOfDescription: Int = 10
            val _columnIndexOfLanguageCode: Int = 11
            // These maps are keyed by required field id and start with an empty list per field, so
            // a field with no links still receives an empty options list and an empty choices
            // list.
            val _collectionOptions:
                    LongSparseArray<MutableList<RequiredFieldOption>> = LongSparseArray<MutableList<RequiredFieldOption>>()
            val _collectionChoices: LongSparseArray<MutableList<RequiredFieldChoices>> = LongSparseArray<MutableList<RequiredFieldChoices>>()
            // The first pass reads only the field id of each row. A field id that appears twice
            // gets one list, because containsKey prevents a second put.
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_columnIndexOfRequiredFieldId)
                if (!_collectionOptions.containsKey(_tmpKey)) {
                    _collectionOptions.put(_tmpKey, ArrayList<RequiredFieldOption>())
                }
                val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfRequiredFieldId)
                if (!_collectionChoices.containsKey(_tmpKey_1)) {
                    _collectionChoices.put(_tmpKey_1, ArrayList<RequiredFieldChoices>())
                }
            }
            // reset rewinds this statement so the nested queries can run first and the rows can
            // then be read again in full.
            _stmt.reset()
            // Both nested fetches must finish before the second pass, which takes the filled lists
            // straight from these maps.
            __fetchRelationshipRequiredFieldOptionAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldOption(_connection,
                    _collectionOptions)
            __fetchRelationshipRequiredFieldChoicesAscomSyronoDataTransactionsDatasourceImplLocalEntitiesRequiredFieldChoices(_connection,
                    _collectionChoices)
            // The second pass builds each field and adds it to the list of its transaction. Rows
            // whose transaction_id was not requested are skipped.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<RequiredFieldWithOptions>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: RequiredFieldWithOptions
                    val _tmpRequired: RequiredField
                    val _tmpRequiredFieldId: Int
                    _tmpRequiredFieldId = _stmt.getLong(_columnIndexOfRequiredFieldId).toInt()
                    val _tmpTransactionId: String
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
                    val _tmpCreated: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmpCreated = null
                    } else {
                        _tmpCreated = _stmt.getText(_columnIndexOfCreated)
                    }
                    val _tmpUpdated: String?
                    if (_stmt.isNull(_columnIndexOfUpdated)) {
                        _tmpUpdated = null
                    } else {
                        _tmpUpdated = _stmt.getText(_columnIndexOfUpdated)
                    }
                    val _tmpIsActive: Boolean?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfIsActive)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                    }
                    // Same three-state mapping as for choices: NULL gives null, 0 gives false, and
                    // other values give true.
                    _tmpIsActive = _tmp?.let({ it != 0 })
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpDataType: String?
                    if (_stmt.isNull(_columnIndexOfDataType)) {
                        _tmpDataType = null
                    } else {
                        _tmpDataType = _stmt.getText(_columnIndexOfDataType)
                    }
                    val _tmpRegex: String?
                    if (_stmt.isNull(_columnIndexOfRegex)) {
                        _tmpRegex = null
                    } else {
                        _tmpRegex = _stmt.getText(_columnIndexOfRegex)
                    }
                    val _tmpKeypad: String?
                    if (_stmt.isNull(_columnIndexOfKeypad)) {
                        _tmpKeypad = null
                    } else {
                        _tmpKeypad = _stmt.getText(_columnIndexOfKeypad)
                    }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpLanguageCode: String?
                    if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                        _tmpLanguageCode = null
                    } else {
                        _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode)
                    }
                    _tmpRequired = RequiredField(_tmpRequiredFieldId,_tmpTransactionId,_tmpCreated,_tmpUpdated,_tmpIsActive,_tmpName,_tmpDataType,_tmpRegex,_tmpKeypad,_tmpLabel,_tmpDescription,_tmpLanguageCode)
                    val _tmpOptions: MutableList<RequiredFieldOption>
                    // Every field id read in this pass was added to the map during the first pass
                    // over the same rows, so the lookup finds a list. The error is reached only if
                    // that pairing no longer holds.
                    val _key_1: Long = _stmt.getLong(_columnIndexOfRequiredFieldId)
                    val _tmp_1: MutableList<RequiredFieldOption>? = _collectionOptions.get(_key_1)
                    if (_tmp_1 != null) {
                        _tmpOptions = _tmp_1
                    } else {
                        error("Required value was null.")
                    }
                    val _tmpChoices: MutableList<RequiredFieldChoices>
                    val _key_2: Long = _stmt.getLong(_columnIndexOfRequiredFieldId)
                    val _tmp_2: MutableList<RequiredFieldChoices>? = _collectionChoices.get(_key_2)
                    if (_tmp_2 != null) {
                        _tmpChoices = _tmp_2
                    } else {
                        error("Required value was null.")
                    }
                    // The entry combines the field with the lists filled by the nested fetches.
                    // These are the same list objects held in the maps, not copies.
                    _item_1 = RequiredFieldWithOptions(_tmpRequired,_tmpOptions,_tmpChoices)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * getRequiredConverters returns an empty list: every column in this DAO maps directly to text
     * or integer through the bind and read code above, so no type converter has to be supplied.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
