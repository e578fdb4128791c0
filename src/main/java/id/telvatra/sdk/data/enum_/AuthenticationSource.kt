package id.telvatra.sdk.data.enum_

/**
 * Where the face comes from: the front camera, or a bitmap the host gives.
 */
enum class AuthenticationSource { CAMERA, BITMAP }
