/*
 * Creates a fresh QueryParaInfoRepository on every invocation; nothing is cached here.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.ui.common.repository.QueryParaInfoRepository

internal object QueryParaInfoRepositoryInitializer : () -> QueryParaInfoRepository {
    override fun invoke(): QueryParaInfoRepository = QueryParaInfoRepository()
}
