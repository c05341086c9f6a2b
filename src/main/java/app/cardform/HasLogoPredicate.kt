package app.cardform

import vn.wellaren.paymentsdk.data.model.Bank

/**
 * True only for a non-empty logo URL; a URL of spaces still counts.
 */
val HAS_LOGO = dj.h_2<Bank> { bank -> bank.logoUrl.isNotEmpty() }
