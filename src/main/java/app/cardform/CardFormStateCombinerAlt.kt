package app.cardform

val combinerAlt = io.reactivex.functions.Function5<Boolean, Boolean, Boolean, Boolean, Boolean, CardFormState> {
  // Unlike combiner, the second flag is length validity and expiry is left out.
  isCardNumberValid, isMaxLength, isCvvValid, isEmailValid, isCardHolderNameValid ->
  CardFormState(
      isCardValid = isCardNumberValid,
      isValidLength = isMaxLength,
      isCvvValid = isCvvValid,
      isEmailValid = isEmailValid,
      isNameValid = isCardHolderNameValid
  )
}
