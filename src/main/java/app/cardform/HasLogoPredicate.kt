/*
 * Keeps only banks with a non-empty logo URL before logo loading.
 */
package app.cardform

import vn.wellaren.paymentsdk.data.model.Bank

val HAS_LOGO = io.reactivex.functions.Predicate<Bank> { bank -> bank.logoUrl.isNotEmpty() }
