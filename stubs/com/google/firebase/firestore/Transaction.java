// Stand-in for Firestore's transaction.
package com.google.firebase.firestore;

/**
 * Unlike Firestore's Transaction, holds only the client, with no get or set.
 */
public final class Transaction {
  public final FirebaseFirestore firestore;

  public Transaction(FirebaseFirestore firestore) {
    this.firestore = firestore;
  }
}
