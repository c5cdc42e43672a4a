package com.ixvonia.sdk.service.bss.entity.response.personal_info

/**
 * One VPN sale of the user (queryUserSales). Callers only pass it on; none of its fields are
 * read.
 */
class UserVpnBeans
