/*
 * An abstract base class that declares no members of its own.
 */
package com.ixvonia.sdk.tracker;

public abstract class TrackerBase {


}
