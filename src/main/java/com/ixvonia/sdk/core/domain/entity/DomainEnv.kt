package com.ixvonia.sdk.core.domain.entity

/**
 * Server environment whose domain configuration is used.
 */
enum class DomainEnv {
    SAAS1,
    SAAS2,
    SAAS3,
    SAAS_DEV,
    SAAS_TESTMVNO,
    SAAS_HUIDU
}
