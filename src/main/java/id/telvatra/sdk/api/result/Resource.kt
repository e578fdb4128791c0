package id.telvatra.sdk.api.result

/**
 * Base of the API call outcomes (BaseResultResource, ErrorResource); they live in another package,
 * so it is abstract rather than sealed.
 */
abstract class Resource
