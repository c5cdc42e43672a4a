/*
 * Declares no members, so it serves only as a shared marker type.
 */
package com.ixvonia.sdk.usim;

public interface IViewState {

}
