/*
 * Marks an action that the middleware may stop before it reaches the store.
 */
package app.payment.mvp

interface ConditionalAction {
  fun shouldContinue(): Boolean
}
