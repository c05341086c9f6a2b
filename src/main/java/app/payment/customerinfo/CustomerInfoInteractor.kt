/*
 * Holds the payment repository that the presenter uses for fee requests.
 */
package app.payment.customerinfo

import app.data.PaymentRepository

class CustomerInfoInteractor(val repo: PaymentRepository)
