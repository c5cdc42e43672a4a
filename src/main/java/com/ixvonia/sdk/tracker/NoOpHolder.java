/*
 * An empty final class with no members.
 */
package com.ixvonia.sdk.tracker;

public final class NoOpHolder {
}
