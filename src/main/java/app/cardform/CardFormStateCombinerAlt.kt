package app.cardform

val combinerAlt = io.reactivex.functions.Function5<Boolean, Boolean, Boolean, Boolean, Boolean, CardFormInput> {
  // Unlike combiner, the second flag is the issue date and the CVV is left out.
  isCardHolderNameValid, isIssueDateValid, isExpiryValid, isPhoneValid, isEmailValid ->
  CardFormInput(
      holderName = isCardHolderNameValid,
      issueDate = isIssueDateValid,
      expiryDate = isExpiryValid,
      isPhoneValid = isPhoneValid,
      isEmailValid = isEmailValid
  )
}
