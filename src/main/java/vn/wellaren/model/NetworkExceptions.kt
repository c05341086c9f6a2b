package vn.wellaren.model

import vn.wellaren.paymentsdk.R

/** No connection, or the gateway could not be reached. */
object NetworkUnavailableException : WellarenException(
    internalMessage = R.string.py_text_message_error_network_unavailable
)

/** Gateway code 9000. */
object InternalServerErrorException : WellarenException(
    code = 9000,
    internalMessage = R.string.py_text_message_error_default
)

/** Gateway code 9001. */
object UnderMaintenanceException : WellarenException(
    code = 9001,
    internalMessage = R.string.py_text_message_error_under_maintenance
)

/** Gateway code 9002. */
object UnauthorizedErrorException : WellarenException(
    code = 9002,
    internalMessage = R.string.py_text_message_error_unauthorized
)
