// Stand-in for the sign-in service: a phone factor's proof.
package authcore;

public record PhoneFactorAssertion(PhoneCredential credential) implements FactorAssertion {}
