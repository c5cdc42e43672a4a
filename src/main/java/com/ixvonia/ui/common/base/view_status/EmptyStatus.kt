package com.ixvonia.ui.common.base.view_status

/**
 * Clears the last view event: its code matches no subtype, so screens do nothing with it.
 */
class EmptyStatus : BaseStatus(-1) // value not given by the tree
