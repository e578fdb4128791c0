/*
 * Holds a set of optional strings grouped by flow: terms, general NFC and camera access, citizen
 * card, citizen card chip PIN, passport, "tr" documents and biometric steps. Every field defaults
 * to null, so an instance can be created empty and filled in field by field.
 */
package com.elreno.biometrics

/**
 * As a data class, equals, hashCode, toString and copy cover all 23 fields. Since the fields are
 * var, changing one after the object is used as a map key or set entry changes its hash.
 */
data class UrlsData (

    // TermsAndConditions
    var termsConditionsGDPR:String? = null,
    // Others
    var generalNfcActivation:String? = null,
    var generalCameraAccess:String? = null,
    // Cartao cidadao
    var ccCmdSelectionInstructions:String?=null,
    var ccCmdReadWaitResult:String?=null,
    var ccNfcSelectionInstructions:String?=null,
    var ccNfcStepOcrInstructions:String?=null,
    var ccNfcStepNfcInstructions:String?=null,
    var ccNfcStepNfcCodeCanInstructions:String?=null,
    var ccOcrSelectionInstruction:String?=null,
    //Cartao cidadao chip
    var ccChipPinAddressValidateRecover:String?=null,
    var ccChipPinAddressValidate:String?=null,
    var ccChipPinAddressValidateError:String?=null,
    // Passport
    var ppNfcSelectionInstructions:String?=null,
    var ppNfcStepOcrInstructions:String?=null,
    var ppNfcStepNfcInstructions:String?=null,
    var trNfcSelectionInstructions:String? = null,
    var trNfcStepOcrInstructions:String?=null,
    var trNfcStepNfcInstructions:String?=null,
    // Biometric
    var bioLivenessStart:String?=null,
    var bioPinSet:String?=null,
    var bioPinValidate:String?=null,
    var bioPinValidateRecover:String?=null

)
