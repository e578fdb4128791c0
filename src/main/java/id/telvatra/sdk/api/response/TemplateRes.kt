package id.telvatra.sdk.api.response

/**
 * Answer of a face-template request; the verification view model only holds the last one for
 * its observers.
 */
class TemplateRes
