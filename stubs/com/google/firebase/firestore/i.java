// Stand-in for Firestore's query: wraps a core query.
package com.google.firebase.firestore;

public record i(queries.CoreQuery query, FirebaseFirestore firestore) {}
