package com.ixvonia.sdk.client.update.entity

/** The version check's result is the update client's own bean (what UpdateClient hands to its callers). */
typealias Update = com.ixvonia.sdk.service.update.entity.Update
