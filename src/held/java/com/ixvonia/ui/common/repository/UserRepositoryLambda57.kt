/*
 * Wraps a call to UserRepository.onLoginWithPhoneResult as a one-argument function, with every
 * other argument fixed when the object is built.
 */
package com.ixvonia.ui.common.repository

class UserRepositoryLambda57(
  val code: Int,
  val repository: UserRepository,
  val text2: String,
  val text3: String,
  val text4: String,
  val text5: String,
  val text6: String,
  val flag: Boolean?,
  val text8: String,
  val text9: String,
  val onSuccess: ((Any?) -> Any?),
  val onError: ((Any?) -> Any?),
) : (String) -> Any? {
  /**
   * The string given to invoke is passed last, after all the captured values.
   */
  override fun invoke(it: String): Any? = UserRepository.onLoginWithPhoneResult(code, repository, text2, text3,
      text4, text5, text6, flag, text8, text9, onSuccess, onError, it)
}
