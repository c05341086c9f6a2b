package vn.wellaren.model

/** Which payment gateway the SDK talks to: the live one or the sandbox. */
enum class WellarenEnvironment {
    PRODUCTION,
    DEVELOPMENT
}
