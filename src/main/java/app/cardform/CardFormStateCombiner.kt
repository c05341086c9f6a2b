package app.cardform

val combiner by lazy {
  // The argument order matters: holder name, expiry, CVV, phone, then email validity.
  io.reactivex.functions.Function5<Boolean, Boolean, Boolean, Boolean, Boolean, CardFormInput> {
    isCardHolderNameValid, isExpiryValid, isCvvValid, isPhoneValid, isEmailValid ->
    CardFormInput(
        holderName = isCardHolderNameValid,
        expiryDate = isExpiryValid,
        cvv = isCvvValid,
        isPhoneValid = isPhoneValid,
        isEmailValid = isEmailValid
    )
  }
}
