/*
 * Sealed set of actions; both Idle and Pending return false from ConditionalAction's
 * shouldContinue.
 */
package app.state

import app.payment.mvp.ConditionalAction

sealed class Action {
    object Idle: Action(), ConditionalAction {
        override fun shouldContinue(): Boolean {
           return false;
        }
    }

    object Pending: Action(), ConditionalAction {
        override fun shouldContinue(): Boolean {
            return false;
        }
    }
}
