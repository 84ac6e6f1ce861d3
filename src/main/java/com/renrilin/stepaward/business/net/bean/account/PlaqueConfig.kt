/*
 * Holds a plaque config's module and function type numbers, both zero by default.
 */
package com.renrilin.stepaward.business.net.bean.account

data class PlaqueConfig(val moduleType: Int = 0, val functionType: Int = 0)
