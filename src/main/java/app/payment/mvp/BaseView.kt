package app.payment.mvp

/** What every screen's view interface is, so that a presenter can be attached to it. */
interface BaseView
