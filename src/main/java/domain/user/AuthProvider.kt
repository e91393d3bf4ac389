package domain.user

/**
 * How the user signs in: with e-mail and password, or through a social account. Its name is what
 * the login events report.
 */
enum class AuthProvider {
    NORMAL,
    FACEBOOK,
    GOOGLE,
    HUAWEI
}
