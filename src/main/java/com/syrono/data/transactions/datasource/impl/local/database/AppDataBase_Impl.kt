/*
 * Declares the SQLite schema behind the transaction data layer, checks an existing database file
 * against it, and hands out the two DAO implementations. Room drives the nested open delegate. On
 * an empty file it calls createAllTables and then onCreate. On every open it calls onOpen, which
 * starts change tracking. Around a version change it calls onPreMigrate, the migrations,
 * onValidateSchema and onPostMigrate. The same nineteen table names appear in five places: create,
 * drop, validate, invalidation tracking and clear. Adding, removing or renaming a table therefore
 * means editing all five together and keeping the identity string consistent.
 */
package com.syrono.data.transactions.datasource.impl.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.syrono.data.transactions.datasource.impl.local.dao.TransactionContextDao
import com.syrono.data.transactions.datasource.impl.local.dao.TransactionContextDao_Impl
import com.syrono.data.transactions.datasource.impl.local.dao.TransactionIdentityDao
import com.syrono.data.transactions.datasource.impl.local.dao.TransactionIdentityDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete database class that stands behind AppDataBase's abstract members. The suppression only
 * silences compiler warnings of the four listed kinds and has no effect at run time. The class
 * holds two lazily created DAOs and otherwise describes the schema through the overrides below.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDataBase_Impl : AppDataBase() {
  /**
   * The DAO is built on the first call to transactionContextDao(), not when the database object is
   * constructed, and is reused afterwards. Kotlin's lazy uses its synchronized mode by default, so
   * two threads making the first call at once still end up sharing one instance.
   */
  private val _transactionContextDao: Lazy<TransactionContextDao> = lazy {
    // Inside the lazy block, this refers to the enclosing database object, because the block has
    // no receiver of its own. The DAO implementation is therefore tied to the database instance
    // that created it.
    TransactionContextDao_Impl(this)
  }

  /**
   * Works the same way as the other DAO field: created on the first call to
   * transactionIdentityDao() and shared from then on. The two DAOs are independent objects, and
   * building one never builds the other.
   */
  private val _transactionIdentityDao: Lazy<TransactionIdentityDao> = lazy {
    // Receives the same database instance as the context DAO, so both DAOs work against one
    // database object.
    TransactionIdentityDao_Impl(this)
  }

  /**
   * Builds the object that carries everything Room needs while opening the file: the schema
   * version, the identity strings, the table creation and removal statements, the open and
   * migration hooks, and the schema check. The delegate keeps no state between calls beyond these
   * constructor values. It also refers back to this database only through
   * internalInitInvalidationTracker.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // 8 is the schema version. Room compares it with the version stored in the file to decide
    // whether migrations must run. The first string is also written into room_master_table by
    // createAllTables. On open, Room compares the stored value with it and refuses a file whose
    // value differs, so the two copies must always be edited together. Room's identity check also
    // accepts the second string as a match.
    val _openDelegate = object : RoomOpenDelegate(8, "9ff16704162d237a35a87c8e19ed8bc7", "8615b5e4fe5c8c746ea58783980b88d0") {
      // Runs on an empty file and after Room has dropped everything during a destructive reset.
      // Every statement uses IF NOT EXISTS, so a table that is already present is skipped rather
      // than causing an error. A table that exists with a different shape is left as it is, and
      // only onValidateSchema would notice the difference. Each column list here must match the
      // expectations built in onValidateSchema, column for column.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so SQLite assigns ids larger than
        // any this table has used before, and an id freed by a delete is never handed out again. A
        // row points at a person only through the identity_id text; no foreign key enforces that
        // link.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity_id` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `country_code` TEXT NOT NULL)")
        // All twenty-two columns are NOT NULL, so an insert that leaves any message, logo or link
        // column null fails with a constraint error. The key is app_context_id, not
        // transaction_id, so several rows can carry the same transaction_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AppContext` (`app_context_id` INTEGER NOT NULL, `transaction_id` TEXT NOT NULL, `has_aml_provider` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `logo_dark` TEXT NOT NULL, `logo_light` TEXT NOT NULL, `redirect_back_link` TEXT NOT NULL, `access_code_prefix` TEXT NOT NULL, `phone_pin_timeout` INTEGER NOT NULL, `phone_retry_attempt_limit` INTEGER NOT NULL, `phone_use_automatic_bypass` INTEGER NOT NULL, `accredited_investor_flow` TEXT NOT NULL, `business` TEXT NOT NULL, `welcome_message` TEXT NOT NULL, `completed_message` TEXT NOT NULL, `sms_verification_message` TEXT NOT NULL, `sms_corporate_on_board_message` TEXT NOT NULL, `sms_accredited_message` TEXT NOT NULL, `invalid_access_code_message` TEXT NOT NULL, `language_code` TEXT NOT NULL, PRIMARY KEY(`app_context_id`))")
        // Uses a text primary key. Only business_type, implementation_type, email and country_code
        // accept NULL. The flag-like columns are declared INTEGER because SQLite has no boolean
        // type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BusinessContext` (`business_context_id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `is_investor_business` INTEGER NOT NULL, `is_reseller_client` INTEGER NOT NULL, `business_type` TEXT, `implementation_type` TEXT, `email` TEXT, `country_code` TEXT, `default_workflow` INTEGER NOT NULL, `minimum_app_version` TEXT NOT NULL, `is_geolocation_enabled` INTEGER NOT NULL, PRIMARY KEY(`business_context_id`))")
        // Holds key and value pairs for an identity. Only the auto-assigned id is unique, so the
        // same key can be stored twice for one identity_id, and this schema does nothing to
        // prevent it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BusinessMetadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL)")
        // The key is name, even though transaction_id is declared first. A second row with the
        // same name but a different transaction_id therefore collides on the key instead of
        // becoming a new row. code is the only column that may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CallingCode` (`transaction_id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT, PRIMARY KEY(`name`))")
        // Also keyed by name alone, so a country name can appear only once no matter which
        // transaction_id is written with it. The three INTEGER flag columns are all required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`name` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `alpha2` TEXT NOT NULL, `alpha3` TEXT NOT NULL, `country_calling_code` TEXT NOT NULL, `is_banned` INTEGER NOT NULL, `has_2d_barcode` INTEGER NOT NULL, `has_nfc_passport` INTEGER NOT NULL, PRIMARY KEY(`name`))")
        // The widest table in the schema. Besides the document_id key, only identity_id,
        // document_type and id_type are NOT NULL, so a row can be inserted while every other
        // result group is still absent. Column names mix snake_case and camelCase and must be
        // spelled exactly as written here in onValidateSchema as well. The score-like columns are
        // REAL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`document_id` TEXT NOT NULL, `identity_id` TEXT NOT NULL, `path` TEXT, `document` TEXT, `document_type` TEXT NOT NULL, `id_type` TEXT NOT NULL, `auto_capture` INTEGER, `face_id_detected` INTEGER, `face_selfie_detected` INTEGER, `document_centered` INTEGER, `barcode_detected` INTEGER, `text_mrz_readable` INTEGER, `id_text_readable` INTEGER, `number_of_tries` INTEGER, `liveness_score` REAL, `is_live` INTEGER, `is_light_correct` INTEGER, `is_glare_correct` INTEGER, `is_blur_correct` INTEGER, `proceededWithValidationIssues` INTEGER, `ePassportSkipReason` TEXT, `has_nfc_passport` INTEGER, `quality_confidence` REAL, `quality_blurScore` REAL, `quality_brightnessMean` REAL, `quality_brightnessStdDev` REAL, `quality_brightnessClippedRatio` REAL, `quality_brightnessMinQuadrant` REAL, `quality_glareRatio` REAL, `quality_glareClippedRatio` REAL, `quality_glareStdDev` REAL, `isValid` INTEGER, `confidence` REAL, `text` TEXT, `passportType` TEXT, `countryCode` TEXT, `lastName` TEXT, `firstName` TEXT, `passportNumber` TEXT, `passportNumberDigitCheck` TEXT, `nationality` TEXT, `birthDate` TEXT, `birthDateDigitCheck` TEXT, `gender` TEXT, `expirationDate` TEXT, `expirationDateDigitCheck` TEXT, `personalNumber` TEXT, `personalNumberDigitCheck` TEXT, `stringDigitCheck` TEXT, `digitCheck` TEXT, `rawValue` TEXT, `displayValue` TEXT, `valueFormat` INTEGER, `dlDocumentType` TEXT, `dlDocumentDiscriminator` TEXT, `dlFirstName` TEXT, `dlMiddleName` TEXT, `dlLastName` TEXT, `dlGender` TEXT, `dlPlaceOfBirth` TEXT, `dlAddressStreet` TEXT, `dlAddressUnit` TEXT, `dlAddressCity` TEXT, `dlAddressState` TEXT, `dlAddressZip` TEXT, `dlLicenseNumber` TEXT, `dlIssueDate` TEXT, `dlExpiryDate` TEXT, `dlBirthDate` TEXT, `dlHeight` TEXT, `dlEyeColor` TEXT, `dlHairColor` TEXT, `dlWeight` TEXT, `dlIssuingCountry` TEXT, `isValidIdText` INTEGER, `confidenceIdText` REAL, `rawIdText` TEXT, `id` TEXT, `firstNameIdText` TEXT, `lastNameIdText` TEXT, `genderIdText` TEXT, `isBornInCountryIdText` INTEGER, `dateOfBirthIdText` TEXT, `placeOfBirthIdText` TEXT, `dateOfIssueIdText` TEXT, `placeOfIssueIdText` TEXT, `dateOfExpirationIdText` TEXT, `identificationIdText` TEXT, `isValidEPassport` INTEGER, `documentCodeEPassport` TEXT, `issuingStateEPassport` TEXT, `primaryIdentifierEPassport` TEXT, `secondaryIdentifierEPassport` TEXT, `nationalityEPassport` TEXT, `documentNumberEPassport` TEXT, `dateOfBirthEPassport` TEXT, `genderEPassport` TEXT, `dateOfExpiryEPassport` TEXT, `optionalData1EPassport` TEXT, `optionalData2EPassport` TEXT, `faceImagePath` TEXT, `nameOfHolderAD` TEXT, `custodyInformationAD` TEXT, `otherValidTDNumbersAD` TEXT, `permanentAddressAD` TEXT, `personalNumberAD` TEXT, `placeOfBirthAD` TEXT, `telephoneAD` TEXT, `professionAD` TEXT, `titleAD` TEXT, `personalSummaryAD` TEXT, `proofOfCitizenshipAD` TEXT, `tdNumbersAD` TEXT, PRIMARY KEY(`document_id`))")
        // The composite key (document_id, liveness_action_attempt_id) allows each pairing only
        // once. For example, linking document "A" to attempt 5 a second time violates the key,
        // while linking "A" to attempt 6 adds a new row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DocumentLivenessCrossRef` (`document_id` TEXT NOT NULL, `liveness_action_attempt_id` INTEGER NOT NULL, PRIMARY KEY(`document_id`, `liveness_action_attempt_id`))")
        // Has the same shape as PhoneNumber: an auto-assigned id plus two required text columns.
        // Uniqueness rests on the id alone, so the same address stored twice for one identity
        // gives two rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Email` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity_id` TEXT NOT NULL, `email` TEXT NOT NULL)")
        // The text id is the only required column, so a row needs nothing but its id to be
        // inserted. Every descriptive column, including is_phone_validated, may hold NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Identity` (`id` TEXT NOT NULL, `investor_type` TEXT, `is_accredited_investor` TEXT, `is_phone_validated` INTEGER, `first_name` TEXT, `last_name` TEXT, `middle_name` TEXT, `alias` TEXT, `client_guid` TEXT, `gender` TEXT, `country_code` TEXT, `document_type` TEXT, `birth_date` TEXT, `death_date` TEXT, `birth_location` TEXT, `medical_license` TEXT, `ssn` TEXT, `tin` TEXT, `lat` TEXT, `lon` TEXT, PRIMARY KEY(`id`))")
        // The id is auto-assigned. The owning document_id is stored on the row itself and is also
        // linked through DocumentLivenessCrossRef. is_valid is the only nullable column, so an
        // attempt can exist with no result flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LivenessActionAttempt` (`liveness_action_attempt_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `document_id` TEXT NOT NULL, `action` TEXT NOT NULL, `is_valid` INTEGER)")
        // Keyed by transaction_id, so the table holds at most one settings row per transaction.
        // Both enabled and algorithm are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LivenessSettings` (`transaction_id` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `algorithm` TEXT NOT NULL, PRIMARY KEY(`transaction_id`))")
        // Has the same structure as Email and keeps the same rule: nothing beyond the
        // auto-assigned id is unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PhoneNumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity_id` TEXT NOT NULL, `phone_number` TEXT NOT NULL)")
        // required_field_id is a plain INTEGER key without AUTOINCREMENT, so the inserted row is
        // expected to carry its own id value. Apart from the key, only transaction_id is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RequiredField` (`required_field_id` INTEGER NOT NULL, `transaction_id` TEXT NOT NULL, `created` TEXT, `updated` TEXT, `is_active` INTEGER, `name` TEXT, `data_type` TEXT, `regex` TEXT, `keypad` TEXT, `label` TEXT, `description` TEXT, `language_code` TEXT, PRIMARY KEY(`required_field_id`))")
        // Has the same descriptive columns as RequiredField, but its key is
        // required_field_choice_id. Each choice also carries a required required_field_id of its
        // own, separate from the link table RequiredFieldChoicesCrossRef.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RequiredFieldChoices` (`required_field_choice_id` INTEGER NOT NULL, `required_field_id` INTEGER NOT NULL, `created` TEXT, `updated` TEXT, `is_active` INTEGER, `name` TEXT, `data_type` TEXT, `regex` TEXT, `keypad` TEXT, `label` TEXT, `description` TEXT, `language_code` TEXT, PRIMARY KEY(`required_field_choice_id`))")
        // Unlike the choices table, every option column is NOT NULL, including position and label.
        // An option row must therefore be complete when it is inserted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RequiredFieldOption` (`option_id` INTEGER NOT NULL, `required_field_id` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `key` TEXT NOT NULL, `position` INTEGER NOT NULL, `label` TEXT NOT NULL, `language_code` TEXT NOT NULL, PRIMARY KEY(`option_id`))")
        // The key over the pair (required_field_id, option_id) stops the same option from being
        // linked to the same field twice. Either id may still appear in other pairs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RequiredFieldOptionsCrossRef` (`required_field_id` INTEGER NOT NULL, `option_id` INTEGER NOT NULL, PRIMARY KEY(`required_field_id`, `option_id`))")
        // Works the same way as the options link table, pairing fields with choices. Each
        // (required_field_id, required_field_choice_id) pair can exist only once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RequiredFieldChoicesCrossRef` (`required_field_id` INTEGER NOT NULL, `required_field_choice_id` INTEGER NOT NULL, PRIMARY KEY(`required_field_id`, `required_field_choice_id`))")
        // Keyed by the text id, and all six columns are required. Writing a second row with an
        // existing id conflicts on the key rather than adding a new row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TransactionInfo` (`id` TEXT NOT NULL, `client_identifier` TEXT NOT NULL, `device_id` TEXT NOT NULL, `locale` TEXT NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Room's own bookkeeping table sits outside the nineteen entity tables. It is left out of
        // dropAllTables, the invalidation tracker and clearAllTables, so the stored identity
        // survives resets and clears.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps the table at a single row. Running
        // createAllTables again overwrites the identity instead of adding a second entry. The
        // quoted string must equal the first identity string passed to the delegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ff16704162d237a35a87c8e19ed8bc7')")
      }

      // Used when Room discards the data instead of migrating it, and createAllTables runs right
      // after. Every entity table is dropped, but room_master_table is kept, and its row is then
      // overwritten. No table declares a foreign key, so the drop order carries no dependency.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets the reset continue on a file where some tables were never created, such
        // as one left behind by an earlier failed setup.
        connection.execSQL("DROP TABLE IF EXISTS `Address`")
        connection.execSQL("DROP TABLE IF EXISTS `AppContext`")
        connection.execSQL("DROP TABLE IF EXISTS `BusinessContext`")
        connection.execSQL("DROP TABLE IF EXISTS `BusinessMetadata`")
        connection.execSQL("DROP TABLE IF EXISTS `CallingCode`")
        connection.execSQL("DROP TABLE IF EXISTS `Country`")
        connection.execSQL("DROP TABLE IF EXISTS `Document`")
        connection.execSQL("DROP TABLE IF EXISTS `DocumentLivenessCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `Email`")
        connection.execSQL("DROP TABLE IF EXISTS `Identity`")
        connection.execSQL("DROP TABLE IF EXISTS `LivenessActionAttempt`")
        connection.execSQL("DROP TABLE IF EXISTS `LivenessSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `PhoneNumber`")
        connection.execSQL("DROP TABLE IF EXISTS `RequiredField`")
        connection.execSQL("DROP TABLE IF EXISTS `RequiredFieldChoices`")
        connection.execSQL("DROP TABLE IF EXISTS `RequiredFieldOption`")
        connection.execSQL("DROP TABLE IF EXISTS `RequiredFieldOptionsCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `RequiredFieldChoicesCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `TransactionInfo`")
      }

      // Called right after createAllTables on a new file. Nothing is seeded here, so every table
      // starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after Room has accepted the stored identity. It prepares this
      // connection for the change tracking configured in createInvalidationTracker, so writes to
      // the tracked tables can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. It removes the triggers Room keeps to sync full-text
      // search tables. This schema defines no FTS table and the shadow table map is empty, so on a
      // file without such triggers there is nothing to drop.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Runs after migrations have passed onValidateSchema. No further work is done here, so a
      // migration has to leave the data in its final form itself.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the file after migrations. For each table, in a fixed order, it compares the shape
      // this code expects with what SQLite reports. It stops at the first mismatch and returns an
      // invalid result whose message names that table's entity class and shows both shapes. Room
      // then refuses to use the file rather than open it with the wrong layout. The method returns
      // valid, with no message, only when all nineteen tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected columns are keyed by name, and map equality ignores insertion order. The
        // order of the put calls therefore does not matter; only each column's attributes do.
        val _columnsAddress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are, in order: name, declared type, whether the column is NOT NULL,
        // its position in the primary key (0 means not in the key, 1 means the first key column),
        // its default value, and where the description came from. Here id is INTEGER, required and
        // at key position 1, with null meaning no default is expected. This matches "id INTEGER
        // PRIMARY KEY" in createAllTables.
        _columnsAddress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("identity_id", TableInfo.Column("identity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("postal_code", TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("country_code", TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Address is expected to have no foreign keys and no indices. Every table below uses empty
        // sets the same way, because no CREATE statement in this schema declares either.
        val _foreignKeysAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAddress: TableInfo = TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress)
        // read asks SQLite, over this connection, to describe the live table. If the table does
        // not exist, the description has no columns and cannot equal the expected one, so a
        // missing table fails here too.
        val _existingAddress: TableInfo = read(connection, "Address")
        // The comparison covers the table name, the columns, the foreign keys and the indices. If
        // a column's type, NOT NULL flag or key position in the map above disagrees with the
        // CREATE statement, any file that reaches this check is rejected.
        if (!_infoAddress.equals(_existingAddress)) {
          // trimMargin removes everything up to and including the leading '|' on each line. The
          // message therefore reads as the entity class, then the expected description, then the
          // found description, each on its own lines.
          return RoomOpenDelegate.ValidationResult(false, """
              |Address(com.syrono.data.transactions.datasource.impl.local.entities.Address).
              | Expected:
              |${_infoAddress}
              | Found:
              |${_existingAddress}
              """.trimMargin())
        }
        // All twenty-two AppContext columns pass true as the NOT NULL flag. app_context_id alone
        // has key position 1, matching its PRIMARY KEY clause.
        val _columnsAppContext: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppContext.put("app_context_id", TableInfo.Column("app_context_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("has_aml_provider", TableInfo.Column("has_aml_provider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("created", TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("updated", TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("logo_dark", TableInfo.Column("logo_dark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("logo_light", TableInfo.Column("logo_light", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("redirect_back_link", TableInfo.Column("redirect_back_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("access_code_prefix", TableInfo.Column("access_code_prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("phone_pin_timeout", TableInfo.Column("phone_pin_timeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("phone_retry_attempt_limit", TableInfo.Column("phone_retry_attempt_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("phone_use_automatic_bypass", TableInfo.Column("phone_use_automatic_bypass", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("accredited_investor_flow", TableInfo.Column("accredited_investor_flow", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("business", TableInfo.Column("business", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("welcome_message", TableInfo.Column("welcome_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("completed_message", TableInfo.Column("completed_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("sms_verification_message", TableInfo.Column("sms_verification_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("sms_corporate_on_board_message", TableInfo.Column("sms_corporate_on_board_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("sms_accredited_message", TableInfo.Column("sms_accredited_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("invalid_access_code_message", TableInfo.Column("invalid_access_code_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppContext.put("language_code", TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppContext: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppContext: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppContext: TableInfo = TableInfo("AppContext", _columnsAppContext, _foreignKeysAppContext, _indicesAppContext)
        val _existingAppContext: TableInfo = read(connection, "AppContext")
        if (!_infoAppContext.equals(_existingAppContext)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AppContext(com.syrono.data.transactions.datasource.impl.local.entities.AppContext).
              | Expected:
              |${_infoAppContext}
              | Found:
              |${_existingAppContext}
              """.trimMargin())
        }
        // Of the sixteen BusinessContext columns, exactly four pass false as the NOT NULL flag:
        // business_type, implementation_type, email and country_code. These match the four columns
        // declared without NOT NULL.
        val _columnsBusinessContext: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusinessContext.put("business_context_id", TableInfo.Column("business_context_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("created", TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("updated", TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("is_investor_business", TableInfo.Column("is_investor_business", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("is_reseller_client", TableInfo.Column("is_reseller_client", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("business_type", TableInfo.Column("business_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("implementation_type", TableInfo.Column("implementation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("country_code", TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("default_workflow", TableInfo.Column("default_workflow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("minimum_app_version", TableInfo.Column("minimum_app_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessContext.put("is_geolocation_enabled", TableInfo.Column("is_geolocation_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusinessContext: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusinessContext: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusinessContext: TableInfo = TableInfo("BusinessContext", _columnsBusinessContext, _foreignKeysBusinessContext, _indicesBusinessContext)
        val _existingBusinessContext: TableInfo = read(connection, "BusinessContext")
        if (!_infoBusinessContext.equals(_existingBusinessContext)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BusinessContext(com.syrono.data.transactions.datasource.impl.local.entities.BusinessContext).
              | Expected:
              |${_infoBusinessContext}
              | Found:
              |${_existingBusinessContext}
              """.trimMargin())
        }
        // The id is the only key column at position 1. key and value are both required, just as in
        // their CREATE statement.
        val _columnsBusinessMetadata: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusinessMetadata.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessMetadata.put("identity_id", TableInfo.Column("identity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessMetadata.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusinessMetadata.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusinessMetadata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusinessMetadata: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusinessMetadata: TableInfo = TableInfo("BusinessMetadata", _columnsBusinessMetadata, _foreignKeysBusinessMetadata, _indicesBusinessMetadata)
        val _existingBusinessMetadata: TableInfo = read(connection, "BusinessMetadata")
        if (!_infoBusinessMetadata.equals(_existingBusinessMetadata)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BusinessMetadata(com.syrono.data.transactions.datasource.impl.local.entities.BusinessMetadata).
              | Expected:
              |${_infoBusinessMetadata}
              | Found:
              |${_existingBusinessMetadata}
              """.trimMargin())
        }
        // transaction_id is put first with key position 0, and name gets position 1. It is the key
        // position, not the order of the puts, that has to agree with PRIMARY KEY(`name`).
        val _columnsCallingCode: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCallingCode.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallingCode.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCallingCode.put("code", TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCallingCode: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCallingCode: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCallingCode: TableInfo = TableInfo("CallingCode", _columnsCallingCode, _foreignKeysCallingCode, _indicesCallingCode)
        val _existingCallingCode: TableInfo = read(connection, "CallingCode")
        if (!_infoCallingCode.equals(_existingCallingCode)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CallingCode(com.syrono.data.transactions.datasource.impl.local.entities.CallingCode).
              | Expected:
              |${_infoCallingCode}
              | Found:
              |${_existingCallingCode}
              """.trimMargin())
        }
        // name carries key position 1. The three flag columns are expected as INTEGER and NOT
        // NULL, the same as in the CREATE statement.
        val _columnsCountry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCountry.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("alpha2", TableInfo.Column("alpha2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("alpha3", TableInfo.Column("alpha3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("country_calling_code", TableInfo.Column("country_calling_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("is_banned", TableInfo.Column("is_banned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("has_2d_barcode", TableInfo.Column("has_2d_barcode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("has_nfc_passport", TableInfo.Column("has_nfc_passport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCountry: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCountry: TableInfo = TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry)
        val _existingCountry: TableInfo = read(connection, "Country")
        if (!_infoCountry.equals(_existingCountry)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Country(com.syrono.data.transactions.datasource.impl.local.entities.Country).
              | Expected:
              |${_infoCountry}
              | Found:
              |${_existingCountry}
              """.trimMargin())
        }
        // The 113 Document columns are listed here. True as the NOT NULL flag appears only for
        // document_id, identity_id, document_type and id_type, and only document_id has a key
        // position. Changing any other column to required in the CREATE statement without updating
        // its entry here would fail this check.
        val _columnsDocument: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDocument.put("document_id", TableInfo.Column("document_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("identity_id", TableInfo.Column("identity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("path", TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("document", TableInfo.Column("document", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("document_type", TableInfo.Column("document_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("id_type", TableInfo.Column("id_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("auto_capture", TableInfo.Column("auto_capture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("face_id_detected", TableInfo.Column("face_id_detected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("face_selfie_detected", TableInfo.Column("face_selfie_detected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("document_centered", TableInfo.Column("document_centered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("barcode_detected", TableInfo.Column("barcode_detected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("text_mrz_readable", TableInfo.Column("text_mrz_readable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("id_text_readable", TableInfo.Column("id_text_readable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("number_of_tries", TableInfo.Column("number_of_tries", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("liveness_score", TableInfo.Column("liveness_score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("is_live", TableInfo.Column("is_live", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("is_light_correct", TableInfo.Column("is_light_correct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("is_glare_correct", TableInfo.Column("is_glare_correct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("is_blur_correct", TableInfo.Column("is_blur_correct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("proceededWithValidationIssues", TableInfo.Column("proceededWithValidationIssues", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("ePassportSkipReason", TableInfo.Column("ePassportSkipReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("has_nfc_passport", TableInfo.Column("has_nfc_passport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_confidence", TableInfo.Column("quality_confidence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_blurScore", TableInfo.Column("quality_blurScore", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_brightnessMean", TableInfo.Column("quality_brightnessMean", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_brightnessStdDev", TableInfo.Column("quality_brightnessStdDev", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_brightnessClippedRatio", TableInfo.Column("quality_brightnessClippedRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_brightnessMinQuadrant", TableInfo.Column("quality_brightnessMinQuadrant", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_glareRatio", TableInfo.Column("quality_glareRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_glareClippedRatio", TableInfo.Column("quality_glareClippedRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("quality_glareStdDev", TableInfo.Column("quality_glareStdDev", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("isValid", TableInfo.Column("isValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("confidence", TableInfo.Column("confidence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("text", TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("passportType", TableInfo.Column("passportType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("countryCode", TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("passportNumber", TableInfo.Column("passportNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("passportNumberDigitCheck", TableInfo.Column("passportNumberDigitCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("nationality", TableInfo.Column("nationality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("birthDateDigitCheck", TableInfo.Column("birthDateDigitCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("expirationDate", TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("expirationDateDigitCheck", TableInfo.Column("expirationDateDigitCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("personalNumber", TableInfo.Column("personalNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("personalNumberDigitCheck", TableInfo.Column("personalNumberDigitCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("stringDigitCheck", TableInfo.Column("stringDigitCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("digitCheck", TableInfo.Column("digitCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("rawValue", TableInfo.Column("rawValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("displayValue", TableInfo.Column("displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("valueFormat", TableInfo.Column("valueFormat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlDocumentType", TableInfo.Column("dlDocumentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlDocumentDiscriminator", TableInfo.Column("dlDocumentDiscriminator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlFirstName", TableInfo.Column("dlFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlMiddleName", TableInfo.Column("dlMiddleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlLastName", TableInfo.Column("dlLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlGender", TableInfo.Column("dlGender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlPlaceOfBirth", TableInfo.Column("dlPlaceOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlAddressStreet", TableInfo.Column("dlAddressStreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlAddressUnit", TableInfo.Column("dlAddressUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlAddressCity", TableInfo.Column("dlAddressCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlAddressState", TableInfo.Column("dlAddressState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlAddressZip", TableInfo.Column("dlAddressZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlLicenseNumber", TableInfo.Column("dlLicenseNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlIssueDate", TableInfo.Column("dlIssueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlExpiryDate", TableInfo.Column("dlExpiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlBirthDate", TableInfo.Column("dlBirthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlHeight", TableInfo.Column("dlHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlEyeColor", TableInfo.Column("dlEyeColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlHairColor", TableInfo.Column("dlHairColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlWeight", TableInfo.Column("dlWeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dlIssuingCountry", TableInfo.Column("dlIssuingCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("isValidIdText", TableInfo.Column("isValidIdText", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("confidenceIdText", TableInfo.Column("confidenceIdText", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("rawIdText", TableInfo.Column("rawIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("id", TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("firstNameIdText", TableInfo.Column("firstNameIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("lastNameIdText", TableInfo.Column("lastNameIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("genderIdText", TableInfo.Column("genderIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("isBornInCountryIdText", TableInfo.Column("isBornInCountryIdText", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dateOfBirthIdText", TableInfo.Column("dateOfBirthIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("placeOfBirthIdText", TableInfo.Column("placeOfBirthIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dateOfIssueIdText", TableInfo.Column("dateOfIssueIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("placeOfIssueIdText", TableInfo.Column("placeOfIssueIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dateOfExpirationIdText", TableInfo.Column("dateOfExpirationIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("identificationIdText", TableInfo.Column("identificationIdText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("isValidEPassport", TableInfo.Column("isValidEPassport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("documentCodeEPassport", TableInfo.Column("documentCodeEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("issuingStateEPassport", TableInfo.Column("issuingStateEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("primaryIdentifierEPassport", TableInfo.Column("primaryIdentifierEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("secondaryIdentifierEPassport", TableInfo.Column("secondaryIdentifierEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("nationalityEPassport", TableInfo.Column("nationalityEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("documentNumberEPassport", TableInfo.Column("documentNumberEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dateOfBirthEPassport", TableInfo.Column("dateOfBirthEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("genderEPassport", TableInfo.Column("genderEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("dateOfExpiryEPassport", TableInfo.Column("dateOfExpiryEPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("optionalData1EPassport", TableInfo.Column("optionalData1EPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("optionalData2EPassport", TableInfo.Column("optionalData2EPassport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("faceImagePath", TableInfo.Column("faceImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("nameOfHolderAD", TableInfo.Column("nameOfHolderAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("custodyInformationAD", TableInfo.Column("custodyInformationAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("otherValidTDNumbersAD", TableInfo.Column("otherValidTDNumbersAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("permanentAddressAD", TableInfo.Column("permanentAddressAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("personalNumberAD", TableInfo.Column("personalNumberAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("placeOfBirthAD", TableInfo.Column("placeOfBirthAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("telephoneAD", TableInfo.Column("telephoneAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("professionAD", TableInfo.Column("professionAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("titleAD", TableInfo.Column("titleAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("personalSummaryAD", TableInfo.Column("personalSummaryAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("proofOfCitizenshipAD", TableInfo.Column("proofOfCitizenshipAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocument.put("tdNumbersAD", TableInfo.Column("tdNumbersAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDocument: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDocument: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDocument: TableInfo = TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument)
        val _existingDocument: TableInfo = read(connection, "Document")
        if (!_infoDocument.equals(_existingDocument)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Document(com.syrono.data.transactions.datasource.impl.local.entities.Document).
              | Expected:
              |${_infoDocument}
              | Found:
              |${_existingDocument}
              """.trimMargin())
        }
        // The composite key is described by positions: document_id at 1 and
        // liveness_action_attempt_id at 2. Swapping these numbers would no longer match the column
        // order in the PRIMARY KEY clause.
        val _columnsDocumentLivenessCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDocumentLivenessCrossRef.put("document_id", TableInfo.Column("document_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocumentLivenessCrossRef.put("liveness_action_attempt_id", TableInfo.Column("liveness_action_attempt_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDocumentLivenessCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDocumentLivenessCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDocumentLivenessCrossRef: TableInfo = TableInfo("DocumentLivenessCrossRef", _columnsDocumentLivenessCrossRef, _foreignKeysDocumentLivenessCrossRef, _indicesDocumentLivenessCrossRef)
        val _existingDocumentLivenessCrossRef: TableInfo = read(connection, "DocumentLivenessCrossRef")
        if (!_infoDocumentLivenessCrossRef.equals(_existingDocumentLivenessCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DocumentLivenessCrossRef(com.syrono.data.transactions.datasource.impl.local.entities.DocumentLivenessCrossRef).
              | Expected:
              |${_infoDocumentLivenessCrossRef}
              | Found:
              |${_existingDocumentLivenessCrossRef}
              """.trimMargin())
        }
        // Expects the same shape as PhoneNumber: an INTEGER key at position 1 and two required
        // TEXT columns.
        val _columnsEmail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("identity_id", TableInfo.Column("identity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmail: TableInfo = TableInfo("Email", _columnsEmail, _foreignKeysEmail, _indicesEmail)
        val _existingEmail: TableInfo = read(connection, "Email")
        if (!_infoEmail.equals(_existingEmail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Email(com.syrono.data.transactions.datasource.impl.local.entities.Email).
              | Expected:
              |${_infoEmail}
              | Found:
              |${_existingEmail}
              """.trimMargin())
        }
        // Of the twenty Identity columns, only id is required and only id has a key position. Each
        // of the other nineteen passes false as the NOT NULL flag.
        val _columnsIdentity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIdentity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("investor_type", TableInfo.Column("investor_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("is_accredited_investor", TableInfo.Column("is_accredited_investor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("is_phone_validated", TableInfo.Column("is_phone_validated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("middle_name", TableInfo.Column("middle_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("client_guid", TableInfo.Column("client_guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("country_code", TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("document_type", TableInfo.Column("document_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("birth_date", TableInfo.Column("birth_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("death_date", TableInfo.Column("death_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("birth_location", TableInfo.Column("birth_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("medical_license", TableInfo.Column("medical_license", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("ssn", TableInfo.Column("ssn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("tin", TableInfo.Column("tin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("lat", TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentity.put("lon", TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIdentity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIdentity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIdentity: TableInfo = TableInfo("Identity", _columnsIdentity, _foreignKeysIdentity, _indicesIdentity)
        val _existingIdentity: TableInfo = read(connection, "Identity")
        if (!_infoIdentity.equals(_existingIdentity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Identity(com.syrono.data.transactions.datasource.impl.local.entities.Identity).
              | Expected:
              |${_infoIdentity}
              | Found:
              |${_existingIdentity}
              """.trimMargin())
        }
        // The auto-assigned liveness_action_attempt_id is the key. is_valid is the only entry
        // passing false as the NOT NULL flag.
        val _columnsLivenessActionAttempt: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLivenessActionAttempt.put("liveness_action_attempt_id", TableInfo.Column("liveness_action_attempt_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivenessActionAttempt.put("document_id", TableInfo.Column("document_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivenessActionAttempt.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivenessActionAttempt.put("is_valid", TableInfo.Column("is_valid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLivenessActionAttempt: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLivenessActionAttempt: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLivenessActionAttempt: TableInfo = TableInfo("LivenessActionAttempt", _columnsLivenessActionAttempt, _foreignKeysLivenessActionAttempt, _indicesLivenessActionAttempt)
        val _existingLivenessActionAttempt: TableInfo = read(connection, "LivenessActionAttempt")
        if (!_infoLivenessActionAttempt.equals(_existingLivenessActionAttempt)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LivenessActionAttempt(com.syrono.data.transactions.datasource.impl.local.entities.LivenessActionAttempt).
              | Expected:
              |${_infoLivenessActionAttempt}
              | Found:
              |${_existingLivenessActionAttempt}
              """.trimMargin())
        }
        // transaction_id is both required and the key at position 1. This is what limits the table
        // to one row per transaction.
        val _columnsLivenessSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLivenessSettings.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivenessSettings.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivenessSettings.put("algorithm", TableInfo.Column("algorithm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLivenessSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLivenessSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLivenessSettings: TableInfo = TableInfo("LivenessSettings", _columnsLivenessSettings, _foreignKeysLivenessSettings, _indicesLivenessSettings)
        val _existingLivenessSettings: TableInfo = read(connection, "LivenessSettings")
        if (!_infoLivenessSettings.equals(_existingLivenessSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LivenessSettings(com.syrono.data.transactions.datasource.impl.local.entities.LivenessSettings).
              | Expected:
              |${_infoLivenessSettings}
              | Found:
              |${_existingLivenessSettings}
              """.trimMargin())
        }
        // Mirrors the Email check column for column, apart from the name of the value column.
        val _columnsPhoneNumber: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPhoneNumber.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoneNumber.put("identity_id", TableInfo.Column("identity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoneNumber.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhoneNumber: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPhoneNumber: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPhoneNumber: TableInfo = TableInfo("PhoneNumber", _columnsPhoneNumber, _foreignKeysPhoneNumber, _indicesPhoneNumber)
        val _existingPhoneNumber: TableInfo = read(connection, "PhoneNumber")
        if (!_infoPhoneNumber.equals(_existingPhoneNumber)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PhoneNumber(com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber).
              | Expected:
              |${_infoPhoneNumber}
              | Found:
              |${_existingPhoneNumber}
              """.trimMargin())
        }
        // The twelve RequiredField columns pass true as the NOT NULL flag only for the key and
        // transaction_id. The remaining ten are expected to allow NULL.
        val _columnsRequiredField: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequiredField.put("required_field_id", TableInfo.Column("required_field_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("transaction_id", TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("created", TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("updated", TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("is_active", TableInfo.Column("is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("data_type", TableInfo.Column("data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("regex", TableInfo.Column("regex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("keypad", TableInfo.Column("keypad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("label", TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredField.put("language_code", TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequiredField: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequiredField: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequiredField: TableInfo = TableInfo("RequiredField", _columnsRequiredField, _foreignKeysRequiredField, _indicesRequiredField)
        val _existingRequiredField: TableInfo = read(connection, "RequiredField")
        if (!_infoRequiredField.equals(_existingRequiredField)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RequiredField(com.syrono.data.transactions.datasource.impl.local.entities.RequiredField).
              | Expected:
              |${_infoRequiredField}
              | Found:
              |${_existingRequiredField}
              """.trimMargin())
        }
        // This check matches RequiredField's except for the key. Here required_field_choice_id is
        // at position 1, and required_field_id is required but not part of the key.
        val _columnsRequiredFieldChoices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequiredFieldChoices.put("required_field_choice_id", TableInfo.Column("required_field_choice_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("required_field_id", TableInfo.Column("required_field_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("created", TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("updated", TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("is_active", TableInfo.Column("is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("data_type", TableInfo.Column("data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("regex", TableInfo.Column("regex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("keypad", TableInfo.Column("keypad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("label", TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoices.put("language_code", TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequiredFieldChoices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequiredFieldChoices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequiredFieldChoices: TableInfo = TableInfo("RequiredFieldChoices", _columnsRequiredFieldChoices, _foreignKeysRequiredFieldChoices, _indicesRequiredFieldChoices)
        val _existingRequiredFieldChoices: TableInfo = read(connection, "RequiredFieldChoices")
        if (!_infoRequiredFieldChoices.equals(_existingRequiredFieldChoices)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RequiredFieldChoices(com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoices).
              | Expected:
              |${_infoRequiredFieldChoices}
              | Found:
              |${_existingRequiredFieldChoices}
              """.trimMargin())
        }
        // Every option column passes true as the NOT NULL flag. option_id alone is at key position
        // 1.
        val _columnsRequiredFieldOption: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequiredFieldOption.put("option_id", TableInfo.Column("option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("required_field_id", TableInfo.Column("required_field_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("created", TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("updated", TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOption.put("language_code", TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequiredFieldOption: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequiredFieldOption: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequiredFieldOption: TableInfo = TableInfo("RequiredFieldOption", _columnsRequiredFieldOption, _foreignKeysRequiredFieldOption, _indicesRequiredFieldOption)
        val _existingRequiredFieldOption: TableInfo = read(connection, "RequiredFieldOption")
        if (!_infoRequiredFieldOption.equals(_existingRequiredFieldOption)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RequiredFieldOption(com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOption).
              | Expected:
              |${_infoRequiredFieldOption}
              | Found:
              |${_existingRequiredFieldOption}
              """.trimMargin())
        }
        // The two INTEGER columns take key positions 1 and 2, in the same order as PRIMARY
        // KEY(`required_field_id`, `option_id`).
        val _columnsRequiredFieldOptionsCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequiredFieldOptionsCrossRef.put("required_field_id", TableInfo.Column("required_field_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldOptionsCrossRef.put("option_id", TableInfo.Column("option_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequiredFieldOptionsCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequiredFieldOptionsCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequiredFieldOptionsCrossRef: TableInfo = TableInfo("RequiredFieldOptionsCrossRef", _columnsRequiredFieldOptionsCrossRef, _foreignKeysRequiredFieldOptionsCrossRef, _indicesRequiredFieldOptionsCrossRef)
        val _existingRequiredFieldOptionsCrossRef: TableInfo = read(connection, "RequiredFieldOptionsCrossRef")
        if (!_infoRequiredFieldOptionsCrossRef.equals(_existingRequiredFieldOptionsCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RequiredFieldOptionsCrossRef(com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOptionsCrossRef).
              | Expected:
              |${_infoRequiredFieldOptionsCrossRef}
              | Found:
              |${_existingRequiredFieldOptionsCrossRef}
              """.trimMargin())
        }
        // This is the last composite-key check, with required_field_id at position 1 and
        // required_field_choice_id at position 2.
        val _columnsRequiredFieldChoicesCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequiredFieldChoicesCrossRef.put("required_field_id", TableInfo.Column("required_field_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequiredFieldChoicesCrossRef.put("required_field_choice_id", TableInfo.Column("required_field_choice_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequiredFieldChoicesCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequiredFieldChoicesCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequiredFieldChoicesCrossRef: TableInfo = TableInfo("RequiredFieldChoicesCrossRef", _columnsRequiredFieldChoicesCrossRef, _foreignKeysRequiredFieldChoicesCrossRef, _indicesRequiredFieldChoicesCrossRef)
        val _existingRequiredFieldChoicesCrossRef: TableInfo = read(connection, "RequiredFieldChoicesCrossRef")
        if (!_infoRequiredFieldChoicesCrossRef.equals(_existingRequiredFieldChoicesCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RequiredFieldChoicesCrossRef(com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoicesCrossRef).
              | Expected:
              |${_infoRequiredFieldChoicesCrossRef}
              | Found:
              |${_existingRequiredFieldChoicesCrossRef}
              """.trimMargin())
        }
        // All six TransactionInfo columns are expected as required TEXT, with id at key position
        // 1. This is the final table checked, so reaching the line after this block means every
        // table matched.
        val _columnsTransactionInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTransactionInfo.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionInfo.put("client_identifier", TableInfo.Column("client_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionInfo.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionInfo.put("locale", TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionInfo.put("access_token", TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionInfo.put("refresh_token", TableInfo.Column("refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransactionInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransactionInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTransactionInfo: TableInfo = TableInfo("TransactionInfo", _columnsTransactionInfo, _foreignKeysTransactionInfo, _indicesTransactionInfo)
        val _existingTransactionInfo: TableInfo = read(connection, "TransactionInfo")
        if (!_infoTransactionInfo.equals(_existingTransactionInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TransactionInfo(com.syrono.data.transactions.datasource.impl.local.entities.TransactionInfo).
              | Expected:
              |${_infoTransactionInfo}
              | Found:
              |${_existingTransactionInfo}
              """.trimMargin())
        }
        // Only reached when all nineteen comparisons succeeded. The message is null because there
        // is nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Handed to Room, which keeps it and calls its hooks while opening and migrating the file.
    return _openDelegate
  }

  /**
   * Names the tables whose writes Room watches so that observers can be re-run. The list must
   * match the nineteen tables in createAllTables; a table left out could change without notifying
   * anyone watching it. The shadow-table map, used for full-text content tables, is empty, and so
   * is the view map, because the schema defines neither.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Address", "AppContext", "BusinessContext", "BusinessMetadata", "CallingCode", "Country", "Document", "DocumentLivenessCrossRef", "Email", "Identity", "LivenessActionAttempt", "LivenessSettings", "PhoneNumber", "RequiredField", "RequiredFieldChoices", "RequiredFieldOption", "RequiredFieldOptionsCrossRef", "RequiredFieldChoicesCrossRef", "TransactionInfo")
  }

  /**
   * Deletes every row from the nineteen listed tables but keeps the tables themselves and
   * room_master_table, so the schema and stored identity remain valid afterwards. The false
   * argument says the schema has no foreign keys, which matches the empty foreign-key sets checked
   * in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "Address", "AppContext", "BusinessContext", "BusinessMetadata", "CallingCode", "Country", "Document", "DocumentLivenessCrossRef", "Email", "Identity", "LivenessActionAttempt", "LivenessSettings", "PhoneNumber", "RequiredField", "RequiredFieldChoices", "RequiredFieldOption", "RequiredFieldOptionsCrossRef", "RequiredFieldChoicesCrossRef", "TransactionInfo")
  }

  /**
   * Tells Room, for each DAO interface, which type-converter classes its implementation needs.
   * Room uses these lists to match converter instances given at build time to the DAOs that need
   * them. Each DAO implementation supplies its own list, so this map changes only when a DAO is
   * added or removed.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TransactionContextDao::class, TransactionContextDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransactionIdentityDao::class, TransactionIdentityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no automatic migration needs a spec class, so Room has no spec type to
   * look up or create.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations and ignores the map it is given. Any move from an older
   * version to version 8 must come from migrations supplied when the database is built, or from
   * Room's fallback behaviour.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built context DAO. The first call constructs it, and every later call on
   * this database returns the same object.
   */
  public override fun transactionContextDao(): TransactionContextDao = _transactionContextDao.value

  /**
   * Returns the identity DAO the same way: built on the first request and shared by all later
   * callers of this database instance.
   */
  public override fun transactionIdentityDao(): TransactionIdentityDao = _transactionIdentityDao.value
}
