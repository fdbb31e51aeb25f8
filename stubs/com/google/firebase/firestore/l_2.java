// Stand-in for Firestore's transaction.
package com.google.firebase.firestore;

public final class l_2 {
  public final FirebaseFirestore b;

  public l_2(FirebaseFirestore b) {
    this.b = b;
  }
}
