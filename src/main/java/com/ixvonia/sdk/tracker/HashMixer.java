/*
 * Adds value to the key's hash code and multiplies the sum by seed; int overflow wraps around.
 */
package com.ixvonia.sdk.tracker;

public final class HashMixer {
     public static int mixHash(String key, int value, int seed) {
          return (key.hashCode() + value) * seed;
     }
}
