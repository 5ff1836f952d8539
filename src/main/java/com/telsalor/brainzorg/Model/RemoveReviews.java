package com.telsalor.brainzorg.Model;

/**
 * Answer of the remove-reviews request. The caller only checks that the body parsed into an object,
 * so no field is read.
 */
public class RemoveReviews {
}
