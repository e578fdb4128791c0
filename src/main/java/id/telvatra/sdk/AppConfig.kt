package id.telvatra.sdk

/**
 * Key material and the host package, set by initSdk for the face server requests.
 */
object AppConfig {
    var eyes: String = ""
    var ears: String = ""
    var faceApiKey: String = ""
    var packageName: String = ""
}
