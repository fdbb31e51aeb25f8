// Stand-in for Firestore's document snapshot.
package com.google.firebase.firestore;

import model.MutableDoc;

public record d_2(String key, MutableDoc doc) {
  public d_2(FirebaseFirestore firestore, String key, MutableDoc doc, boolean cache, boolean writes) {
    this(key, doc);
  }
}
