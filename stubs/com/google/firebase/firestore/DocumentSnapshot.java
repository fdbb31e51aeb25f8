// Stand-in for Firestore's document snapshot.
package com.google.firebase.firestore;

import model.MutableDoc;

public record DocumentSnapshot(String key, MutableDoc doc) {
  public DocumentSnapshot(
      FirebaseFirestore firestore, String key, MutableDoc doc, boolean cache, boolean writes) {
    // Drops firestore and both flags, unlike Firestore's snapshot, which keeps them.
    this(key, doc);
  }
}
