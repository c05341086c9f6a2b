/*
 * Exposes the CardPresenter that a fragment's dependency component provides.
 */
package app.installment

interface FragmentComponent {
    val viewModel: CardPresenter
}
