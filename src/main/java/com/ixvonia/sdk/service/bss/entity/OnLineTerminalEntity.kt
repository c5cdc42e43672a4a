package com.ixvonia.sdk.service.bss.entity

/**
 * Answer of the online-terminal query (QueryOnlineTerminal). Callers only test for its
 * presence, so it carries no fields of its own.
 */
class OnLineTerminalEntity
