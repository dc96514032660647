/*
 * Outcomes of the refresh check, from full reload down to none.
 */
package com.dranotix.mobile.foryou.usecase.refresh

enum class RefreshType {
  COMPLETE,
  DATABASE,
  NONE
}
