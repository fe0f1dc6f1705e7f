/*
 * Declares an empty public class with no fields or methods.
 */
package com.mopub.mobileads;

public class d0_2 {
}
