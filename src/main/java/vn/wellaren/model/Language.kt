package vn.wellaren.model

import java.util.Locale

/** The language of the payment screens. */
enum class Language(val locale: Locale) {
    VIETNAMESE(Locale("vi", "VN"))
}
