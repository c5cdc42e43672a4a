package com.ixvonia.sdk.service.bss.entity.response

/**
 * One page of the account change (top-up/deduction) log. Callers only pass it on; none of its
 * fields are read.
 */
class AccountChangeLogEntity
