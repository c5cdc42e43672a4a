package com.lansatra.push

private const val PUSH_VERSION = "v2"

private const val PUSH_VERSION1 = "v1"
