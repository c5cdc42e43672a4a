/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.ixvonia.sdk.service.device.entity

class ZipUserOffListBean
