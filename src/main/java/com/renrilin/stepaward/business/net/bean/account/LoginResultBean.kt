/*
 * Holds a login result's token, which stays null unless one is given.
 */
package com.renrilin.stepaward.business.net.bean.account

data class LoginResultBean(val token: String? = null)
