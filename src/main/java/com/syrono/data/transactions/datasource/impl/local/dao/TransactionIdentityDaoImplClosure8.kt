package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.Identity

class TransactionIdentityDaoImplClosure8() : EntityDeleteOrUpdateAdapter<Identity>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Identity` SET `id` = ?,`investor_type` = ?,`is_accredited_investor` = ?,`is_phone_validated` = ?,`first_name` = ?,`last_name` = ?,`middle_name` = ?,`alias` = ?,`client_guid` = ?,`gender` = ?,`country_code` = ?,`document_type` = ?,`birth_date` = ?,`death_date` = ?,`birth_location` = ?,`medical_license` = ?,`ssn` = ?,`tin` = ?,`lat` = ?,`lon` = ? WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: Identity) {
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
    statement.bindText(21, entity.id)
  }
}
