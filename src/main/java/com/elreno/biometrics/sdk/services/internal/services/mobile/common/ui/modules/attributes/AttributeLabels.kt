/*
 * Maps attribute key strings to Android string resource ids, so each known attribute can be shown
 * with a localized label. The single read-only map is held by an object, so it is built once on
 * first access to the object and then shared by every caller. A lookup by key yields an Int
 * resource id, which still has to be resolved through the app's resources to get text. A key not
 * in the map yields null from a plain get, so a missing label has to be handled where the lookup
 * is made.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.attributes

import com.elreno.biometrics.sdk.R

/**
 * Each key equals the name of the resource it maps to, so a new attribute needs both a string
 * resource of that name and an entry here. mapOf keeps insertion order when iterated. If the same
 * key were listed twice, the later entry would silently replace the earlier one and leave a single
 * label. Keys match exactly and case-sensitively: "mid_attr_sex" gives R.string.mid_attr_sex,
 * while "MID_ATTR_SEX" or "mid_attr_sex " with a trailing space gives null. All keys but the last
 * share the mid_attr_ prefix; mid_citizen_card_nationality does not.
 */
internal object AttributeLabels {

    // Attribute keys mapped to the string resources used as their display labels
    val attributeLabels = mapOf(
            "mid_attr_document_type" to R.string.mid_attr_document_type,
            "mid_attr_birthday" to R.string.mid_attr_birthday,
            "mid_attr_birthplace" to R.string.mid_attr_birthplace,
            "mid_attr_complete_name" to R.string.mid_attr_complete_name,
            "mid_attr_nationality" to R.string.mid_attr_nationality,
            "mid_attr_identification_card_expiration_date" to R.string.mid_attr_identification_card_expiration_date,
            "mid_attr_civil_identification_number" to R.string.mid_attr_civil_identification_number,
            "mid_attr_sex" to R.string.mid_attr_sex,
            "mid_attr_height" to R.string.mid_attr_height,
            "mid_attr_address" to R.string.mid_attr_address,
            "mid_attr_photo" to R.string.mid_attr_photo,
            "mid_attr_signature" to R.string.mid_attr_signature,
            "mid_attr_father_complete_name" to R.string.mid_attr_father_complete_name,
            "mid_attr_mother_complete_name" to R.string.mid_attr_mother_complete_name,
            "mid_attr_tax_number" to R.string.mid_attr_tax_number,
            "mid_attr_social_security_number" to R.string.mid_attr_social_security_number,
            "mid_attr_health_identification_number" to R.string.mid_attr_health_identification_number,
            "mid_attr_passport_number" to R.string.mid_attr_passport_number,
            "mid_attr_document_issuer_country" to R.string.mid_attr_document_issuer_country,
            "mid_attr_residence_permit_number" to R.string.mid_attr_residence_permit_number,
            "mid_attr_document_holder_name" to R.string.mid_attr_document_holder_name,
            "mid_attr_email" to R.string.mid_attr_email,
            "mid_attr_father_first_name" to R.string.mid_attr_father_first_name,
            "mid_attr_father_last_name" to R.string.mid_attr_father_last_name,
            "mid_attr_first_name" to R.string.mid_attr_first_name,
            "mid_attr_last_name" to R.string.mid_attr_last_name,
            "mid_attr_mother_first_name" to R.string.mid_attr_mother_first_name,
            "mid_attr_mother_last_name" to R.string.mid_attr_mother_last_name,
            "mid_attr_telephone_number" to R.string.mid_attr_telephone_number,
            "mid_attr_citizen_card_phone_number" to R.string.mid_attr_citizen_card_phone_number,
            "mid_attr_idcard_phone_number_code" to R.string.mid_attr_idcard_phone_number_code,
            "mid_attr_digit_control" to R.string.mid_attr_digit_control,
            "mid_attr_foreign_document_identification_number" to R.string.mid_attr_foreign_document_identification_number,
            "mid_attr_resident_permit_type" to R.string.mid_attr_resident_permit_type,
            "mid_attr_document_remarks_back" to R.string.mid_attr_document_remarks_back,
            "mid_attr_document_remarks_front" to R.string.mid_attr_document_remarks_front,
            "mid_attr_idcard_back_image" to R.string.mid_attr_idcard_back_image,
            "mid_attr_idcard_front_image" to R.string.mid_attr_idcard_front_image,
            "mid_attr_profession" to R.string.mid_attr_profession,
            "mid_attr_idcard_contacts_names" to R.string.mid_attr_idcard_contacts_names,
            "mid_attr_person_title_name" to R.string.mid_attr_person_title_name,
            "mid_attr_expiration_extended_date" to R.string.mid_attr_expiration_extended_date,
            "mid_citizen_card_nationality" to R.string.mid_citizen_card_nationality
    )

}
