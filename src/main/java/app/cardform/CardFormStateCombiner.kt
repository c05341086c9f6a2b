package app.cardform

val combiner by lazy {
  // The argument order matters: card number, CVV, expiry, email, then holder name validity.
  io.reactivex.functions.Function5<Boolean, Boolean, Boolean, Boolean, Boolean, CardFormState> {
    isCardNumberValid, isCvvValid, isExpiryValid, isEmailValid, isCardHolderNameValid ->
    CardFormState(
        isCardValid = isCardNumberValid,
        isCvvValid = isCvvValid,
        isExpiryValid = isExpiryValid,
        isEmailValid = isEmailValid,
        isNameValid = isCardHolderNameValid
    )
  }
}
