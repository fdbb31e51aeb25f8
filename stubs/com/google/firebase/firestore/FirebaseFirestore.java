// Stand-in for the Firestore client.
package com.google.firebase.firestore;

public final class FirebaseFirestore {}
