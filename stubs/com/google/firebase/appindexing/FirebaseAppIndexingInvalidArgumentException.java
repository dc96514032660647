/*
 * Stand-in for Firebase App Indexing's checked invalid-argument exception
 * (com.google.firebase.appindexing), which no registry serves.
 */
package com.google.firebase.appindexing;

/**
 * Extends Exception directly; Firebase's class extends FirebaseAppIndexingException.
 */
public class FirebaseAppIndexingInvalidArgumentException extends Exception {
    public FirebaseAppIndexingInvalidArgumentException(String message) {
        super(message);
    }
}
