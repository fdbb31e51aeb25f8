// Stand-in for Firestore's query: wraps a core query.
package com.google.firebase.firestore;

public record Query(queries.CoreQuery query, FirebaseFirestore firestore) {}
