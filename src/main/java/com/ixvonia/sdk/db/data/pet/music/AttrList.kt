/*
 * Plain holder of an attribute code and value with its language.
 */
package com.ixvonia.sdk.db.data.pet.music

data class AttrList(
    var attrCode: String,
	var attrValue: String,
	var langType: String,
)
