package pt.sibs.xplatform.sdk.domain.model.natives

/**
 * The network the device reaches the internet through; WWAN is mobile data.
 */
enum class ConnectivityType {
    WIFI,
    WWAN,
    OTHER,
    UNREACHABLE
}
