package push

/**
 * The push service a token or payload comes from: Google (FCM) or Huawei (HMS). value is what the
 * server is sent as the token's service.
 */
enum class PushProvider(val value: String) {
    GMS("gms"),
    HMS("hms")
}
