package com.ixvonia.sdk.client.mid.entity

/**
 * Answer to checking a device against the organization: whether the device belongs to the
 * user's organization code.
 */
data class OrgCodeEntity(val deviceOrgCode: Boolean)
