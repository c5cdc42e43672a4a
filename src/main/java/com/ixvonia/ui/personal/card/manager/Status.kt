/*
 * Lists the phases a SimState can be in, one per factory method.
 */
package com.ixvonia.ui.personal.card.manager

enum class Status { STANDBY, LOADING, SUCCESS, FAILED }
