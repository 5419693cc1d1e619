package com.facebook.ads;

/** Stand-in for Facebook Audience Network: an ad that a listener reports on. */
public interface Ad {
}
