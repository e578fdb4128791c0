package id.telvatra.sdk

/**
 * Steps of a face scan, in the order of the seven cases of ScanStateSwitchMap.
 */
enum class ScanState { IDLE, DETECTING, FACE_FOUND, CAPTURING, PROCESSING, SUCCESS, FAILED }
