package com.ixvonia.sdk.service.midservice.entity

/**
 * Data of the getGoodsImage answer. Callers only pass it on and read none of its fields.
 */
class GetGoodsImageEntity
