package com.ixvonia.ui.main.good_list

/**
 * Request code for the search screen's result; keep it distinct from other request codes in this
 * file.
 */
private const val REQUEST_CODE_SEARCH = 18
