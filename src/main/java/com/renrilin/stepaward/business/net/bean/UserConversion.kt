/*
 * Holds a conversion flag that stays null unless a value is given.
 */
package com.renrilin.stepaward.business.net.bean

data class UserConversion(val conversion: Boolean? = null)
