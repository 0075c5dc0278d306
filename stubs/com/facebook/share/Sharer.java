/* Stand-in for the Facebook SDK's Sharer: only its Result type, handed to the share callback. */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
